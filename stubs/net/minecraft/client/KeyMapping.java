// Stand-in: Minecraft's key mapping.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private String name;
    private int keyCode;
    private boolean down;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public String getName() { return name; }
    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }
    /**
     * Shows the key code as one character, not a localized key name.
     */
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) keyCode)); }
}

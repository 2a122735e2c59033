// Stand-in: Minecraft's GUI drawing on a 480x270 screen: draw calls are printed.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private PoseStack pose = new PoseStack();

    /**
     * Fixed size here, while Minecraft's follows the window size and GUI scale.
     */
    public int guiWidth() { return 480; }
    public int guiHeight() { return 270; }
    public PoseStack pose() { return pose; }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        Main.out.printf("  blit %s %d,%d %dx%d%s%n", texture, x, y, width, height,
                GuiGraphics.class.getResource(path) == null ? " (missing texture)" : "");
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Main.out.printf("  fill %d,%d %d,%d %08x%n", x1, y1, x2, y2, color);
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        Main.out.printf("  text \"%s\" %d,%d%n", text, x, y);
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }
}

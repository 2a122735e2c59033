// Stand-in: NeoForge's ids of Minecraft's GUI layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public class VanillaGuiLayers {
    public static final ResourceLocation CROSSHAIR = ResourceLocation.parse("crosshair");
    public static final ResourceLocation HOTBAR = ResourceLocation.parse("hotbar");
    public static final ResourceLocation CHAT = ResourceLocation.parse("chat");
}

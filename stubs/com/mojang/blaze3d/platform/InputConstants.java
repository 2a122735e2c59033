// Stand-in: Minecraft's key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 66, KEY_G = 71, KEY_H = 72, KEY_N = 78, KEY_V = 86;
}

/*
 * Declares five key bindings. Each is built lazily on first get with the translation key
 * key.cbcscope.<name>, the shared category and a default key of V, B, N, H or G.
 */
package com.example.cbcscope.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.common.util.Lazy;

public final class ModKeyMappings {
    private static final String CATEGORY = "key.categories.cbcscope";

    public static final Lazy<KeyMapping> SCOPE_VIEW = key("scope_view", InputConstants.KEY_V);
    public static final Lazy<KeyMapping> SCOPE_VIEW_ALT = key("scope_view_alt", InputConstants.KEY_B);
    public static final Lazy<KeyMapping> RETICLE_TOGGLE = key("reticle_toggle", InputConstants.KEY_N);
    public static final Lazy<KeyMapping> HEAD_AIM_TOGGLE = key("head_aim_toggle", InputConstants.KEY_H);
    public static final Lazy<KeyMapping> REMOTE_FIRE = key("remote_fire", InputConstants.KEY_G);

    private ModKeyMappings() {
    }

    private static Lazy<KeyMapping> key(String name, int keyCode) {
        // Lazy defers building the KeyMapping until the first get.
        return Lazy.of(() -> new KeyMapping("key.cbcscope." + name, keyCode, CATEGORY));
    }
}

package com.example.cbcscope.compat;

import com.example.cbcscope.target.WorldGeometry;

import net.minecraft.world.level.Level;

public final class SableCompat {
    private SableCompat() {
    }

    /** Sable's API is not available to this build; a cannon on no Sable sub-level is already in world space. */
    public static WorldGeometry toWorld(Level level, WorldGeometry geometry, float partialTick) {
        return geometry;
    }
}

/*
 * Finds a cannon through its controller block: the block entity must be a ControlPitchContraption,
 * and the cannon must be a pitch-oriented contraption entity whose controller is that same object.
 */
package com.example.cbcscope.target;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public final class CannonLookup {
    private CannonLookup() {
    }

    /** The cannon assembled on the controller block at pos, or null when there is none. */
    public static @Nullable PitchOrientedContraptionEntity onController(Level level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof ControlPitchContraption controller)) {
            return null;
        }
        // Searches the block's box grown by two in each direction, so a matching cannon whose box
        // lies wholly outside it is missed. When several match, the first in the returned list is
        // used.
        return level.getEntitiesOfClass(PitchOrientedContraptionEntity.class, new AABB(pos).inflate(2),
                cannon -> cannon.getController() == controller).stream().findFirst().orElse(null);
    }
}

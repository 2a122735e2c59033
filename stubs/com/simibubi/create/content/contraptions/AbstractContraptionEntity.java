// Stand-in: Create's contraption entity, turning about the centre of block 0,0,0 at its position.
package com.simibubi.create.content.contraptions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractContraptionEntity extends Entity {
    private Contraption contraption;

    protected AbstractContraptionEntity(Level level, Contraption contraption) {
        super(level);
        this.contraption = contraption;
    }

    public Contraption getContraption() { return contraption; }
    protected abstract Vec3 applyRotation(Vec3 localVec, float partialTicks);

    public Vec3 toGlobalVector(Vec3 localVec, float partialTicks) {
        return applyRotation(localVec.subtract(Vec3.atCenterOf(BlockPos.ZERO)), partialTicks).add(position());
    }
}

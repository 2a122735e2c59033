// Stand-in: Create's kinetic block entity.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class KineticBlockEntity extends BlockEntity {
    private float speed;

    public KineticBlockEntity(BlockPos pos) { super(pos); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
}

// Stand-in: Minecraft's block entity; nothing is saved.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    private BlockPos pos;

    public BlockEntity(BlockPos pos) { this.pos = pos; }
    public BlockPos getBlockPos() { return pos; }
    public void setChanged() { }
}

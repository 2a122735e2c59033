/*
 * Remembers which cannon the open scope follows and turns its contraption into world-space view
 * points. activate resolves a ScopeBinding to a client entity and caches both. geometry then walks
 * the barrel blocks to find the muzzle and derives the eye points and camera angles on each call.
 * clear drops the cache, after which geometry gives empty.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.target.CannonLookup;
import com.example.cbcscope.target.ScopeBinding;
import com.example.cbcscope.target.WorldGeometry;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public class ScopeTargetCache {
    private @Nullable ScopeBinding binding;
    private @Nullable PitchOrientedContraptionEntity entity;

    /** Returns false, keeping what was cached, when the bound cannon is not in the client level. */
    public boolean activate(Minecraft minecraft, ScopeBinding binding) {
        // An unassembled binding has no UUID, so the cannon is searched for around its
        // controller's position instead.
        PitchOrientedContraptionEntity found = binding.isAssembled()
                ? byId(minecraft, binding)
                : CannonLookup.onController(minecraft.level, binding.anchor().pos());
        if (found == null) {
            return false;
        }
        this.binding = binding;
        this.entity = found;
        return true;
    }

    private static @Nullable PitchOrientedContraptionEntity byId(Minecraft minecraft, ScopeBinding binding) {
        // Linear scan of the entities the client renders; a cannon the client does not render is
        // not found.
        for (Entity candidate : minecraft.level.entitiesForRendering()) {
            if (candidate instanceof PitchOrientedContraptionEntity cannon && cannon.getUUID().equals(binding.entityId())) {
                return cannon;
            }
        }
        return null;
    }

    public @Nullable ScopeBinding binding() { return binding; }
    public @Nullable PitchOrientedContraptionEntity assembledEntity() { return entity; }

    public void clear() {
        binding = null;
        entity = null;
    }

    public Optional<WorldGeometry> geometry(float partialTick) {
        // A missing or removed entity, or a contraption that is not a mounted cannon, gives empty,
        // leaving the caller nothing to place the camera on.
        if (entity == null || entity.isRemoved()
                || !(entity.getContraption() instanceof AbstractMountedCannonContraption cannon)) {
            return Optional.empty();
        }
        // Contraption-local: the barrel runs from the start block along the initial orientation.
        Direction facing = cannon.initialOrientation();
        BlockPos last = cannon.getStartPos();
        // Stops at the first gap, so only the blocks that run contiguously from the start block
        // count as the barrel.
        while (cannon.getBlocks().containsKey(last.relative(facing))) {
            last = last.relative(facing);
        }
        // Half a block along facing moves from the last block's centre to its outer face. Example:
        // facing north, (0, 0, -1), a last block at local z -3 has its centre at z -2.5 and its
        // muzzle at z -3.0.
        Vec3 step = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ()).scale(0.5);
        Vec3 pivot = Vec3.atCenterOf(BlockPos.ZERO);
        Vec3 muzzle = entity.toGlobalVector(Vec3.atCenterOf(last).add(step), partialTick);
        // The top eye sits one block above the pivot, which is the centre of the local origin
        // block.
        Vec3 top = entity.toGlobalVector(pivot.add(0.0, 1.0, 0.0), partialTick);
        Vec3 heading = muzzle.subtract(entity.toGlobalVector(pivot, partialTick));
        // Yaw uses atan2(-x, z). A heading due north, (0, 0, -1), gives atan2(-0.0, -1) = -180
        // degrees, and due west gives 90.
        float yaw = (float) Math.toDegrees(Math.atan2(-heading.x, heading.z));
        // Negated, so a rising barrel gives negative pitch as the camera expects; a level barrel
        // gives -0.0.
        float pitch = (float) -Math.toDegrees(Math.atan2(heading.y, heading.horizontalDistance()));
        return Optional.of(new WorldGeometry(top, muzzle, yaw, pitch));
    }
}

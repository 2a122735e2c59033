/*
 * Accessor for a fixed cannon mount: its pitch and yaw scroll slots, its yaw and pitch fields with
 * setters, and an invoker for applyRotation. Unlike the cannon mount accessor, it has no
 * client-difference or interface members.
 */
package com.example.cbcscope.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

import rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount.FixedCannonMountBlockEntity;

@Mixin(value = FixedCannonMountBlockEntity.class, remap = false)
public interface FixedCannonMountBlockEntityAccessor {
    @Accessor("pitchSlot") FixedCannonMountBlockEntity.FixedCannonMountScrollValueBehaviour cbcscope$getPitchSlot();
    @Accessor("yawSlot") FixedCannonMountBlockEntity.FixedCannonMountScrollValueBehaviour cbcscope$getYawSlot();
    @Accessor("cannonYaw") float cbcscope$getCannonYaw();
    @Accessor("cannonYaw") void cbcscope$setCannonYaw(float value);
    @Accessor("cannonPitch") float cbcscope$getCannonPitch();
    @Accessor("cannonPitch") void cbcscope$setCannonPitch(float value);
    @Invoker("applyRotation") void cbcscope$applyRotation();
}

/*
 * Mixin accessor for a cannon mount's private state. It gets and sets the yaw and pitch fields,
 * sets the client yaw and pitch differences, returns the pitch and yaw interface block entities
 * and invokes applyRotation. These let the mod write the mount's aim directly.
 */
package com.example.cbcscope.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountInterfaceBlockEntity;

@Mixin(value = CannonMountBlockEntity.class, remap = false)
public interface CannonMountBlockEntityAccessor {
    @Accessor("cannonYaw") float cbcscope$getCannonYaw();
    @Accessor("cannonYaw") void cbcscope$setCannonYaw(float value);
    @Accessor("cannonPitch") float cbcscope$getCannonPitch();
    @Accessor("cannonPitch") void cbcscope$setCannonPitch(float value);
    /**
     * Setters only: the client differences are written through this interface, never read.
     */
    @Accessor("clientYawDiff") void cbcscope$setClientYawDiff(float value);
    @Accessor("clientPitchDiff") void cbcscope$setClientPitchDiff(float value);
    @Accessor("pitchInterface") CannonMountInterfaceBlockEntity cbcscope$getPitchInterface();
    @Accessor("yawInterface") CannonMountInterfaceBlockEntity cbcscope$getYawInterface();
    @Invoker("applyRotation") void cbcscope$applyRotation();
}

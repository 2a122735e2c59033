/*
 * Accessor for the compact mount's pitch, its client pitch difference and applyRotation; it
 * declares no yaw members, so only pitch can be changed through it.
 */
package com.example.cbcscope.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** The compact-mount add-on is optional, so its class is named, not linked. */
@Pseudo
@Mixin(targets = "com.cubester.cbc_compact_mount.CompactCannonMountBlockEntity", remap = false)
public interface CompactCannonMountBlockEntityAccessor {
    @Accessor("cannonPitch") float cbcscope$getCannonPitch();
    @Accessor("cannonPitch") void cbcscope$setCannonPitch(float value);
    @Accessor("clientPitchDiff") void cbcscope$setClientPitchDiff(float value);
    @Invoker("applyRotation") void cbcscope$applyRotation();
}

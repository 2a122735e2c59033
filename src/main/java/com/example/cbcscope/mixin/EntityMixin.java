package com.example.cbcscope.mixin;

import com.example.cbcscope.client.RemoteAimClient;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Mouse turns that head aim takes for the cannon do not turn the player. */
@Mixin(value = Entity.class, remap = false)
public abstract class EntityMixin {
    @Inject(method = "turn", at = @At("HEAD"), cancellable = true)
    private void cbcscope$captureTurn(double yRot, double xRot, CallbackInfo ci) {
        if (RemoteAimClient.captureTurn((Entity) (Object) this, yRot, xRot)) {
            ci.cancel();
        }
    }
}

/*
 * Injects at the end of Camera.setup. When the scope view reports an eye point, it moves the
 * camera there, overriding the position that setup just computed; with no eye point, the camera is
 * left untouched.
 */
package com.example.cbcscope.mixin;

import com.example.cbcscope.client.ScopeViewHandler;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** ComputeCameraAngles fires before Camera.setup places the camera, so the scope's eye is set after it. */
@Mixin(value = Camera.class, remap = false)
public abstract class CameraMixin {
    /**
     * Shadows Camera's protected setter so the injected method can call it.
     */
    @Shadow
    protected abstract void setPosition(Vec3 pos);

    @Inject(method = "setup", at = @At("TAIL"))
    private void cbcscope$moveToScope(CallbackInfo ci) {
        Vec3 eye = ScopeViewHandler.getInstance().activeEye();
        if (eye != null) {
            setPosition(eye);
        }
    }
}

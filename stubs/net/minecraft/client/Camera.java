// Stand-in: Minecraft's camera; setup ends with CameraMixin's call.
package net.minecraft.client;

import com.example.cbcscope.client.ScopeViewHandler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Camera {
    private Vec3 position;
    private float yRot, xRot;

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        var angles = NeoForge.EVENT_BUS.post(
                new ViewportEvent.ComputeCameraAngles(partialTick, entity.getYRot(), entity.getXRot()));
        yRot = angles.getYaw();
        xRot = angles.getPitch();
        // Ignores detached, mirrored and partialTick, unlike Minecraft, which interpolates the
        // position and backs the camera away when detached.
        setPosition(entity.position().add(0.0, 1.62, 0.0));
        Vec3 eye = ScopeViewHandler.getInstance().activeEye();
        if (eye != null) {
            setPosition(eye);
        }
    }

    protected void setPosition(Vec3 position) { this.position = position; }
    public Vec3 getPosition() { return position; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
}

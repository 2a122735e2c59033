// Stand-in: Minecraft's entity; turn starts with EntityMixin's call.
package net.minecraft.world.entity;

import com.example.cbcscope.client.RemoteAimClient;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private float yRot, xRot;
    public float yRotO, xRotO;
    private boolean removed;
    private List<Entity> passengers = new ArrayList<>();

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public boolean isRemoved() { return removed; }
    public List<Entity> getPassengers() { return passengers; }
    public void startRiding(Entity vehicle) { vehicle.passengers.add(this); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void turn(double yRot, double xRot) {
        if (RemoteAimClient.captureTurn(this, yRot, xRot)) {
            return;
        }
        // Unlike Minecraft, yRotO and xRotO are left unchanged and no vehicle is notified of the
        // turn.
        setXRot(Mth.clamp(getXRot() + (float) xRot * 0.15F, -90.0F, 90.0F));
        setYRot(getYRot() + (float) yRot * 0.15F);
    }
}

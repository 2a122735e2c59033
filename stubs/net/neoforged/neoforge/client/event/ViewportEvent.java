// Stand-in: NeoForge's viewport events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    public static class ComputeFov extends ViewportEvent {
        private double fov;

        public ComputeFov(double fov) { this.fov = fov; }
        public double getFOV() { return fov; }
        public void setFOV(double fov) { this.fov = fov; }
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private double partialTick;
        private float yaw, pitch;

        public ComputeCameraAngles(double partialTick, float yaw, float pitch) {
            this.partialTick = partialTick;
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public double getPartialTick() { return partialTick; }
        public float getYaw() { return yaw; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public float getPitch() { return pitch; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}

/*
 * Sums relative yaw and pitch inputs until a consume, then hands them out once as a float AimDelta
 * and resets.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.control.AimDelta;

import java.util.Optional;

public class AimInputAccumulator {
    private double yaw;
    private double pitch;

    public void add(double yaw, double pitch) {
        this.yaw += yaw;
        this.pitch += pitch;
    }

    public Optional<AimDelta> consume() {
        // Inputs that net to exactly zero give empty, so no zero delta is ever returned.
        if (yaw == 0.0 && pitch == 0.0) {
            return Optional.empty();
        }
        AimDelta delta = new AimDelta((float) yaw, (float) pitch);
        clear();
        return Optional.of(delta);
    }

    public void clear() {
        yaw = 0.0;
        pitch = 0.0;
    }
}

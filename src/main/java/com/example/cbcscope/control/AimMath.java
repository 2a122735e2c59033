/*
 * Stateless aim arithmetic: tells whether a cannon is driven by rotation speed, rejects non-finite
 * deltas and applies a delta to yaw and elevation.
 */
package com.example.cbcscope.control;

import java.util.Optional;

import net.minecraft.util.Mth;

public final class AimMath {
    private AimMath() {
    }

    /**
     * True when either speed is nonzero; only both exactly zero give false.
     */
    public static boolean isKineticallyDriven(float pitchSpeed, float yawSpeed) { return pitchSpeed != 0.0F || yawSpeed != 0.0F; }

    public static Optional<AimDelta> sanitize(AimDelta delta) {
        if (delta == null || !Float.isFinite(delta.yaw()) || !Float.isFinite(delta.pitch())) {
            return Optional.empty();
        }
        return Optional.of(delta);
    }

    /** The coefficient is degrees per turn unit; turning down (positive pitch) lowers the barrel. */
    public static AimAngles next(AimAngles current, AimDelta delta, float coefficient,
                                 float maxDepression, float maxElevation) {
        // Wrapped into [-180, 180), so 180 + 15 becomes -165.
        float yaw = Mth.wrapDegrees(current.yaw() + delta.yaw() * coefficient);
        // Subtracted because positive pitch is down. Example: a coefficient of 0.15 and a pitch of
        // -100 raise the elevation by 15 before the clamp.
        float elevation = Mth.clamp(current.elevation() - delta.pitch() * coefficient, -maxDepression, maxElevation);
        return new AimAngles(yaw, elevation);
    }
}

/*
 * Turns a relative aim input into new yaw and pitch on the cannon's controller, on the server
 * side. status classifies the controller without changing anything, and apply repeats that check
 * before sending the work to a per-controller routine. Standard cannon mounts, fixed mounts and
 * carriages get both axes. Compact mounts get pitch only and go through CompactMountAdapter. Every
 * routine computes the target angles through AimMath with the cannon's rotation coefficient and
 * its depression and elevation limits.
 */
package com.example.cbcscope.control;

import com.example.cbcscope.mixin.CannonMountBlockEntityAccessor;
import com.example.cbcscope.mixin.FixedCannonMountBlockEntityAccessor;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.Optional;

import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.carriage.CannonCarriageEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount.FixedCannonMountBlockEntity;

/**
 * Server-side aiming of a cannon from sanitized relative deltas.
 */
public final class RemoteCannonController {
    /**
     * From status, APPLIED means the controller can be aimed, not that anything has changed yet.
     */
    public enum Result {
        APPLIED,
        KINETICALLY_DRIVEN,
        UNSUPPORTED,
        INVALID
    }

    private RemoteCannonController() {
    }

    public static Result status(PitchOrientedContraptionEntity cannon) {
        if (cannon == null || cannon.isRemoved()) {
            return Result.INVALID;
        }
        ControlPitchContraption controller = cannon.getController();
        // The cast assumes the accessor mixin is applied to every CannonMountBlockEntity; if it is
        // not, this throws ClassCastException.
        if (controller instanceof CannonMountBlockEntity mount) {
            CannonMountBlockEntityAccessor access = (CannonMountBlockEntityAccessor) mount;
            return AimMath.isKineticallyDriven(
                            access.cbcscope$getPitchInterface().getSpeed(),
                            access.cbcscope$getYawInterface().getSpeed())
                    ? Result.KINETICALLY_DRIVEN
                    : Result.APPLIED;
        }
        // Fixed mounts and carriages are never reported as kinetically driven.
        if (controller instanceof FixedCannonMountBlockEntity
                || controller instanceof CannonCarriageEntity) {
            return Result.APPLIED;
        }
        if (controller instanceof KineticBlockEntity kinetic
                && CompactMountAdapter.isCompactMount(controller)) {
            // A compact mount has a single kinetic speed, so 0 stands in for the absent second
            // axis in the check.
            return AimMath.isKineticallyDriven(kinetic.getSpeed(), 0.0F)
                    ? Result.KINETICALLY_DRIVEN : Result.APPLIED;
        }
        return Result.UNSUPPORTED;
    }

    /**
     * Resets the controller's client-side interpolation diffs.
     * Compact mounts have only a pitch diff.
     */
    public static void clearClientInterpolation(PitchOrientedContraptionEntity cannon) {
        if (cannon == null) {
            return;
        }
        ControlPitchContraption controller = cannon.getController();
        // The compact branch clears only the pitch diff, because that mount has no yaw diff.
        if (controller instanceof CannonMountBlockEntityAccessor mount) {
            mount.cbcscope$setClientYawDiff(0.0F);
            mount.cbcscope$setClientPitchDiff(0.0F);
        } else if (CompactMountAdapter.isCompactMount(controller)) {
            CompactMountAdapter.clearClientInterpolation(controller);
        }
    }

    /** Applies one relative aim input to the cannon's controller. */
    public static Result apply(PitchOrientedContraptionEntity cannon, AimDelta rawInput) {
        // Sanitizing comes first, so rejected input returns INVALID even when the cannon itself is
        // missing or removed.
        Optional<AimDelta> safe = AimMath.sanitize(rawInput);
        if (safe.isEmpty()) {
            return Result.INVALID;
        }

        Result status = status(cannon);
        // status has already rejected a null or removed cannon, so getController below is safe to
        // call.
        if (status != Result.APPLIED) {
            return status;
        }

        ControlPitchContraption controller = cannon.getController();
        if (controller instanceof CannonMountBlockEntity mount) {
            return applyCannonMount(cannon, mount, safe.orElseThrow());
        }
        if (controller instanceof FixedCannonMountBlockEntity fixedMount) {
            return applyFixedMount(cannon, fixedMount, safe.orElseThrow());
        }
        if (controller instanceof CannonCarriageEntity carriage) {
            return applyCarriage(cannon, carriage, safe.orElseThrow());
        }
        if (controller instanceof KineticBlockEntity kinetic
                && CompactMountAdapter.isCompactMount(controller)) {
            return applyCompactMount(cannon, controller, kinetic, safe.orElseThrow());
        }
        return Result.UNSUPPORTED;
    }

    private static Result applyCannonMount(
            PitchOrientedContraptionEntity cannon, CannonMountBlockEntity mount, AimDelta input) {
        CannonMountBlockEntityAccessor access = (CannonMountBlockEntityAccessor) mount;
        // Checked again here, so this routine refuses a driven mount even when called on its own.
        if (AimMath.isKineticallyDriven(
                access.cbcscope$getPitchInterface().getSpeed(),
                access.cbcscope$getYawInterface().getSpeed())) {
            return Result.KINETICALLY_DRIVEN;
        }
        AimAngles next = nextAngles(cannon, new AimAngles(
                access.cbcscope$getCannonYaw(), access.cbcscope$getCannonPitch()), input);
        access.cbcscope$setCannonYaw(next.yaw());
        access.cbcscope$setCannonPitch(next.elevation());
        // Both angles are written before applyRotation, so the rotation uses the new yaw and pitch
        // together; setChanged then marks the block entity as needing to be saved.
        access.cbcscope$applyRotation();
        mount.setChanged();
        return Result.APPLIED;
    }

    private static Result applyFixedMount(
            PitchOrientedContraptionEntity cannon, FixedCannonMountBlockEntity mount, AimDelta input) {
        FixedCannonMountBlockEntityAccessor access = (FixedCannonMountBlockEntityAccessor) mount;
        // Slot values act as offsets on top of the stored angles. Limits are applied to stored
        // plus offset, and the offset is subtracted again before storing. Example: stored pitch 10
        // and slot 5 give 15; a +3 input within limits gives 18, so 13 is stored.
        float pitchAdjustment = value(access.cbcscope$getPitchSlot());
        float yawAdjustment = value(access.cbcscope$getYawSlot());
        AimAngles next = nextAngles(cannon, new AimAngles(
                access.cbcscope$getCannonYaw() + yawAdjustment,
                access.cbcscope$getCannonPitch() + pitchAdjustment), input);
        access.cbcscope$setCannonYaw(next.yaw() - yawAdjustment);
        access.cbcscope$setCannonPitch(next.elevation() - pitchAdjustment);
        access.cbcscope$applyRotation();
        mount.setChanged();
        return Result.APPLIED;
    }

    private static Result applyCarriage(
            PitchOrientedContraptionEntity cannon, CannonCarriageEntity carriage, AimDelta input) {
        AimAngles next = nextAngles(cannon, new AimAngles(
                carriage.getYRot(), carriage.getXRot()), input);
        // The old-rotation fields are set to the current angles before the new ones are applied,
        // so they hold the angles from before this aim step.
        carriage.yRotO = carriage.getYRot();
        carriage.xRotO = carriage.getXRot();
        carriage.setYRot(next.yaw());
        carriage.setXRot(next.elevation());
        carriage.applyRotation();
        return Result.APPLIED;
    }

    private static Result applyCompactMount(
            PitchOrientedContraptionEntity cannon, ControlPitchContraption mount,
            KineticBlockEntity kinetic, AimDelta input) {
        if (AimMath.isKineticallyDriven(kinetic.getSpeed(), 0.0F)) {
            return Result.KINETICALLY_DRIVEN;
        }
        // Yaw stays fixed at the cannon's initial orientation and only elevation changes. The
        // limits are capped at 25 for depression and 50 for elevation even if the cannon allows
        // more.
        AimAngles next = AimMath.next(
                new AimAngles(cannon.getInitialOrientation().toYRot(),
                        CompactMountAdapter.getCannonPitch(mount)),
                input, cannon.getRotationCoefficient(),
                Math.min(cannon.maximumDepression(), 25.0F),
                Math.min(cannon.maximumElevation(), 50.0F));
        CompactMountAdapter.setCannonPitch(mount, next.elevation());
        CompactMountAdapter.applyRotation(mount);
        kinetic.setChanged();
        return Result.APPLIED;
    }

    private static AimAngles nextAngles(
            PitchOrientedContraptionEntity cannon, AimAngles current, AimDelta input) {
        return AimMath.next(current, input, cannon.getRotationCoefficient(),
                cannon.maximumDepression(), cannon.maximumElevation());
    }

    /**
     * A missing slot behaviour counts as a zero offset.
     */
    private static float value(FixedCannonMountBlockEntity.FixedCannonMountScrollValueBehaviour behaviour) {
        return behaviour == null ? 0.0F : behaviour.getValue();
    }
}

/*
 * Gives cannon-aiming code read and write access to the pitch state of compact cannon mount block
 * entities. isCompactMount recognises such a mount by its mixin accessor or by its class name.
 * Each operation first tries the accessor interface and, if that call throws a RuntimeException or
 * LinkageError, falls back to reflection on fields and a method looked up by name. Reflected
 * members are resolved once per concrete class and cached in a concurrent map. Failures on the
 * reflective path are rethrown as IllegalStateException.
 */
package com.example.cbcscope.control;

import com.example.cbcscope.mixin.CompactCannonMountBlockEntityAccessor;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.ExtendsCannonMount;

public final class CompactMountAdapter {
    /**
     * Only the start of the fully qualified name is matched here; isCompactMount also requires
     * "Compact" and "Mount" somewhere in the name, so a class in this package without both words
     * is rejected.
     */
    private static final String COMPACT_PACKAGE = "com.cubester.cbc_compact_mount.";
    /**
     * Keyed by the exact runtime class, so subclasses get their own entry. If findMembers throws
     * inside computeIfAbsent, nothing is stored and the next call retries the lookup.
     */
    private static final Map<Class<?>, Members> MEMBERS = new ConcurrentHashMap<>();

    private CompactMountAdapter() {
    }

    /**
     * A null controller or one that is not both a KineticBlockEntity and an ExtendsCannonMount is
     * rejected before any name check.
     */
    public static boolean isCompactMount(ControlPitchContraption controller) {
        if (!(controller instanceof KineticBlockEntity) || !(controller instanceof ExtendsCannonMount)) {
            return false;
        }
        // When the mixin accessor is present it settles the question, and the class name is not
        // checked.
        if (controller instanceof CompactCannonMountBlockEntityAccessor) {
            return true;
        }
        String className = controller.getClass().getName();
        return className.startsWith(COMPACT_PACKAGE)
                && className.contains("Compact") && className.contains("Mount");
    }

    public static float getCannonPitch(ControlPitchContraption controller) {
        if (controller instanceof CompactCannonMountBlockEntityAccessor accessor) {
            try {
                return accessor.cbcscope$getCannonPitch();
            } catch (RuntimeException | LinkageError ignored) {
                // Fall back to the reflective path below.
            }
        }
        try {
            // May throw IllegalStateException from findMembers if the class lacks the expected
            // members, besides the wrapped IllegalAccessException below.
            return members(controller).cannonPitch().getFloat(controller);
        } catch (IllegalAccessException error) {
            throw new IllegalStateException("Unable to read compact cannon pitch", error);
        }
    }

    public static void setCannonPitch(ControlPitchContraption controller, float value) {
        if (controller instanceof CompactCannonMountBlockEntityAccessor accessor) {
            try {
                accessor.cbcscope$setCannonPitch(value);
                return;
            } catch (RuntimeException | LinkageError ignored) {
                // Fall back to the reflective path below.
            }
        }
        try {
            members(controller).cannonPitch().setFloat(controller, value);
        } catch (IllegalAccessException error) {
            throw new IllegalStateException("Unable to update compact cannon pitch", error);
        }
    }

    public static void clearClientInterpolation(ControlPitchContraption controller) {
        if (controller instanceof CompactCannonMountBlockEntityAccessor accessor) {
            try {
                // Zeroing the pitch diff only; compact mounts have no yaw diff to clear.
                accessor.cbcscope$setClientPitchDiff(0.0F);
                return;
            } catch (RuntimeException | LinkageError ignored) {
                // Fall back to the reflective path below.
            }
        }
        try {
            members(controller).clientPitchDiff().setFloat(controller, 0.0F);
        } catch (IllegalAccessException error) {
            throw new IllegalStateException("Unable to clear compact cannon interpolation", error);
        }
    }

    public static void applyRotation(ControlPitchContraption controller) {
        if (controller instanceof CompactCannonMountBlockEntityAccessor accessor) {
            try {
                accessor.cbcscope$applyRotation();
                return;
            } catch (RuntimeException | LinkageError ignored) {
                // Fall back to the reflective path below.
            }
        }
        try {
            // Invoked with no arguments, matching the zero-parameter lookup in findMethod.
            members(controller).applyRotation().invoke(controller);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Unable to apply compact cannon rotation", error);
        }
    }

    private static Members members(ControlPitchContraption controller) {
        return MEMBERS.computeIfAbsent(controller.getClass(), CompactMountAdapter::findMembers);
    }

    /**
     * All three members must resolve, or none are cached. setAccessible is called once here, so
     * later get, set and invoke calls can reach private members without repeating it.
     */
    private static Members findMembers(Class<?> type) {
        try {
            Field cannonPitch = findField(type, "cannonPitch");
            Field clientPitchDiff = findField(type, "clientPitchDiff");
            Method applyRotation = findMethod(type, "applyRotation");
            cannonPitch.setAccessible(true);
            clientPitchDiff.setAccessible(true);
            applyRotation.setAccessible(true);
            return new Members(cannonPitch, clientPitchDiff, applyRotation);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Unsupported compact mount implementation: " + type.getName(), error);
        }
    }

    /**
     * Walks from the runtime class up through its superclasses and returns the first declared
     * match, so a field declared lower in the hierarchy wins over one with the same name higher
     * up.
     */
    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // Continue through the mount hierarchy.
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Matches only a zero-parameter method of that name, searched in the same bottom-up order as
     * findField.
     */
    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredMethod(name);
            } catch (NoSuchMethodException ignored) {
                // Continue through the mount hierarchy.
            }
        }
        throw new NoSuchMethodException(name);
    }

    private record Members(Field cannonPitch, Field clientPitchDiff, Method applyRotation) {
    }
}

/*
 * Holds the client's single scope-view state, shared by the tick, render and input handlers
 * through getInstance. activate sets the mode and binding only after ScopeTargetCache resolves the
 * target. deactivate clears mode, position, cached geometry, aim input and the cache, while zoom,
 * reticle style and key edge states survive. worldGeometry resolves and caches the barrel geometry
 * each frame, and activeMuzzle and activeEye read from that cache.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.compat.SableCompat;
import com.example.cbcscope.control.AimDelta;
import com.example.cbcscope.target.ScopeBinding;
import com.example.cbcscope.target.WorldGeometry;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public class ScopeViewHandler {

    /**
     * Created lazily on the first getInstance call and kept for the life of the client.
     */
    private static ScopeViewHandler INSTANCE;

    public enum Mode { NONE, BARREL_TOP, BARREL_TIP }

    /**
     * NONE means the scope is closed; isActive is defined by it.
     */
    private Mode mode = Mode.NONE;
    @Nullable private GlobalPos boundPos = null;
    /**
     * Zoom index 0 to 2, kept in range by the cycle methods.
     */
    private int zoomLevel = 0;
    /**
     * Last-tick key states used by the client tick for edge detection of toggles.
     */
    private boolean scopeViewKeyDown = false;
    private boolean scopeViewAltKeyDown = false;
    private boolean reticleKeyDown = false;
    private final ReticleStyleState reticleStyle = new ReticleStyleState();

    /**
     * Last camera angles applied, read by the HUD readouts.
     */
    private float displayYaw = 0.0f;
    private float displayPitch = 0.0f;

    private final ScopeTargetCache targetCache = new ScopeTargetCache();
    private final AimInputAccumulator aimInput = new AimInputAccumulator();
    private final HeadAimToggleState headAimToggle = new HeadAimToggleState();
    /**
     * Geometry from the most recent worldGeometry call; null before the first resolve or when
     * resolving fails.
     */
    private @Nullable WorldGeometry lastWorldGeometry;

    public static ScopeViewHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ScopeViewHandler();
        }
        return INSTANCE;
    }

    private ScopeViewHandler() {}

    public boolean isActive() {
        return mode != Mode.NONE;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Setting NONE goes through deactivate so the bound state is torn down too.
     */
    public void setMode(Mode newMode) {
        if (newMode == Mode.NONE) {
            deactivate();
            return;
        }
        this.mode = newMode;
    }

    /** Returns false when the binding/cannon cannot be resolved by the target cache. */
    public boolean activate(Minecraft minecraft, ScopeBinding binding, Mode requestedMode) {
        // On failure nothing is changed, so an already closed scope stays closed.
        if (!targetCache.activate(minecraft, binding)) {
            return false;
        }
        this.boundPos = binding.anchor();
        this.mode = requestedMode;
        // Cached geometry and pending aim from an earlier session are dropped, so the eye and aim
        // start fresh.
        this.lastWorldGeometry = null;
        this.aimInput.clear();
        this.headAimToggle.activateScope();
        return true;
    }

    public void deactivate() {
        this.mode = Mode.NONE;
        this.boundPos = null;
        this.lastWorldGeometry = null;
        this.aimInput.clear();
        this.headAimToggle.deactivateScope();
        this.targetCache.clear();
    }

    public Optional<WorldGeometry> worldGeometry(Level level, float partialTick) {
        // The cache geometry is converted to world space by SableCompat. The result, or null,
        // replaces the cached value, so a failed resolve also clears activeMuzzle and activeEye.
        Optional<WorldGeometry> resolved = targetCache.geometry(partialTick)
                .map(geometry -> SableCompat.toWorld(level, geometry, partialTick));
        this.lastWorldGeometry = resolved.orElse(null);
        return resolved;
    }

    public ScopeBinding activeBinding() {
        return targetCache.binding();
    }

    public @Nullable PitchOrientedContraptionEntity assembledEntity() {
        return targetCache.assembledEntity();
    }

    public boolean isHeadAimEnabled() { return headAimToggle.isEnabled(); }
    public boolean toggleHeadAim() { return headAimToggle.toggle(); }
    public void captureAim(double yaw, double pitch) { aimInput.add(yaw, pitch); }
    public Optional<AimDelta> consumeAim() { return aimInput.consume(); }
    public void clearAimInput() { aimInput.clear(); }

    /** Latest resolved muzzle position, or null when none has been resolved. */
    public @Nullable Vec3 activeMuzzle() {
        return lastWorldGeometry == null ? null : lastWorldGeometry.muzzle();
    }

    /** Where the camera sits: the muzzle in BARREL_TIP mode, above the barrel otherwise; null when none. */
    public @Nullable Vec3 activeEye() {
        if (lastWorldGeometry == null) return null;
        return mode == Mode.BARREL_TIP ? lastWorldGeometry.muzzle() : lastWorldGeometry.top();
    }

    public @Nullable GlobalPos getBoundPos() {
        return boundPos;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void cycleZoomUp() {
        // Clamped at 2 (8x) on the way up and 0 (2x) on the way down, so scrolling past either end
        // has no effect.
        zoomLevel = Math.min(zoomLevel + 1, 2);
    }

    public void cycleZoomDown() {
        zoomLevel = Math.max(zoomLevel - 1, 0);
    }

    public ReticleStyle getReticleStyle() {
        return reticleStyle.get();
    }

    public ReticleStyle toggleReticleStyle() {
        return reticleStyle.toggle();
    }

    public float getFovMultiplier() {
        // Each zoom step halves the FOV; unknown levels fall back to the 2x factor.
        return switch (zoomLevel) {
            case 0 -> 0.5f;
            case 1 -> 0.25f;
            case 2 -> 0.125f;
            default -> 0.5f;
        };
    }

    public boolean wasScopeViewKeyDown() { return scopeViewKeyDown; }
    public void setScopeViewKeyDown(boolean down) { this.scopeViewKeyDown = down; }
    public boolean wasScopeViewAltKeyDown() { return scopeViewAltKeyDown; }
    public void setScopeViewAltKeyDown(boolean down) { this.scopeViewAltKeyDown = down; }
    public boolean wasReticleKeyDown() { return reticleKeyDown; }
    public void setReticleKeyDown(boolean down) { this.reticleKeyDown = down; }

    /**
     * Set from the camera angle event each frame while a geometry resolves.
     */
    public void setDisplayRot(float yaw, float pitch) {
        this.displayYaw = yaw;
        this.displayPitch = pitch;
    }

    public float getDisplayYaw() {
        return displayYaw;
    }

    public float getDisplayPitch() {
        return displayPitch;
    }
}

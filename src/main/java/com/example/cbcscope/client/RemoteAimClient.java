/*
 * Applies head-aim mouse turns to the assembled cannon on the client and mirrors each applied
 * change to the server. captureTurn stores qualifying mouse turns in the ScopeViewHandler
 * accumulator. tick, called once per client tick, drains that accumulator into
 * RemoteCannonController and sends ServerboundScopeAimPayload on success. When the cannon refuses,
 * it shows a rate-limited action-bar notice.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.control.AimDelta;
import com.example.cbcscope.control.RemoteCannonController;
import com.example.cbcscope.network.ServerboundScopeAimPayload;
import com.example.cbcscope.target.ScopeBinding;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;

import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

/** Applies local assembled-cannon control immediately and mirrors it to the server. */
public final class RemoteAimClient {
    /**
     * Minimum gap between notices, in game ticks.
     */
    private static final long NOTICE_COOLDOWN_TICKS = 40L;
    /**
     * Starts one cooldown in the past, so a notice at game time 0 shows: 0 − (−40) = 40 is not
     * below 40.
     */
    private static long lastNoticeTick = -NOTICE_COOLDOWN_TICKS;

    private RemoteAimClient() {}

    /** Consumes only head-aim mouse turns produced by the live local player. */
    public static boolean captureTurn(Entity entity, double yaw, double pitch) {
        Minecraft minecraft = Minecraft.getInstance();
        ScopeViewHandler handler = ScopeViewHandler.getInstance();
        ScopeBinding binding = handler.activeBinding();
        PitchOrientedContraptionEntity target = handler.assembledEntity();

        // A turn qualifies only when the local player is the camera and no screen is open. The
        // scope must also be active on an assembled cannon whose entity matches the binding.
        boolean eligible = entity == minecraft.player
                && minecraft.getCameraEntity() == minecraft.player
                && minecraft.screen == null
                && handler.isActive()
                && binding != null
                && binding.isAssembled()
                && target != null
                && target.getUUID().equals(binding.entityId());
        if (!eligible) {
            return false;
        }
        // An eligible turn returns true even with head aim off; it is only accumulated when head
        // aim is on.
        if (handler.isHeadAimEnabled()) {
            handler.captureAim(yaw, pitch);
        }
        return true;
    }

    public static void tick(Minecraft minecraft) {
        ScopeViewHandler handler = ScopeViewHandler.getInstance();
        ScopeBinding binding = handler.activeBinding();
        PitchOrientedContraptionEntity target = handler.assembledEntity();

        boolean eligible = handler.isActive()
                && minecraft.screen == null
                && binding != null
                && binding.isAssembled()
                && target != null
                && target.getUUID().equals(binding.entityId());
        // Pending aim is discarded whenever control is not possible, so stale input cannot apply
        // when it resumes.
        if (!eligible) {
            handler.clearAimInput();
            return;
        }

        // Client interpolation on the cannon is cleared every eligible tick, before the head-aim
        // check.
        RemoteCannonController.clearClientInterpolation(target);
        if (!handler.isHeadAimEnabled()) {
            handler.clearAimInput();
            return;
        }

        Optional<AimDelta> aimInput = handler.consumeAim();
        if (aimInput.isEmpty()) {
            return;
        }

        AimDelta delta = aimInput.orElseThrow();
        // Only an APPLIED result is sent to the server; the two named refusals show a notice, and
        // any other result does nothing.
        RemoteCannonController.Result result = RemoteCannonController.apply(target, delta);
        if (result == RemoteCannonController.Result.APPLIED) {
            PacketDistributor.sendToServer(new ServerboundScopeAimPayload(target.getUUID(), delta.yaw(), delta.pitch()));
        } else if (result == RemoteCannonController.Result.KINETICALLY_DRIVEN) {
            showNotice(minecraft, "message.cbcscope.remote_control_geared");
        } else if (result == RemoteCannonController.Result.UNSUPPORTED) {
            showNotice(minecraft, "message.cbcscope.remote_control_unsupported");
        }
    }

    private static void showNotice(Minecraft minecraft, String translationKey) {
        if (minecraft.player == null || minecraft.level == null) {
            return;
        }
        long now = minecraft.level.getGameTime();
        // A notice is suppressed within 40 ticks of the last one. If game time is earlier than the
        // stored tick, the notice shows and the timer restarts.
        if (now >= lastNoticeTick && now - lastNoticeTick < NOTICE_COOLDOWN_TICKS) {
            return;
        }
        lastNoticeTick = now;
        minecraft.player.displayClientMessage(Component.translatable(translationKey), true);
    }
}

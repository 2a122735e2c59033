/*
 * Registers the two serverbound scope payloads under protocol version "1" and handles each on the
 * server main thread. Both handlers ignore packets without a ServerPlayer and resolve the target
 * cannon through RemoteControlAuthorization, silently dropping the packet if nothing is returned.
 * Aim packets are also admitted through a per-player gate keyed on game time before reaching
 * RemoteCannonController.apply. Fire packets clamp the power and pass it to the mounted
 * contraption's redstone handler.
 */
package com.example.cbcscope.network;

import com.example.cbcscope.control.AimDelta;
import com.example.cbcscope.control.RemoteCannonController;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.MainThreadPayloadHandler;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;

/** Registers the scope payloads and handles them on the server's main thread. */
@EventBusSubscriber(modid = "cbcscope", bus = EventBusSubscriber.Bus.MOD)
public final class ModPayloads {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * One gate is shared by all players and keyed by player. Packets it refuses are dropped
     * without any reply.
     */
    private static final PerTickGate<ServerPlayer> AIM_PACKET_GATE = new PerTickGate<>();

    private ModPayloads() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The handlers are set to run on the main thread both through executesOn and through
        // MainThreadPayloadHandler.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION)
                .executesOn(HandlerThread.MAIN);
        registrar.playToServer(
                ServerboundScopeAimPayload.TYPE,
                ServerboundScopeAimPayload.STREAM_CODEC,
                new MainThreadPayloadHandler<>(ModPayloads::handleAim));
        registrar.playToServer(
                ServerboundScopeFirePayload.TYPE,
                ServerboundScopeFirePayload.STREAM_CODEC,
                new MainThreadPayloadHandler<>(ModPayloads::handleFire));
    }

    private static void handleAim(ServerboundScopeAimPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        RemoteControlAuthorization.resolve(player, payload.targetId()).ifPresent(cannon -> {
            // The gate is consulted only after authorization succeeds, so a packet for an
            // unresolvable target never uses up the player's admission. The Result from apply is
            // discarded.
            if (AIM_PACKET_GATE.tryAcquire(player, player.serverLevel().getGameTime())) {
                RemoteCannonController.apply(cannon, new AimDelta(payload.yawDelta(), payload.pitchDelta()));
            }
        });
    }

    private static void handleFire(ServerboundScopeFirePayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        RemoteControlAuthorization.resolve(player, payload.targetId()).ifPresent(cannon -> {
            // Contraptions that are not mounted cannons, or cannons without a controller, ignore
            // the fire packet.
            if (cannon.getContraption() instanceof AbstractMountedCannonContraption mounted) {
                ControlPitchContraption controller = cannon.getController();
                if (controller == null) {
                    return;
                }
                // Clamped to 0–15 whatever the client sent, so 20 becomes 15 and -3 becomes 0.
                int firePower = Mth.clamp(payload.firePower(), 0, 15);
                mounted.onRedstoneUpdate(player.serverLevel(), cannon,
                        payload.togglePower(), firePower, controller);
            }
        });
    }

}

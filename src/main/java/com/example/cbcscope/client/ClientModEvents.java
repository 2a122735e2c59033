/*
 * Runs the client side of the scope view on NeoForge's mod and game event buses. At startup it
 * registers the key mappings and the scope overlay layer. Each client tick turns key presses into
 * scope, reticle and head-aim toggles on the shared ScopeViewHandler singleton. It then drives
 * RemoteAimClient and streams fire-key state to the server. While the scope is active, the render
 * and input handlers read the same singleton. They hide other HUD layers and the hand, freeze
 * movement input, turn scrolling into zoom, and point the camera along the barrel.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.CBCScopeMod;
import com.example.cbcscope.init.ModKeyMappings;
import com.example.cbcscope.item.ScopeConnectorItem;
import com.example.cbcscope.network.ServerboundScopeFirePayload;
import com.example.cbcscope.target.ScopeBinding;

import java.util.UUID;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClientModEvents {

    /**
     * Mod-bus handlers that run once at startup: all five scope key mappings become rebindable,
     * and the overlay is drawn above every vanilla HUD layer.
     */
    @EventBusSubscriber(modid = "cbcscope", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {

        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ModKeyMappings.SCOPE_VIEW.get());
            event.register(ModKeyMappings.SCOPE_VIEW_ALT.get());
            event.register(ModKeyMappings.RETICLE_TOGGLE.get());
            event.register(ModKeyMappings.HEAD_AIM_TOGGLE.get());
            event.register(ModKeyMappings.REMOTE_FIRE.get());
        }

        @SubscribeEvent
        public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
            event.registerAboveAll(CBCScopeMod.SCOPE_OVERLAY_ID, ScopeOverlay::renderScopeOverlay);
        }
    }

    /**
     * Game-bus handlers that run every tick or frame; their static fields carry state from one
     * client tick to the next.
     */
    @EventBusSubscriber(modid = "cbcscope", value = Dist.CLIENT)
    public static class GameBusEvents {

        // Input tracking per-tick state
        private static boolean remoteFireWasDown;
        private static UUID remoteFireTarget;

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            ScopeViewHandler handler = ScopeViewHandler.getInstance();

            // With no player or level, all state is reset, including the scope and the borrowed
            // camera type, so nothing carries into the next world join.
            if (mc.player == null || mc.level == null) {
                remoteFireWasDown = false;
                remoteFireTarget = null;
                handler.deactivate();
                restoreCameraType(mc);
                return;
            }

            // The scope closes once the player dies or no longer carries an item whose binding
            // equals the active one anywhere in inventory or offhand.
            if (handler.isActive() && (mc.player.isDeadOrDying() || !hasBinding(mc.player, handler.activeBinding()))) {
                handler.deactivate();
            }

            boolean scopeDown = ModKeyMappings.SCOPE_VIEW.get().isDown();
            boolean scopeAltDown = ModKeyMappings.SCOPE_VIEW_ALT.get().isDown();
            boolean reticleDown = ModKeyMappings.RETICLE_TOGGLE.get().isDown();
            boolean headAimDown = ModKeyMappings.HEAD_AIM_TOGGLE.get().isDown();

            // Edge detection: a toggle fires only on the tick the key goes from up to down, and
            // never while a screen is open.
            if (mc.screen == null && scopeDown && !handler.wasScopeViewKeyDown()) {
                toggleScope(mc, handler, ScopeViewHandler.Mode.BARREL_TOP);
            }
            // The key state is stored even while a screen is open, so a key held across closing
            // the screen does not trigger on release of the screen.
            handler.setScopeViewKeyDown(scopeDown);

            if (mc.screen == null && scopeAltDown && !handler.wasScopeViewAltKeyDown()) {
                toggleScope(mc, handler, ScopeViewHandler.Mode.BARREL_TIP);
            }
            handler.setScopeViewAltKeyDown(scopeAltDown);

            // Reticle and head-aim toggles only act while the scope is active; the new state is
            // shown on the action bar.
            if (mc.screen == null && handler.isActive() && reticleDown && !handler.wasReticleKeyDown()) {
                ReticleStyle style = handler.toggleReticleStyle();
                String key = style == ReticleStyle.MINECRAFT
                        ? "message.cbcscope.reticle_minecraft"
                        : "message.cbcscope.reticle_classic";
                mc.player.displayClientMessage(Component.translatable(key), true);
            }
            handler.setReticleKeyDown(reticleDown);

            // Head-aim edge state lives in this class's own static field rather than in the
            // handler, unlike the other keys.
            if (mc.screen == null && handler.isActive() && headAimDown && !headAimKeyDown) {
                boolean enabled = handler.toggleHeadAim();
                mc.player.displayClientMessage(Component.translatable(enabled
                        ? "message.cbcscope.head_aim_enabled"
                        : "message.cbcscope.head_aim_disabled"), true);
            }
            headAimKeyDown = headAimDown;

            // Changing dimension closes the scope, because the bound position belongs to another
            // level.
            if (handler.isActive() && handler.getBoundPos() != null) {
                if (!mc.level.dimension().equals(handler.getBoundPos().dimension())) {
                    handler.deactivate();
                }
            }

            // Aim and fire run after the checks above, so a scope closed earlier this tick already
            // counts as inactive for both.
            RemoteAimClient.tick(mc);
            sendRemoteFireUpdate(mc, handler);

            // While scoped, the camera is forced to first person, and only the first
            // non-first-person mode seen is saved. Example: starting in third person saves it
            // once; later ticks keep it even though the camera is now first person.
            if (handler.isActive()) {
                if (mc.options.getCameraType() != CameraType.FIRST_PERSON) {
                    if (prevCameraType == null) {
                        prevCameraType = mc.options.getCameraType();
                    }
                    mc.options.setCameraType(CameraType.FIRST_PERSON);
                }
            } else if (prevCameraType != null) {
                restoreCameraType(mc);
            }
        }

        /**
         * Fire is only sent while no screen is open and the handler's assembled entity matches the
         * active binding's entity ID. Example on entity A: holding three ticks sends (A, true,
         * 15), (A, false, 15), (A, false, 15); releasing sends (A, true, 0). Switching to B while
         * held first sends the release for A, then (B, true, 15).
         */
        private static void sendRemoteFireUpdate(Minecraft mc, ScopeViewHandler handler) {
            var entity = handler.assembledEntity();
            ScopeBinding binding = handler.activeBinding();
            boolean commandEligible = mc.screen == null && handler.isActive() && entity != null
                    && binding != null && binding.isAssembled()
                    && entity.getUUID().equals(binding.entityId());
            UUID activeEntityId = commandEligible ? entity.getUUID() : null;
            boolean fireDown = commandEligible && ModKeyMappings.REMOTE_FIRE.get().isDown();
            // If the key was held last tick, it is released when it is now up or aims at another
            // entity; the short-circuit means activeEntityId is only compared when fireDown has
            // made it non-null.
            if (remoteFireWasDown && (!fireDown || !activeEntityId.equals(remoteFireTarget))) {
                PacketDistributor.sendToServer(new ServerboundScopeFirePayload(remoteFireTarget, true, 0));
            }
            if (fireDown) {
                boolean fresh = !remoteFireWasDown || !activeEntityId.equals(remoteFireTarget);
                PacketDistributor.sendToServer(new ServerboundScopeFirePayload(activeEntityId, fresh, 15));
            }
            // Only a held key keeps a target, so a release is never sent twice.
            remoteFireWasDown = fireDown;
            remoteFireTarget = fireDown ? activeEntityId : null;
        }

        /**
         * Camera type to put back when the scope closes; null means nothing was overridden.
         */
        private static CameraType prevCameraType = null;
        private static boolean headAimKeyDown = false;

        /**
         * The saved mode is restored only if the camera is still first person, so a mode the
         * player chose while scoped is kept; the saved value is cleared either way.
         */
        private static void restoreCameraType(Minecraft mc) {
            if (prevCameraType != null && mc.options.getCameraType() == CameraType.FIRST_PERSON) {
                mc.options.setCameraType(prevCameraType);
            }
            prevCameraType = null;
        }

        @SubscribeEvent
        public static void onRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
            if (!ScopeViewHandler.getInstance().isActive()) return;
            var layer = event.getName();
            if (layer.equals(CBCScopeMod.SCOPE_OVERLAY_ID)) return;
            if (layer.equals(VanillaGuiLayers.CHAT)) return;
            event.setCanceled(true);
        }

        /**
         * Pressing the key of the current mode closes the scope, and the other mode's key only
         * switches the viewpoint. When closed, a binding is looked up, checked against the current
         * dimension and activated, with an action-bar message for each failure.
         */
        private static void toggleScope(Minecraft mc, ScopeViewHandler handler, ScopeViewHandler.Mode targetMode) {
            if (handler.isActive()) {
                if (handler.getMode() == targetMode) {
                    handler.deactivate();
                } else {
                    handler.setMode(targetMode);
                }
            } else {
                ScopeBinding binding = findBoundScope(mc.player);
                if (binding != null) {
                    if (!mc.level.dimension().equals(binding.anchor().dimension())) {
                        mc.player.displayClientMessage(Component.translatable("message.cbcscope.wrong_dimension"), true);
                        return;
                    }
                    if (!handler.activate(mc, binding, targetMode)) {
                        mc.player.displayClientMessage(Component.translatable("message.cbcscope.target_unavailable"), true);
                    }
                } else {
                    mc.player.displayClientMessage(Component.translatable("message.cbcscope.no_bound_connector"), true);
                }
            }
        }

        @SubscribeEvent
        public static void onRenderHand(RenderHandEvent event) {
            if (ScopeViewHandler.getInstance().isActive()) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            Minecraft minecraft = Minecraft.getInstance();
            if (ScopeViewHandler.getInstance().isActive() && event.getEntity() == minecraft.player) {
                ScopedMovementSuppressor.clear(event.getInput());
            }
        }

        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            ScopeViewHandler handler = ScopeViewHandler.getInstance();
            if (!handler.isActive() || Minecraft.getInstance().screen != null) {
                return;
            }
            if (event.getScrollDeltaY() > 0) {
                handler.cycleZoomUp();
            } else {
                handler.cycleZoomDown();
            }
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
            Minecraft mc = Minecraft.getInstance();
            ScopeViewHandler handler = ScopeViewHandler.getInstance();
            if (!handler.isActive() || mc.level == null) return;
            // The camera looks along the barrel; its position is set by CameraMixin.
            handler.worldGeometry(mc.level, (float) event.getPartialTick()).ifPresent(geometry -> {
                event.setYaw(geometry.yaw());
                event.setPitch(geometry.pitch());
                handler.setDisplayRot(geometry.yaw(), geometry.pitch());
            });
        }

        @SubscribeEvent
        public static void onFov(ViewportEvent.ComputeFov event) {
            ScopeViewHandler handler = ScopeViewHandler.getInstance();
            if (!handler.isActive()) return;
            event.setFOV(event.getFOV() * handler.getFovMultiplier());
        }
    }

    /**
     * The search order is main hand, offhand, then inventory slots in index order. Only slots
     * holding a ScopeConnectorItem are read, and the first readable binding wins; null means none
     * was found.
     */
    private static ScopeBinding findBoundScope(Player player) {
        var mainHand = ScopeBinding.from(player.getMainHandItem());
        if (mainHand.isPresent()) return mainHand.get();

        var offHand = ScopeBinding.from(player.getOffhandItem());
        if (offHand.isPresent()) return offHand.get();

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.getItem() instanceof ScopeConnectorItem) {
                var binding = ScopeBinding.from(stack);
                if (binding.isPresent()) {
                    return binding.get();
                }
            }
        }
        return null;
    }

    /**
     * Any inventory slot whose binding equals the given one counts, whatever the item; a null
     * binding is never held.
     */
    private static boolean hasBinding(Player player, ScopeBinding binding) {
        if (binding == null) {
            return false;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            var candidate = ScopeBinding.from(player.getInventory().getItem(i));
            if (candidate.isPresent() && candidate.get().equals(binding)) {
                return true;
            }
        }
        // The offhand is checked separately after the slot scan.
        return ScopeBinding.from(player.getOffhandItem()).filter(binding::equals).isPresent();
    }
}

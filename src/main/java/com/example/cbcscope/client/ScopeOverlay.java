/*
 * Draws the full-screen scope HUD while the scope view is active. The square reticle texture is
 * scaled to the shorter screen side and centred, and the leftover margins are filled black.
 * Elevation and azimuth readouts come from the display angles stored by the camera handler. Below
 * them go the zoom label and a key-hint line built from the current key bindings and head-aim
 * status.
 */
package com.example.cbcscope.client;

import com.example.cbcscope.control.RemoteCannonController;
import com.example.cbcscope.init.ModKeyMappings;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ScopeOverlay {

    private static final ResourceLocation RETICLE_CLASSIC =
            ResourceLocation.fromNamespaceAndPath("cbcscope", "textures/misc/scope_reticle.png");

    private static final ResourceLocation RETICLE_MINECRAFT =
            ResourceLocation.fromNamespaceAndPath("cbcscope", "textures/misc/scope_reticle_mc.png");

    /**
     * Opaque black used to mask the margins outside the square reticle.
     */
    private static final int EDGE_BLACK = 0xFF000000;

    public static void renderScopeOverlay(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        ScopeViewHandler handler = ScopeViewHandler.getInstance();
        if (mc.player == null || !handler.isActive()) return;

        // The reticle square takes the shorter GUI side. Example: 480×270 gives side 270, x0 105,
        // y0 0.
        int sw = graphics.guiWidth();
        int sh = graphics.guiHeight();
        int side = Math.min(sw, sh);
        int x0 = (sw - side) / 2;
        int y0 = (sh - side) / 2;

        RenderSystem.enableBlend();
        ResourceLocation reticle = handler.getReticleStyle() == ReticleStyle.MINECRAFT
                ? RETICLE_MINECRAFT : RETICLE_CLASSIC;
        // The whole 1024×1024 texture is stretched onto the side-by-side square at (x0, y0).
        graphics.blit(reticle, x0, y0, side, side, 0f, 0f, 1024, 1024, 1024, 1024);
        RenderSystem.disableBlend();

        // Each bar reaches one pixel into the reticle square to hide any seam. In the 480×270
        // example, the left bar covers x 0–106 and the right covers 374–480.
        if (x0 > 0) {
            graphics.fill(0, 0, x0 + 1, sh, EDGE_BLACK);
            graphics.fill(sw - x0 - 1, 0, sw, sh, EDGE_BLACK);
        }
        if (y0 > 0) {
            graphics.fill(0, 0, sw, y0 + 1, EDGE_BLACK);
            graphics.fill(0, sh - y0 - 1, sw, sh, EDGE_BLACK);
        }

        // Elevation is the negated pitch; azimuth is the yaw shifted by 180° into [0, 360).
        float elevation = -handler.getDisplayPitch();
        // The double modulo handles negative yaw: −200 gives −20 % 360 = −20, then +360 = 340; −90
        // gives 90.
        float azimuth = ((handler.getDisplayYaw() + 180f) % 360f + 360f) % 360f;
        // Elevation is shown with its sign, zero-padded to width 6 (5.0 → "+005.0"); azimuth is
        // padded to width 5 (90 → "090.0").
        String elevText = String.format("%+06.1f", elevation);
        String azText = String.format("%05.1f", azimuth);

        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(12f, sh / 2f - 32f, 0f);
        pose.scale(1.5f, 1.5f, 1f);
        graphics.drawString(mc.font, Component.translatable("hud.cbcscope.elevation"), 0, 0, 0xCCFFFFFF);
        graphics.drawString(mc.font, elevText + "°", 0, 12, 0xFF7CFC00);
        graphics.drawString(mc.font, Component.translatable("hud.cbcscope.azimuth"), 0, 30, 0xCCFFFFFF);
        graphics.drawString(mc.font, azText + "°", 0, 42, 0xFF7CFC00);
        pose.popPose();

        // The labels match getFovMultiplier: 0.5, 0.25 and 0.125 read as 2x, 4x and 8x;
        // out-of-range levels read as 2x.
        String zoomText = switch (handler.getZoomLevel()) {
            case 0 -> "2x";
            case 1 -> "4x";
            case 2 -> "8x";
            default -> "2x";
        };
        // Zoom text is centred horizontally, one sixth of the reticle side below the screen
        // centre.
        graphics.drawString(mc.font, zoomText, sw / 2 - mc.font.width(zoomText) / 2, sh / 2 + side / 6, 0xAAFFFFFF);

        Component modeName = Component.translatable(handler.getMode() == ScopeViewHandler.Mode.BARREL_TOP
                ? "hud.cbcscope.mode_top" : "hud.cbcscope.mode_tip");
        Component headAimState = headAimState(handler);
        Component hint = Component.translatable("hud.cbcscope.hint",
                modeName,
                ModKeyMappings.SCOPE_VIEW.get().getTranslatedKeyMessage(),
                ModKeyMappings.SCOPE_VIEW_ALT.get().getTranslatedKeyMessage(),
                ModKeyMappings.RETICLE_TOGGLE.get().getTranslatedKeyMessage(),
                ModKeyMappings.HEAD_AIM_TOGGLE.get().getTranslatedKeyMessage(),
                headAimState,
                ModKeyMappings.REMOTE_FIRE.get().getTranslatedKeyMessage());
        // The hint is centred on the bottom line of the screen.
        graphics.drawString(mc.font, hint, sw / 2 - mc.font.width(hint) / 2, sh - 12, 0x88FFFFFF);
    }

    /**
     * Checks run in order: no assembled cannon, head aim off, geared (kinetically driven) cannon,
     * otherwise enabled.
     */
    private static Component headAimState(ScopeViewHandler handler) {
        if (handler.assembledEntity() == null) {
            return Component.translatable("hud.cbcscope.head_aim_unavailable");
        }
        if (!handler.isHeadAimEnabled()) {
            return Component.translatable("hud.cbcscope.head_aim_disabled");
        }
        if (RemoteCannonController.status(handler.assembledEntity()) == RemoteCannonController.Result.KINETICALLY_DRIVEN) {
            return Component.translatable("hud.cbcscope.head_aim_geared");
        }
        return Component.translatable("hud.cbcscope.head_aim_enabled");
    }
}

/*
 * Network payload that carries a target cannon id and the yaw and pitch deltas from the client,
 * encoded as a UUID followed by two floats.
 */
package com.example.cbcscope.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Relative aim input for a remotely controlled cannon. */
public record ServerboundScopeAimPayload(UUID targetId, float yawDelta, float pitchDelta)
        implements CustomPacketPayload {
    public static final Type<ServerboundScopeAimPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cbcscope", "scope_aim"));

    /**
     * Field order on the wire is UUID, yaw, pitch, and it must match the constructor's argument
     * order. The floats are decoded as sent; validation happens later in AimMath.sanitize.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundScopeAimPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, ServerboundScopeAimPayload::targetId,
                    ByteBufCodecs.FLOAT, ServerboundScopeAimPayload::yawDelta,
                    ByteBufCodecs.FLOAT, ServerboundScopeAimPayload::pitchDelta,
                    ServerboundScopeAimPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Network payload that carries a target cannon id, a toggle flag and a fire power, encoded as a
 * UUID, a boolean and a variable-length int.
 */
package com.example.cbcscope.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Fire input for a remotely controlled cannon; the server clamps the fire power. */
public record ServerboundScopeFirePayload(UUID targetId, boolean togglePower, int firePower)
        implements CustomPacketPayload {
    /**
     * The identifier must match on client and server for the payload to be routed to handleFire.
     */
    public static final Type<ServerboundScopeFirePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cbcscope", "scope_fire"));

    /**
     * VAR_INT decodes any int value, so out-of-range power reaches the server and is clamped only
     * in ModPayloads.handleFire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundScopeFirePayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, ServerboundScopeFirePayload::targetId,
                    ByteBufCodecs.BOOL, ServerboundScopeFirePayload::togglePower,
                    ByteBufCodecs.VAR_INT, ServerboundScopeFirePayload::firePower,
                    ServerboundScopeFirePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

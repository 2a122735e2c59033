// Stand-in: NeoForge's payload registrar; there is one game thread.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Serverbound<?>> SERVERBOUND = new HashMap<>();

    public PayloadRegistrar executesOn(HandlerThread thread) { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // Registering a type again replaces its route. NeoForge rejects duplicates.
        SERVERBOUND.put(type, new Serverbound<>(codec, handler));
        return this;
    }

    public record Serverbound<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { }
}

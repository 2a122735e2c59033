// Stand-in: NeoForge's packet sending, through the registered codec to the integrated server.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.main.Main;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload);
        for (CustomPacketPayload more : payloads) {
            send(more);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(T payload) {
        var route = (PayloadRegistrar.Serverbound<T>) PayloadRegistrar.SERVERBOUND.get(((CustomPacketPayload) payload).type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        route.codec().encode(buf, payload);
        // The handler runs before sendToServer returns. NeoForge delivers the payload over the
        // connection.
        route.handler().handle(route.codec().decode(buf), () -> Main.serverPlayer);
    }
}

// Stand-in: NeoForge's main-thread handler wrapper.
package net.neoforged.neoforge.network.handling;

public record MainThreadPayloadHandler<T>(IPayloadHandler<T> handler) implements IPayloadHandler<T> {
    public void handle(T payload, IPayloadContext context) {
        context.enqueueWork(() -> handler.handle(payload, context));
    }
}

// Stand-in: Minecraft's packet buffer.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    /**
     * Unlike Minecraft's, takes no registry access.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}

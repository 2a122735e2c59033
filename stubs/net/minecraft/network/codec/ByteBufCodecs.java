// Stand-in: Minecraft's basic codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int rest = value;
        for (; (rest & ~0x7F) != 0; rest >>>= 7) {
            buf.writeByte(rest & 0x7F | 0x80);
        }
        buf.writeByte(rest);
    }, buf -> {
        int value = 0;
        // No five-byte limit here, unlike Minecraft, which throws on a longer VarInt.
        for (int shift = 0, part = 0x80; (part & 0x80) != 0; shift += 7) {
            part = buf.readByte();
            value |= (part & 0x7F) << shift;
        }
        return value;
    });
}

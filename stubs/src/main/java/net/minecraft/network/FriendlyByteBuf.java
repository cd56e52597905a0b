// Stand-in for Minecraft 1.20.1 (the host): the network buffer recipes are sent to clients in.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Writes lengths here and ordinals below as four-byte ints, where the host writes VarInts.
        buffer.putInt(bytes.length).put(bytes);
        return this;
    }

    public String m_130277_() {
        int length = buffer.getInt(readerIndex);
        String text = new String(buffer.array(), readerIndex + 4, length, StandardCharsets.UTF_8);
        readerIndex += 4 + length;
        return text;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        buffer.putInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        int ordinal = buffer.getInt(readerIndex);
        readerIndex += 4;
        return type.getEnumConstants()[ordinal];
    }
}

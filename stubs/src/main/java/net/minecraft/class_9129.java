// Stand-in for the host (Minecraft 1.21.1): RegistryByteBuf, over a byte buffer, written from the mod's own calls.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_9129 {
    private final ByteBuffer buffer;

    /** An empty buffer to write one packet into. */
    public class_9129() {
        // Fixed at 1024 bytes; the host's buffer grows instead.
        buffer = ByteBuffer.allocate(1024);
    }

    /** A buffer to read the given bytes from. */
    public class_9129(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public class_9129 method_52997(int value) {
        buffer.put((byte) value);
        return this;
    }

    public class_9129 method_52940(double value) {
        buffer.putDouble(value);
        return this;
    }

    public byte readByte() {
        return buffer.get();
    }

    public double readDouble() {
        return buffer.getDouble();
    }

    /** The bytes written so far. */
    public byte[] written() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}

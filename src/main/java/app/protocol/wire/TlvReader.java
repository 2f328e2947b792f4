/*
 * Wraps the ByteBuffer that decoders read directly, adding one bounds-checked bulk read.
 */
package app.protocol.wire;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class TlvReader {
    public final ByteBuffer buffer;

    public TlvReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public byte[] readBytes(short length) {
        // Rejects bad lengths before allocating, so on failure the position is unchanged.
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}

/*
 * Static helpers for wire encoding: a mapping from size to code and an encoder that writes a short
 * as two little-endian bytes.
 */
package app.protocol.wire;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class WireCodec {

    /**
     * Maps 0 and 6 to 0, maps 2, 3 and 4 to 2, and maps any other size to 1; for example, 5 gives
     * 1.
     */
    public static short lengthCode(short size) {
        short size1;
        switch (size) {
            case 0:
            case 6:
                size1 = 0;
                break;
            case 4:
            case 2:
            case 3:
                size1 = 2;
                break;
            default:
                size1 = 1;
                break;
        }
        return size1;
    }

    /**
     * Keeps only the low 16 bits: 0x1234 gives {0x34, 0x12}, and 70000 wraps to 4464, giving
     * {0x70, 0x11}.
     */
    public static byte[] encodeShort(int value) {
        ByteBuffer b = ByteBuffer.allocate(2);

        // Use little endian format
        b.order(ByteOrder.LITTLE_ENDIAN);

        // Store value at position 0;
        b.putShort((short) value);

        return b.array();
    }

}

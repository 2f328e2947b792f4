/*
 * Maps tags to handlers that read field values from a TlvReader into a CommandFrame context.
 * 0x3606 sets the version, 0x2808 fills the header's type, flags and length, and the -1 entry
 * reads a 2-byte length and skips that many bytes. The handlers share one buffer position, so the
 * bytes each one reads decide where the next read begins.
 */
package app.protocol.wire;

import android.util.SparseArray;

public class PayloadRegistry {
    // Handler registry
    public final SparseArray<TlvFieldHandler<CommandFrame>> handlers = new SparseArray<>();

    public PayloadRegistry() {
        // Register known handlers
        handlers.put(-1, new PayloadSkipHandler());
        handlers.put(0x3606, new PayloadValueHandler());
        handlers.put(0x2808, new PayloadDataHandler());
    }

    // Handler implementations
    public class PayloadSkipHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            CommandFrame response = (CommandFrame) context;
            short length = reader.buffer.getShort();
            reader.readBytes(length);
        }
    }

    public class PayloadValueHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ((CommandFrame) context).version = reader.buffer.getShort();
        }
    }

    public class PayloadDataHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            CommandFrame response = (CommandFrame) context;
            // type is set to the constant 0x2808. flags and length are the next two shorts, 4
            // bytes in all.
            response.header.type = 0x2808;
            response.header.flags = reader.buffer.getShort();
            response.header.length = reader.buffer.getShort();
        }
    }
}

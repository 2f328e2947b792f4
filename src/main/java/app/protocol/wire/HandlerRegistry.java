/*
 * Maps tags to handlers that read field values from a TlvReader into a ResponseFrame context.
 * 0x3604 sets the version, 0x2808 sets the header's flags and size, and the -1 entry reads a
 * 2-byte length and skips that many bytes. All handlers advance one shared buffer position, so
 * each must take exactly its field's bytes for the later reads to line up.
 */
package app.protocol.wire;

import android.util.SparseArray;

public class HandlerRegistry {
    // Handler registry
    public final SparseArray<TlvFieldHandler<ResponseFrame>> handlers = new SparseArray<>();

    public HandlerRegistry() {
        // Register known handlers
        handlers.put(-1, new SkipHandler());
        handlers.put(0x3604, new ValueHandler());
        handlers.put(0x2808, new DataHandler());
    }

    // Handler implementations

    public class SkipHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ResponseFrame response = (ResponseFrame) context;
            short length = reader.buffer.getShort();
            reader.readBytes(length);
        }
    }

    public class ValueHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ((ResponseFrame) context).version = reader.buffer.getShort();
        }
    }

    public class DataHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ResponseFrame response = (ResponseFrame) context;
            // tag is the constant 0x2808, the same as the key this handler is registered under.
            // flags and size are the next two shorts, 4 bytes in all.
            response.header.tag = 0x2808;
            response.header.flags = reader.buffer.getShort();
            response.header.size = reader.buffer.getShort();
        }
    }


}

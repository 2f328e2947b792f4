/*
 * Maps tags to handlers that read one field each from a TlvReader into a MetadataIndex passed as
 * the context. The constructor fills the SparseArray, and a caller picks a handler by key and
 * calls handle. Every handler reads from the same reader.buffer position in sequence, so the bytes
 * a handler takes decide where the next read starts. StringListHandler also uses the shared
 * encoding field and adds to the MetadataIndex's entries map across calls.
 */
package app.protocol.wire;

import android.util.Base64;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class DataRegistry {
    // Handler registry
    public int encoding = Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE;
    /**
     * Keyed by tag. SparseArray.put replaces any earlier handler under the same key, so each key
     * holds at most one handler.
     */
    public final SparseArray<TlvFieldHandler<MetadataIndex>> handlers = new SparseArray<>();

    public DataRegistry() {
        // Register known handlers
        handlers.put(-1, new SkipReader());
        handlers.put(0x5557, new ValueReader());
        handlers.put(0x5558, new KeyValueHandler());
        handlers.put(0x5559, new StringListHandler());
    }

    // Handler implementations

    public class SkipReader implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            MetadataIndex response = (MetadataIndex) context;
            short length = reader.buffer.getShort();
            // The bytes are read only to move the position forward, and the result is discarded.
            reader.readBytes(length);
        }
    }

    public class ValueReader implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ((MetadataIndex) context).version = reader.buffer.getShort();
        }
    }

    public class KeyValueHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            MetadataIndex response = (MetadataIndex) context;
            response.header.major = 0x5558;
            // The first short is read and dropped so that minor comes from the second one, 4 bytes
            // in all. major gets the constant 0x5558, not a value read from the buffer.
            reader.buffer.getShort();
            response.header.minor = reader.buffer.getShort();
        }
    }

    public class StringListHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            MetadataIndex response = (MetadataIndex) context;
            // Read in this order: key tag (2), a length (2, unused here), key length (2), key
            // bytes, value tag (2), value length (2), value bytes. A key length of 3 and a value
            // length of 16 consume 2+2+2+3+2+2+16 = 29 bytes.
            short keyTag = reader.buffer.getShort();
            short variableLength = reader.buffer.getShort();
            short keyLength = reader.buffer.getShort();
            // Key bytes become text in the platform default charset.
            String key = new String(reader.readBytes(keyLength));
            short valueTag = reader.buffer.getShort();
            short valueLength = reader.buffer.getShort();
            // Value bytes are stored as Base64 text under the encoding flags. For example, 16
            // bytes give 22 characters without padding.
            String value = Base64.encodeToString(reader.readBytes(valueLength), encoding);
            // A repeated key adds its value to the end of the same list, in arrival order. The
            // first occurrence of a key creates that list.
            if (!response.entries.containsKey(key)) {
                ArrayList<String> values = new ArrayList<String>();
                values.add(value);
                response.entries.put(key, values);
            } else {
                List<String> values = response.entries.get(key);
                values.add(value);
            }
        }
    }
}

/*
 * Maps tags to handlers that decode an assertion TLV stream into an AssertionRecordSet. The tags
 * 0x3601 (version), 0x2808 (header) and 0x280E (metadata) write to the set itself, and 0x3811
 * appends a new AssertionEntry. The tags 0x2807, 0x2809 to 0x280D, 0x2E0B and 0x2812 write into
 * the entry from lastRecord(), so a 0x3811 tag must come before the entry tags it owns. The
 * handlers share one buffer position: each reads either a fixed layout or a 2-byte length followed
 * by that many bytes.
 */
package app.protocol.wire;

import android.util.SparseArray;

public class TypeRegistry {
    // Handler registry
    public final SparseArray<TlvFieldHandler<AssertionRecordSet>> handlers = new SparseArray<>();

    public TypeRegistry() {
        // Register known handlers
        handlers.put(-1, new NullHandler());
        handlers.put(0x3601, new LengthHandler());
        handlers.put(0x2808, new StatusHandler());
        handlers.put(0x280E, new ModeHandler());
        handlers.put(0x3811, new GroupHandler());
        handlers.put(0x280D, new FlagHandler());
        handlers.put(0x2E0B, new AttributeHandler());
        handlers.put(0x2809, new TokenHandler());
        handlers.put(0x280C, new SetHandler());
        handlers.put(0x280B, new ExtensionHandler());
        handlers.put(0x280A, new CodeHandler());
        handlers.put(0x2807, new ListHandler());
        handlers.put(0x2812, new ChannelHandler());
    }

    // Handler implementations

    public class NullHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet response = (AssertionRecordSet) context;
            short length = reader.buffer.getShort();
            reader.readBytes(length);
        }
    }

    public class LengthHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            ((AssertionRecordSet) context).version = reader.buffer.getShort();
        }
    }

    public class StatusHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet response = (AssertionRecordSet) context;
            response.header.index = 0x280E;
            // Consumes 4 bytes: the first short is discarded and the second becomes header.count.
            reader.buffer.getShort();
            response.header.count = reader.buffer.getShort();
        }
    }

    public class ModeHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet response = (AssertionRecordSet) context;
            response.metadata.kind = 0x280E;
            // Reads 3 bytes, a short into status and one byte into metadata. kind is the fixed
            // value 0x280E.
            response.metadata.status = reader.buffer.getShort();
            response.metadata.metadata = reader.buffer.get();
        }
    }

    // Starts a new entry; the following entry tags fill the last one added
    public class GroupHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet response = (AssertionRecordSet) context;
            AssertionRecordSet.AssertionEntry anEntry = new AssertionRecordSet.AssertionEntry();
            // The 2-byte value is read and discarded. The group's contents are not read here, so
            // the bytes after it are left for the tags that follow.
            reader.buffer.getShort();
            response.records.add(anEntry);
        }
    }

    public class ListHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            AssertionRecordSet.Descriptor aDescriptor = new AssertionRecordSet.Descriptor();
            // Each 0x2807 tag adds one descriptor (a tag then a length, 4 bytes), so repeated tags
            // pile up in order.
            aDescriptor.tag = reader.buffer.getShort();
            aDescriptor.length = reader.buffer.getShort();
            anEntry.descriptors.add(aDescriptor);
        }
    }

    public class FlagHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            anEntry.header.kind = 0x280D;
            // Skips one short, then a single byte becomes the flag, 3 bytes in all.
            reader.buffer.getShort();
            anEntry.header.flag = reader.buffer.get();
        }
    }

    public class AttributeHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            anEntry.body.identifier = 0x2E0B;
            // status also serves as the byte count for data. For example, status 32 reads 32 more
            // bytes, 34 in all.
            anEntry.body.status = reader.buffer.getShort();
            anEntry.body.data = reader.readBytes(anEntry.body.status);
        }
    }

    public class TokenHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            anEntry.extension.type = 0x2809;
            anEntry.extension.status = reader.buffer.getShort();
            // Fixed 17-byte layout: status and bitfield (2 each), value (1), flags (4), then
            // count, capacity, configuration and offset (2 each).
            anEntry.extension.bitfield = reader.buffer.getShort();
            anEntry.extension.value = reader.buffer.get();
            anEntry.extension.flags = reader.buffer.getInt();
            anEntry.extension.count = reader.buffer.getShort();
            anEntry.extension.capacity = reader.buffer.getShort();
            anEntry.extension.configuration = reader.buffer.getShort();
            anEntry.extension.offset = reader.buffer.getShort();

        }
    }

    public class SetHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            anEntry.trailer.kind = 0x280C;
            anEntry.trailer.status = reader.buffer.getShort();
            // As with 0x2E0B, status is the payload's byte count and is read just before the
            // payload.
            anEntry.trailer.payload = reader.readBytes(anEntry.trailer.status);
        }
    }

    public class ExtensionHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            AssertionRecordSet.Attestation anAttestation = new AssertionRecordSet.Attestation();
            // kind acts as the value length counted after itself. Timestamp and counter (4 bytes
            // each) plus five single bytes make 13, so kind 20 leaves 7 bytes to skip, 22 in all.
            // The (short) cast keeps the skip count at 16 bits.
            anAttestation.kind = reader.buffer.getShort();
            anAttestation.timestamp = reader.buffer.getInt();
            anAttestation.counter = reader.buffer.getInt();
            anAttestation.mode = reader.buffer.get();
            anAttestation.format = reader.buffer.get();
            anAttestation.algorithm = reader.buffer.get();
            anAttestation.curve = reader.buffer.get();
            anAttestation.padding = reader.buffer.get();
            // 13 bytes were read above; consume the rest of the value
            reader.readBytes((short) (anAttestation.kind  - (short)13));
            // Each 0x280B tag appends one Attestation to the current entry, in order.
            anEntry.attestations.add(anAttestation);
        }
    }

    public class CodeHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            anEntry.chunk.type = 0x280A;
            anEntry.chunk.status = reader.buffer.getShort();
            // As with 0x2E0B, status is the payload's byte count and is read just before the
            // payload.
            anEntry.chunk.payload = reader.readBytes(anEntry.chunk.status);
        }
    }

    public class ChannelHandler implements TlvFieldHandler {
        @Override
        public void handle(TlvReader reader, Object context) {
            AssertionRecordSet.AssertionEntry anEntry = ((AssertionRecordSet) context).lastRecord();
            AssertionRecordSet.KeyHandleEntry aKhe = new AssertionRecordSet.KeyHandleEntry();
            // count is the byte length of data. Each 0x2812 tag appends another key handle entry
            // to the current entry.
            aKhe.count = reader.buffer.getShort();
            aKhe.data = reader.readBytes(aKhe.count);
            anEntry.keys.add(aKhe);
        }
    }

}

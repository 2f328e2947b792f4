/*
 * Holds one decoded set of assertion records as plain mutable fields: a version, a header, a
 * metadata record and a growable list of entries, each entry bundling its own sub-records and
 * lists. Nothing here parses or checks values; callers fill and read the fields directly. Nested
 * objects and lists start non-null, while byte arrays start null until assigned.
 */
package app.protocol.wire;

import java.util.ArrayList;
import java.util.List;

public class AssertionRecordSet {

    public short version = 0;
    public RecordHeader header = new RecordHeader();
    public MetadataRecord metadata = new MetadataRecord();
    public List<AssertionEntry> records = new ArrayList<AssertionEntry>();

    /**
     * Returns the most recently appended entry. On an empty list this calls get(-1), which throws
     * IndexOutOfBoundsException, so at least one entry must be added first.
     */
    public AssertionEntry lastRecord() {
        return records.get(records.size() - 1);
    }

    public static class RecordHeader {
        public short index;
        public short count;
    }

    public static class MetadataRecord {
        public short kind;
        public byte metadata;

        public short status = 0;
    }

    /**
     * Each new entry builds its own fresh sub-objects and empty lists, so two entries share no
     * parts unless a caller assigns the same instance to both.
     */
    public static class AssertionEntry {
       public TypedFlag header = new TypedFlag();
        public RawPart body = new RawPart();
        public ExtensionRecord extension = new ExtensionRecord();
        public Payload trailer = new Payload();

        public List<Attestation> attestations = new ArrayList<Attestation>();
        public Chunk chunk = new Chunk();

        public List<Descriptor> descriptors = new ArrayList<Descriptor>();
        public List<KeyHandleEntry> keys = new ArrayList<KeyHandleEntry>();
    }

    public static class TypedFlag {
        public short kind;
        public byte flag;
    }

    public static class RawPart {
        public short identifier;
        public byte[] data;

        public short status = 0;
    }

    public static class ExtensionRecord {
        public short type;
        public byte value;
        public int flags;
        public short bitfield;
        public short count;
        public short capacity;
        public short configuration;
        public short offset;

        public short status = 0;
    }

    public static class Payload {
        public short kind;
        public byte[] payload;

        public short status = 0;
    }

    public static class Attestation {
        public int timestamp;
        public int counter;
        public byte mode;
        public byte format;
        public byte algorithm;
        public byte curve;
        public byte padding;

        public short kind = 0;
    }

    public static class Chunk {
        public short type;
        public byte[] payload;
        public short status = 0;
    }

    public static class Descriptor {
        public short length;
        public short tag = 0;
    }

    public static class KeyHandleEntry {
        public short count = 0;
        public byte[] data;
    }
}

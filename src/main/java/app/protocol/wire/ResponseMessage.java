/*
 * Plain mutable holder for a response: version defaults to 8, status to 0, an entries list of
 * key/value SummaryRecords, and one instance of each fixed record type. Every record starts with
 * length 0 and its other numbers at 0, and its byte[] fields start as null. It has no behavior of
 * its own, and all members are public fields.
 */
package app.protocol.wire;

import java.util.ArrayList;
import java.util.List;

public class ResponseMessage {
    public short version = 8;
    public short status = 0;

    public static class SessionRecord {
        public short length = 0;
        public short version;
        public short kind;
    }

    /**
     * Starts empty. Each element pairs an AttachmentRecord key with a PayloadRecord value.
     */
    public List<SummaryRecord> entries = new ArrayList<>();

    public static class HeaderRecord {
        public short length = 0;
        public short checksum;
    }

    public static class ExtensionRecord {
        public short length = 0;
        public short algorithm = 0;
        public byte[] details;
    }

    public static class TokenRecord {
        public short length = 0;
        public short count;
    }

    public static class PayloadRecord {
        public short length = 0;
        public short count;
        public byte[] content;
    }

    public static class SignatureRecord {
        public short length = 0;
        public short marker;
    }

    public static class KeyRecord {
        public short length = 0;
        public short status;
    }

    /**
     * Holds both a 16-bit length and a separate 32-bit length2.
     */
    public static class CounterRecord {
        public short length = 0;
        public short checksum;
        public int length2;
    }

    public static class OptionRecord {
        public short length = 0;
        public short status;
    }

    public static class AttachmentRecord {
        public short length = 0;
        public short count;
        public byte[] details;
    }

    public static class EntryRecord {
        public short length = 0;
        public short version;
    }

    /**
     * Both halves are created along with the pair, so key and value are non-null on a new
     * SummaryRecord.
     */
    public static class SummaryRecord {
        public AttachmentRecord key = new AttachmentRecord();
        public PayloadRecord value = new PayloadRecord();
    }

    /**
     * Widths differ here: type is one byte and the other fields are shorts.
     */
    public static class FlagRecord {
        public short length = 0;
        public short kind;
        public byte type;
        public short count;
        public short entry;
    }

    public static class ErrorRecord {
        public short length = 0;
        public short value;
    }

    /**
     * Field names do not follow their record types: header holds a SessionRecord, counters a
     * HeaderRecord, and so on. Go by the declared type when reading or filling a field.
     */
    public SessionRecord header = new SessionRecord();
    public HeaderRecord counters = new HeaderRecord();
    public ExtensionRecord keys = new ExtensionRecord();
    public SignatureRecord payloads = new SignatureRecord();
    public ErrorRecord tokens = new ErrorRecord();
    public FlagRecord records = new FlagRecord();
    public EntryRecord sessions = new EntryRecord();
    public TokenRecord signatures = new TokenRecord();
    public KeyRecord options = new KeyRecord();
    public OptionRecord extensions = new OptionRecord();
    public CounterRecord attachments = new CounterRecord();
    /**
     * StatusRecord is declared below this field, which Java allows because member order inside a
     * class does not matter.
     */
    public StatusRecord summary = new StatusRecord();

    public static class StatusRecord {
        public short length = 0;
        public short kind;
    }
}

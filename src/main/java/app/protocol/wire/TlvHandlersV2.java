/*
 * Builds a second tag-to-decoder table that fills a ResponseMessage, sharing TlvReader and its
 * ByteBuffer position. Each decoder reads a signed two-byte length, then either skips, copies or
 * parses what follows. Some decoders also leave the covered bytes for the next lookup. Unlike the
 * table in TlvHandlers, most skipping decoders here make no fit check: an overrun surfaces as
 * BufferUnderflowException from readBytes or from ByteBuffer itself. 0x3802 is the one decoder
 * that appends to a list, adding one summary record per occurrence.
 */
package app.protocol.wire;

import android.util.SparseArray;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.nio.Buffer;

import junit.framework.AssertionFailedError;

public class TlvHandlersV2 {
    /**
     * Mutable and keyed by tag, like the table in TlvHandlers; put on an existing key replaces its
     * decoder.
     */
    public final SparseArray<TlvFieldHandler<ResponseMessage>> handlers = new SparseArray<>();

    public TlvHandlersV2() {
        // Register default handlers
        handlers.put(-1, new ModernRawHandler());
        handlers.put(0x3603, new ModernVersionHandler());
        handlers.put(0x2808, new ModernCountHandler());
        handlers.put(0x3802, new ModernListHandler());
        handlers.put(0x280F, new ModernShortHandler());
        handlers.put(0x3E02, new ModernByteArrayHandler());
        handlers.put(0x3E04, new ModernTagHandler());
        handlers.put(0x2E0B, new ModernLabeledHandler());
        handlers.put(0x2E0E, new ModernFieldsHandler());
        handlers.put(0x2E0F, new ModernMinLengthHandler());
        handlers.put(0x2E0A, new ModernRecordHandler());
        handlers.put(0x2E10, new ModernTrailingHandler());
        handlers.put(0x2E09, new ModernLengthHandler());
        handlers.put(0x2E0D, new ModernIntHandler());
        handlers.put(0x2E06, new ModernPairHandler());
    }

    public class ModernRawHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            // Skip a length-prefixed value
            short len = reader.buffer.getShort();
            // Negative or oversized lengths fail in readBytes with BufferUnderflowException;
            // nothing is stored.
            reader.readBytes(len);
        }
    }

    public class ModernVersionHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            // Exactly two bytes, with no length prefix, go into message.status.
            short majorVersion = reader.buffer.getShort();
            message.status = majorVersion;
        }
    }

    public class ModernCountHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.header.version = 0x2808;
            // Two shorts are consumed, length and then kind, with no check on either value.
            message.header.length = reader.buffer.getShort();
            message.header.kind = reader.buffer.getShort();
        }
    }

    public class ModernListHandler implements TlvFieldHandler<ResponseMessage> {


        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            // Each occurrence of the tag adds a new record, so repeated tags accumulate in
            // message.entries in buffer order.
            ResponseMessage.SummaryRecord summary = new ResponseMessage.SummaryRecord();
            // Skip the record length
            reader.buffer.getShort();
            summary.key.count = reader.buffer.getShort();
            // Example: after the skipped length, bytes 28 06 00 02 AA BB match the key tag, and AA
            // BB become key.details. A wrong tag throws before its length is read, and the partly
            // filled summary is discarded.
            if (summary.key.count == 0x2806) {
                summary.key.length = reader.buffer.getShort();
                summary.key.details = reader.readBytes(summary.key.length);
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4
                        % seed == 0
                        ? ""
                        : LookupStringDecryptor.equals(52, ""), 235));
            }

            summary.value.count = reader.buffer.getShort();
            // The value must come second with tag 0x2801; for example 28 01 00 00 yields an empty
            // content array.
            if (summary.value.count == 0x2801) {
                summary.value.length = reader.buffer.getShort();
                summary.value.content = reader.readBytes(summary.value.length);
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4
                        % seed == 0 ? ""
                        : LookupStringDecryptor.equals(63, ""), 1023));
            }

            // Only reached when both inner tags matched, so entries never holds a half-filled
            // record.
            message.entries.add(summary);
        }
    }

    public class ModernShortHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.counters.checksum = 0x280F;
            // Only the length is consumed; the bytes it covers are decoded next as further fields.
            message.counters.length = reader.buffer.getShort();
        }
    }

    public class ModernByteArrayHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.keys.algorithm = 0x3e02;
            int beforePos = reader.buffer.position(); // Save position at start
            message.keys.length = reader.buffer.getShort();
            // Same rewind as in TlvHandlers: keys.details receives length + 2 bytes, prefix
            // included, and decoding resumes right after the prefix, inside the value.
            if (message.keys.length <= reader.buffer.remaining()) {
                // Rewind so the value includes the length prefix
                ((Buffer) reader.buffer).position(beforePos);
                message.keys.details = reader.readBytes((short) (message.keys.length + 2));
                // Continue right after the length field
                ((Buffer) reader.buffer).position(beforePos + 2); // +2 for the length field
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3
                        % seed != 0 ? StringDecryptor.valueOf("", 68)
                        : "", 3));
            }
        }
    }

    public class ModernTagHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.payloads.marker = 0x3e04;
            // Only the length is consumed into payloads.length.
            message.payloads.length = reader.buffer.getShort();
        }
    }

    public class ModernLabeledHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.tokens.value = 0x2E0B;
            message.tokens.length = reader.buffer.getShort();
            // No fit check: a length past the end, or a negative one, throws
            // BufferUnderflowException from readBytes rather than AssertionFailedError.
            reader.readBytes(message.tokens.length);
        }
    }

    public class ModernFieldsHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.records.kind = 0x2E0E;
            // Five bytes follow the length whatever it says: count (2), type (1), entry (2). A
            // short buffer fails in the ByteBuffer reads.
            message.records.length = reader.buffer.getShort();
            message.records.count = reader.buffer.getShort();
            message.records.type = reader.buffer.get();
            message.records.entry = reader.buffer.getShort();
        }
    }

    public class ModernMinLengthHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.sessions.version = 0x2E0F;
            message.sessions.length = reader.buffer.getShort();
            // Lengths below 8, negative ones included, throw before any value byte is read; for
            // example 5 fails, while 12 skips twelve bytes.
            if (message.sessions.length < 8) {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(93,
                        (seed = LookupStringDecryptor.equals()) * 4 % seed != 0
                        ? LookupStringDecryptor.equals(76, "")
                        : ""));
            }
            reader.readBytes(message.sessions.length);
        }
    }

    public class ModernRecordHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.options.status = 0x2E0A;
            message.options.length = reader.buffer.getShort();
            // Skips the value with no fit check; overruns fail in readBytes.
            reader.readBytes(message.options.length);
        }
    }

    public class ModernTrailingHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.extensions.status = 0x2E10;
            message.extensions.length = reader.buffer.getShort();
            // Same unchecked skip for the extensions section.
            reader.readBytes(message.extensions.length);
        }
    }

    public class ModernLengthHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.signatures.count = 0x2E09;
            message.signatures.length = reader.buffer.getShort();
            // Same unchecked skip; signatures.count holds the tag, not a count of items.
            reader.readBytes(message.signatures.length);
        }
    }

    public class ModernIntHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.attachments.checksum = 0x2E0D;
            // Six bytes in all: the length, then one int stored in length2, with no relation
            // enforced between them.
            message.attachments.length = reader.buffer.getShort();
            message.attachments.length2 = reader.buffer.getInt();
        }
    }

    public class ModernPairHandler implements TlvFieldHandler<ResponseMessage> {
        @Override
        public void handle(TlvReader reader, ResponseMessage message) {
            message.summary.kind = 0x2E06;
            message.summary.length = reader.buffer.getShort();
            // Same unchecked skip for the summary section.
            reader.readBytes(message.summary.length);
        }
    }
}

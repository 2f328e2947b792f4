/*
 * Builds a table mapping two-byte TLV tags to decoders that fill a ProtocolMessage. Each decoder
 * reads directly from the TlvReader's shared ByteBuffer at its current position. Most decoders
 * start by reading a signed two-byte length. Variable-length decoders compare that length with the
 * remaining bytes and throw AssertionFailedError when it does not fit. TlvReader.readBytes
 * separately throws BufferUnderflowException for negative or oversized counts. Several decoders
 * consume only the length, so the bytes it covers are read next as further fields.
 */
package app.protocol.wire;

import android.util.SparseArray;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import java.nio.Buffer;

import junit.framework.AssertionFailedError;

public class TlvHandlers {
    /**
     * Keyed by tag; public and mutable, so callers can add or replace decoders, and a put on an
     * existing key replaces the earlier entry.
     */
    public final SparseArray<TlvFieldHandler<ProtocolMessage>> handlers = new SparseArray<>();

    public TlvHandlers() {
        // Register default handlers
        handlers.put(-1, new RawBytesHandler());
        handlers.put(0x3602, new VersionHandler());
        handlers.put(0x2808, new PairedFieldHandler());
        handlers.put(0x280F, new ShortValueHandler());
        handlers.put(0x3E01, new ByteArrayHandler());
        handlers.put(0x3E03, new TagShortHandler());
        handlers.put(0x2E0B, new LabeledHandler());
        handlers.put(0x2E0E, new ThreeFieldHandler());
        handlers.put(0x2E0A, new NestedHandler());
        handlers.put(0x2E09, new ExtendedLengthHandler());
        handlers.put(0x2E0D, new TimestampHandler());
        handlers.put(0x2E0C, new TripleFieldHandler());
        handlers.put(0x3E07, new DoubleShortHandler());
        handlers.put(0x3E08, new DoubleShortHandler());
        handlers.put(0x2E06, new PairLengthHandler());
        handlers.put(0x2E05, new SizedBlockHandler());
        handlers.put(0x2801, new PayloadLengthHandler());
    }

    /**
     * Inner, non-static classes, so each instance belongs to an enclosing TlvHandlers. This one
     * discards a length-prefixed value and stores nothing. A negative length, or one larger than
     * what remains, fails in readBytes with BufferUnderflowException.
     */
    public class RawBytesHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            // Skip a length-prefixed value
            short len = reader.buffer.getShort();
            reader.readBytes(len);
        }
    }

    public class VersionHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            // No length prefix here: exactly two bytes are read and stored as the version.
            short majorVersion = reader.buffer.getShort();
            message.version = majorVersion;
        }
    }

    public class PairedFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.authenticatorInfo.id = 0x2808;
            message.authenticatorInfo.flags = reader.buffer.getShort();
            // Consumes four bytes in all. The first short must equal 2. Any other value, for
            // example 4, throws before the second short is read, leaving the position just past
            // the first.
            if (message.authenticatorInfo.flags != 2) {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2
                        % seed == 0 ? ""
                        : LookupStringDecryptor.equals(91,
                        ""), 5));
            }
            message.authenticatorInfo.version = reader.buffer.getShort();
        }
    }

    public class ShortValueHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.registration.id = 0x280F;
            // Only the two-byte length is consumed into registration.flags; the bytes it covers
            // stay in the buffer and are decoded next as further fields.
            message.registration.flags = reader.buffer.getShort();
        }
    }

    public class ByteArrayHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.counter.count = 0x3e01;
            int beforePos = reader.buffer.position(); // Save position at start
            message.counter.flags = reader.buffer.getShort();
            // The check counts from just after the prefix, so rewinding by two below keeps the
            // read of length + 2 within bounds.
            if (message.counter.flags <= reader.buffer.remaining()) {
                // Rewind so the value includes the length prefix
                ((Buffer) reader.buffer).position(beforePos);
                // Example: length 6 at position 10 passes with 6 or more bytes left after 12, and
                // the read copies 8 bytes, positions 10 to 17, prefix included, into counter.data.
                // The short cast wraps at 32766 + 2 = 32768, which becomes -32768 and is rejected
                // by readBytes.
                message.counter.data = reader.readBytes((short) (message.counter.flags + 2));
                // Continue right after the length field
                ((Buffer) reader.buffer).position(beforePos + 2); // +2 for the length field
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(533,
                        (seed = LookupStringDecryptor.equals()) * 5 % seed == 0
                        ? ""
                        : StringDecryptor.valueOf("", 85)));
            }
        }
    }

    public class TagShortHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.attestation.id = 0x3e03;
            // As with ShortValueHandler, only the length is consumed, here into attestation.flags.
            message.attestation.flags = reader.buffer.getShort();
        }
    }

    public class LabeledHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.assertion.id = 0x2E0B;
            message.assertion.flags = reader.buffer.getShort();
            // The length is signed, so a stored value of 0x8000 or more reads as negative and
            // passes this check. readBytes then rejects it with BufferUnderflowException instead
            // of AssertionFailedError. The same holds for every fit-then-skip decoder below.
            if (message.assertion.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.assertion.flags);
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2
                        % seed == 0 ? ""
                        : LookupStringDecryptor.equals(30, ""), 121));
            }
        }
    }

    public class ThreeFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            // The id receives 0x3811, not the 0x2E0E tag this decoder is registered under.
            message.signature.algorithm = 0x3811;
            message.signature.flags = reader.buffer.getShort();
            // The declared length is only checked for fit. Exactly seven bytes follow whatever it
            // says: curve (2), format (1), size (2) and count (2).
            if (message.signature.flags <= reader.buffer.remaining()) {
                message.signature.curve = reader.buffer.getShort();
                message.signature.format = reader.buffer.get();
                message.signature.size = reader.buffer.getShort();
                message.signature.count = reader.buffer.getShort();
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(1677,
                        (seed = LookupStringDecryptor.equals()) * 2 % seed == 0
                        ? ""
                        : LookupStringDecryptor.equals(66, "")));
            }
        }
    }

    public class NestedHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.keyInfo.id = 0x2E0A;
            message.keyInfo.flags = reader.buffer.getShort();
            // Fit-then-skip: only the length survives, in keyInfo.flags; the value bytes are read
            // and dropped.
            if (message.keyInfo.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.keyInfo.flags);
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2
                        % seed != 0
                        ? LookupStringDecryptor.equals(4, "")
                        : "", 17));
            }
        }
    }

    public class ExtendedLengthHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.policy.id = 0x2E09;
            message.policy.flags = reader.buffer.getShort();
            // Same fit-then-skip pattern, recording the length in policy.flags.
            if (message.policy.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.policy.flags);
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(-7,
                        (seed = LookupStringDecryptor.equals()) * 5 % seed != 0
                        ? LookupStringDecryptor.equals(94, "")
                        : ""));
            }
        }
    }

    public class TimestampHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.extension.id = 0x2E0D;
            message.extension.flags = reader.buffer.getShort();
            // After the fit check, eight bytes are read as two ints, offset then length, whatever
            // the declared length is; with a declared 8 the reads end exactly at the value's end.
            if (message.extension.flags <= reader.buffer.remaining()) {
                message.extension.offset = reader.buffer.getInt();
                message.extension.length = reader.buffer.getInt();
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3
                        % seed == 0 ? ""
                        : LookupStringDecryptor.equals(124, ""), 6));
            }
        }
    }

    public class TripleFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.session.id = 0x2E0C;
            message.session.flags = reader.buffer.getShort();
            // Same fit-then-skip pattern for the session section.
            if (message.session.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.session.flags);
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(30,
                        (seed = LookupStringDecryptor.equals()) * 3 % seed == 0 ? ""
                        : LookupStringDecryptor.equals(100, "")));
            }
        }
    }

    public class DoubleShortHandler implements TlvFieldHandler<ProtocolMessage> {

        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            // Registered for both 0x3E07 and 0x3E08, yet always writes 0x3e07 here, so afterwards
            // the two tags cannot be told apart. Only the two-byte length is consumed.
            message.channel.id = 0x3e07;
            message.channel.flags = reader.buffer.getShort();
        }
    }

    public class PairLengthHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.challenge.id = 0x2e06;
            message.challenge.flags = reader.buffer.getShort();
            // Same fit-then-skip pattern, keeping only the length in challenge.flags.
            if (message.challenge.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.challenge.flags);
            } else {
                int seed;
                throw new AssertionFailedError(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5
                        % seed != 0 ? StringDecryptor.valueOf("", 86)
                        : "", 2745));
            }
        }
    }

    public class SizedBlockHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.trustAnchor.id = 0x2E05;
            message.trustAnchor.flags = reader.buffer.getShort();
            // Same fit-then-skip pattern for the trustAnchor section.
            if (message.trustAnchor.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.trustAnchor.flags);
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(3,
                        (seed = LookupStringDecryptor.equals()) * 2 % seed == 0
                        ? ""
                        : StringDecryptor.valueOf("", 79)));
            }
        }
    }

    public class PayloadLengthHandler implements TlvFieldHandler<ProtocolMessage> {

        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.response.type = 0x2801;
            message.response.flags = reader.buffer.getShort();
            // Same fit-then-skip pattern; response.type records the tag and flags records the
            // length.
            if (message.response.flags <= reader.buffer.remaining()) {
                reader.readBytes(message.response.flags);
            } else {
                int seed;
                throw new AssertionFailedError(LookupStringDecryptor.equals(77,
                        (seed = LookupStringDecryptor.equals()) * 5 % seed == 0
                        ? ""
                        : LookupStringDecryptor.equals(68,
                        "")));
            }
        }
    }
}

package app.protocol.wire;

import android.util.SparseArray;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.nio.Buffer;

import junit.framework.AssertionFailedError;

public class TlvHandlers {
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
            short majorVersion = reader.buffer.getShort();
            message.version = majorVersion;
        }
    }

    public class PairedFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.authenticatorInfo.tag = 0x2808;
            message.authenticatorInfo.length = reader.buffer.getShort();
            if (message.authenticatorInfo.length != 2) {
                int seed;
                throw new AssertionFailedError(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2
                        % seed == 0 ? ""
                        : AuthenticatorSignAssertion$1.equals(91,
                        ""), 5));
            }
            message.authenticatorInfo.value = reader.buffer.getShort();
        }
    }

    public class ShortValueHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.registration.tag = 0x280F;
            message.registration.length = reader.buffer.getShort();
        }
    }

    public class ByteArrayHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.counter.tag = 0x3e01;
            int beforePos = reader.buffer.position(); // Save position at start
            message.counter.length = reader.buffer.getShort();
            if (message.counter.length <= reader.buffer.remaining()) {
                // Rewind so the value includes the length prefix
                ((Buffer) reader.buffer).position(beforePos);
                message.counter.value = reader.readBytes((short) (message.counter.length + 2));
                // Continue right after the length field
                ((Buffer) reader.buffer).position(beforePos + 2); // +2 for the length field
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(533,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 5 % seed == 0
                        ? ""
                        : rgbPalletteEntry$1.valueOf("", 85)));
            }
        }
    }

    public class TagShortHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.attestation.tag = 0x3e03;
            message.attestation.length = reader.buffer.getShort();
        }
    }

    public class LabeledHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.assertion.tag = 0x2E0B;
            message.assertion.length = reader.buffer.getShort();
            if (message.assertion.length <= reader.buffer.remaining()) {
                reader.readBytes(message.assertion.length);
            } else {
                int seed;
                throw new AssertionFailedError(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2
                        % seed == 0 ? ""
                        : AuthenticatorSignAssertion$1.equals(30, ""), 121));
            }
        }
    }

    public class ThreeFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.signature.tag = 0x3811;
            message.signature.length = reader.buffer.getShort();
            if (message.signature.length <= reader.buffer.remaining()) {
                message.signature.firstValue = reader.buffer.getShort();
                message.signature.byteValue = reader.buffer.get();
                message.signature.secondValue = reader.buffer.getShort();
                message.signature.thirdValue = reader.buffer.getShort();
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(1677,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 2 % seed == 0
                        ? ""
                        : AuthenticatorSignAssertion$1.equals(66, "")));
            }
        }
    }

    public class NestedHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.keyInfo.tag = 0x2E0A;
            message.keyInfo.length = reader.buffer.getShort();
            if (message.keyInfo.length <= reader.buffer.remaining()) {
                reader.readBytes(message.keyInfo.length);
            } else {
                int seed;
                throw new AssertionFailedError(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2
                        % seed != 0
                        ? AuthenticatorSignAssertion$1.equals(4, "")
                        : "", 17));
            }
        }
    }

    public class ExtendedLengthHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.policy.tag = 0x2E09;
            message.policy.length = reader.buffer.getShort();
            if (message.policy.length <= reader.buffer.remaining()) {
                reader.readBytes(message.policy.length);
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(-7,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 5 % seed != 0
                        ? AuthenticatorSignAssertion$1.equals(94, "")
                        : ""));
            }
        }
    }

    public class TimestampHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.extension.tag = 0x2E0D;
            message.extension.length = reader.buffer.getShort();
            if (message.extension.length <= reader.buffer.remaining()) {
                message.extension.firstValue = reader.buffer.getInt();
                message.extension.secondValue = reader.buffer.getInt();
            } else {
                int seed;
                throw new AssertionFailedError(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3
                        % seed == 0 ? ""
                        : AuthenticatorSignAssertion$1.equals(124, ""), 6));
            }
        }
    }

    public class TripleFieldHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.session.tag = 0x2E0C;
            message.session.length = reader.buffer.getShort();
            if (message.session.length <= reader.buffer.remaining()) {
                reader.readBytes(message.session.length);
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(30,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 3 % seed == 0 ? ""
                        : AuthenticatorSignAssertion$1.equals(100, "")));
            }
        }
    }

    public class DoubleShortHandler implements TlvFieldHandler<ProtocolMessage> {

        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.channel.tag = 0x3e07;
            message.channel.length = reader.buffer.getShort();
        }
    }

    public class PairLengthHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.challenge.tag = 0x2e06;
            message.challenge.length = reader.buffer.getShort();
            if (message.challenge.length <= reader.buffer.remaining()) {
                reader.readBytes(message.challenge.length);
            } else {
                int seed;
                throw new AssertionFailedError(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5
                        % seed != 0 ? rgbPalletteEntry$1.valueOf("", 86)
                        : "", 2745));
            }
        }
    }

    public class SizedBlockHandler implements TlvFieldHandler<ProtocolMessage> {
        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.trustAnchor.tag = 0x2E05;
            message.trustAnchor.length = reader.buffer.getShort();
            if (message.trustAnchor.length <= reader.buffer.remaining()) {
                reader.readBytes(message.trustAnchor.length);
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(3,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 2 % seed == 0
                        ? ""
                        : rgbPalletteEntry$1.valueOf("", 79)));
            }
        }
    }

    public class PayloadLengthHandler implements TlvFieldHandler<ProtocolMessage> {

        @Override
        public void handle(TlvReader reader, ProtocolMessage message) {
            message.response.tag = 0x2801;
            message.response.length = reader.buffer.getShort();
            if (message.response.length <= reader.buffer.remaining()) {
                reader.readBytes(message.response.length);
            } else {
                int seed;
                throw new AssertionFailedError(AuthenticatorSignAssertion$1.equals(77,
                        (seed = AuthenticatorSignAssertion$1.equals()) * 5 % seed == 0
                        ? ""
                        : AuthenticatorSignAssertion$1.equals(68,
                        "")));
            }
        }
    }
}

/*
 * Groups a version and fifteen nested info records into one mutable message. Each record is
 * created non-null, with its numeric fields at 0 and the one byte array null. In several places a
 * field's name and its type differ; for example, registration holds an AssertionInfo and counter
 * holds a TrustAnchorInfo. When reading or filling a field, go by its declared type.
 */
package app.protocol.wire;

public class ProtocolMessage {
    public short version = 0;

    public AuthenticatorInfo2 authenticatorInfo = new AuthenticatorInfo2();
    public AssertionInfo registration = new AssertionInfo();
    /**
     * The data array starts null. count is stored separately and is not derived from the array's
     * length.
     */
    public TrustAnchorInfo counter = new TrustAnchorInfo();
    public TransportInfo attestation = new TransportInfo();

    public AttestationInfo assertion = new AttestationInfo();
    public SignatureInfo signature = new SignatureInfo();
    public HeaderInfo keyInfo = new HeaderInfo();
    public ChallengeInfo policy = new ChallengeInfo();
    public ExtensionInfo extension = new ExtensionInfo();
    public SessionInfo session = new SessionInfo();
    public RegistrationInfo channel = new RegistrationInfo();
    /**
     * CounterInfo has a single value field and no flags, unlike the other records here.
     */
    public CounterInfo transport = new CounterInfo();

    public ChannelInfo challenge = new ChannelInfo();
    public KeyInfo trustAnchor = new KeyInfo();
    public PolicyInfo response = new PolicyInfo();


    public static class AuthenticatorInfo2 {
        public short id;
        public short version;

        public short flags = 0;
    }

    public static class AssertionInfo {
        public short id;
        public short flags = 0;
    }

    public static class TransportInfo {
        public short id;
        public short flags = 0;
    }

    public static class TrustAnchorInfo {
        public byte[] data;
        public short count = 0;

        public short flags = 0;
    }

    public static class AttestationInfo {
        public short id;

        public short flags = 0;
    }

    public static class SignatureInfo {
        public short algorithm;
        public short curve;

        public byte format;
        public short size;
        public short count;

        public short flags = 0;
    }

    public static class HeaderInfo {
        public short id;

        public short flags = 0;
    }

    public static class ChallengeInfo {
        public short id;

        public short flags = 0;
    }

    public static class ExtensionInfo {
        public short id;

        /**
         * offset and length are int, wider than the short fields around them, so values above
         * 32767 fit.
         */
        public int offset;
        public int length;

        public short flags = 0;
    }

    public static class SessionInfo {
        public short id;

        public short flags = 0;
    }

    public static class RegistrationInfo {
        public short id;

        public short flags = 0;
    }


    public static class CounterInfo {
        public short value = 0;
    }

    public static class ChannelInfo {
        public short id;

        public short flags = 0;
    }

    public static class KeyInfo {
        public short id;

        public short flags = 0;
    }

    public static class PolicyInfo {
        public short type;

        public short flags = 0;
    }
}

/*
 * Pairs a TlvReader with a PayloadRegistry in final fields and defines a ProtocolException subtype
 * that carries a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class TlvWrapper {
    public final TlvReader reader;
    public final PayloadRegistry state;

    public TlvWrapper(TlvReader reader, PayloadRegistry state) {
        this.reader = reader;
        this.state = state;
    }

    /**
     * This is an inner class, not a static one, so creating it needs a TlvWrapper instance, as in
     * wrapper.new WrappedReadException(msg, cause).
     */
    public class WrappedReadException extends ProtocolException {
        public WrappedReadException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}

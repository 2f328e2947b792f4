/*
 * Pairs a TlvReader with a HandlerRegistry in final fields and defines a ProtocolException subtype
 * that carries a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class ErrorWrapper {
    public final TlvReader reader;
    public final HandlerRegistry state;

    public ErrorWrapper(TlvReader reader, HandlerRegistry state) {
        this.reader = reader;
        this.state = state;
    }

    /**
     * This is an inner class, not a static one, so creating it needs an ErrorWrapper instance, as
     * in wrapper.new WrappedException(msg, cause).
     */
    public class WrappedException extends ProtocolException {
        public WrappedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}

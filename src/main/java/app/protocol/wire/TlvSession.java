/*
 * Pairs a TlvReader with a TlvHandlers table for one decode. It defines an inner ProtocolException
 * subclass that carries a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class TlvSession {
    public final TlvReader reader;
    public final TlvHandlers handlers;

    public TlvSession(TlvReader reader, TlvHandlers handlers) {
        this.reader = reader;
        this.handlers = handlers;
    }

    public class TlvSessionException extends ProtocolException {
        public TlvSessionException(String msg, Throwable t) {
            super(msg, t);
        }
    }
}

/*
 * Pairs a TlvReader with a TlvHandlersV2 table for decoding a ResponseMessage. It defines an inner
 * ProtocolException subclass that carries a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class TlvSessionV2 {
    public final TlvReader reader;
    public final TlvHandlersV2 handlersV2;

    public TlvSessionV2(TlvReader reader, TlvHandlersV2 handlersV2) {
        this.reader = reader;
        this.handlersV2 = handlersV2;
    }

    public class TlvSessionV2Exception extends ProtocolException {
        public TlvSessionV2Exception(String msg, Throwable t) {
            super(msg, t);
        }
    }
}

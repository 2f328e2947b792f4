/*
 * Checked ProtocolException subtype that only forwards a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class ReadException extends ProtocolException {
    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }
}

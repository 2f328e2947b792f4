/*
 * Checked ProtocolException subtype that only forwards a message and a cause.
 */
package app.protocol.wire;

import app.uaf.flow.JsonFieldChecker.ProtocolException;

public class ParseException2 extends ProtocolException {
    public ParseException2(String message, Throwable cause) {
        super(message, cause);
    }
}

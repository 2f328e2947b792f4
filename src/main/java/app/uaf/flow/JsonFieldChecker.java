/*
 * Checks that a JSON text holds the fields chosen by a bit mask, and defines the checked exception
 * base that the flow and wire exceptions extend. checkFields parses the text, then for each set
 * bit looks up fields by names built with StringDecryptor and LookupStringDecryptor. The values it
 * looks up are discarded, so the only outcome is a normal return or a JSONException. The
 * DxAuthTzProxy given to the constructor is kept in a public field.
 */
package app.uaf.flow;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldChecker {
    public final DxAuthTzProxy proxy;

    public JsonFieldChecker(final DxAuthTzProxy proxy) {
        this.proxy = proxy;
    }

    // Throws JSONException when a field selected by the flags is missing or has the wrong type.
    public void checkFields(final String json, final int flags) throws JSONException {
        // Text that is not a JSON object fails here, even when flags is 0.
        final JSONObject jsonObject = new JSONObject(json);
        // Bit 1 requires a nested object that holds two int fields. Bits combine: flags 5 runs
        // this block and the bit 4 block, while flags 0 checks nothing beyond parsing.
        if ((flags & 1) != 0) {
            // A fresh seed is taken before each name lookup, and it only decides which first
            // argument valueOf receives.
            int seed = StringDecryptor.valueOf();
            final JSONObject header = jsonObject.getJSONObject(StringDecryptor.valueOf(seed * 3 % seed != 0
                    ? StringDecryptor.valueOf("", 75) : "", 6));
            seed = StringDecryptor.valueOf();
            header.getInt(StringDecryptor.valueOf(seed * 2 % seed != 0
                    ? StringDecryptor.valueOf("", 24) : "", 19));
            seed = StringDecryptor.valueOf();
            header.getInt(StringDecryptor.valueOf(seed * 4 % seed != 0
                    ? LookupStringDecryptor.equals(48, "") : "", 155));
        }
        // Bit 2 requires a top-level value that can be read as a long.
        if ((flags & 2) != 0) {
            final int seed = StringDecryptor.valueOf();
            jsonObject.getLong(StringDecryptor.valueOf(seed * 5 % seed != 0
                    ? LookupStringDecryptor.equals(1, "") : "", 1265));
        }
        // Bits 4 and 8 each require a top-level object. The blocks run in bit order, so the first
        // failure stops the rest.
        if ((flags & 4) != 0) {
            final int seed = StringDecryptor.valueOf();
            jsonObject.getJSONObject(StringDecryptor.valueOf(seed * 4 % seed != 0
                    ? StringDecryptor.valueOf("", 65) : "", 5));
        }
        if ((flags & 8) != 0) {
            final int seed = StringDecryptor.valueOf();
            jsonObject.getJSONObject(StringDecryptor.valueOf(seed * 4 % seed == 0 ? ""
                    : StringDecryptor.valueOf("", 82), 116));
        }
    }

    /**
     * Abstract checked base, so subclasses must call one of these two constructors.
     */
    public static abstract class ProtocolException extends Exception {
        public ProtocolException(String detailMessage) {
            super(detailMessage);
        }

        public ProtocolException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }


    /**
     * errorCode starts at 0 and is public, so callers set it after construction. Only a message
     * constructor exists, with no cause.
     */
    public static class InvalidInputException extends ProtocolException {
        public int errorCode = 0;

        public InvalidInputException(String detailMessage) {
            super(detailMessage);
        }
    }
}

package app.uaf.flow;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldChecker {
    public final DxAuthTzProxy proxy;

    public JsonFieldChecker(final DxAuthTzProxy proxy) {
        this.proxy = proxy;
    }

    // Throws JSONException when a field selected by the flags is missing or has the wrong type.
    public void checkFields(final String json, final int flags) throws JSONException {
        final JSONObject jsonObject = new JSONObject(json);
        if ((flags & 1) != 0) {
            int seed = rgbPalletteEntry$1.valueOf();
            final JSONObject header = jsonObject.getJSONObject(rgbPalletteEntry$1.valueOf(seed * 3 % seed != 0
                    ? rgbPalletteEntry$1.valueOf("", 75) : "", 6));
            seed = rgbPalletteEntry$1.valueOf();
            header.getInt(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0
                    ? rgbPalletteEntry$1.valueOf("", 24) : "", 19));
            seed = rgbPalletteEntry$1.valueOf();
            header.getInt(rgbPalletteEntry$1.valueOf(seed * 4 % seed != 0
                    ? AuthenticatorSignAssertion$1.equals(48, "") : "", 155));
        }
        if ((flags & 2) != 0) {
            final int seed = rgbPalletteEntry$1.valueOf();
            jsonObject.getLong(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0
                    ? AuthenticatorSignAssertion$1.equals(1, "") : "", 1265));
        }
        if ((flags & 4) != 0) {
            final int seed = rgbPalletteEntry$1.valueOf();
            jsonObject.getJSONObject(rgbPalletteEntry$1.valueOf(seed * 4 % seed != 0
                    ? rgbPalletteEntry$1.valueOf("", 65) : "", 5));
        }
        if ((flags & 8) != 0) {
            final int seed = rgbPalletteEntry$1.valueOf();
            jsonObject.getJSONObject(rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? ""
                    : rgbPalletteEntry$1.valueOf("", 82), 116));
        }
    }

    public static abstract class ProtocolException extends Exception {
        public ProtocolException(String detailMessage) {
            super(detailMessage);
        }

        public ProtocolException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }


    public static class InvalidInputException extends ProtocolException {
        public int errorCode = 0;

        public InvalidInputException(String detailMessage) {
            super(detailMessage);
        }
    }
}

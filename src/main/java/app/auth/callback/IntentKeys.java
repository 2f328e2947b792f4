package app.auth.callback;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

public class IntentKeys {
    public static String primaryKey;
    public static String secondaryKey;

    static {
        int seed = rgbPalletteEntry$1.valueOf();
        secondaryKey = rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? AuthenticatorSignAssertion$1.equals(73, "") : "", 24);
    }
}

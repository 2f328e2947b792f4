/*
 * Holds two shared static strings: the static initializer fills secondaryKey from a fresh seed
 * through StringDecryptor when the class first loads, while primaryKey starts as null.
 */
package app.auth.callback;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

public class IntentKeys {
    public static String primaryKey;
    public static String secondaryKey;

    static {
        int seed = StringDecryptor.valueOf();
        secondaryKey = StringDecryptor.valueOf(seed * 5 % seed != 0 ? LookupStringDecryptor.equals(73, "") : "", 24);
    }
}

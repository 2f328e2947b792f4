package app.auth.callback;

import android.content.Intent;

import app.state.AttestationTask;
import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

/**
 * Reports the outcome of a finished flow to the FIDO2 callback as an Intent.
 */
public class IntentResultHandler implements FlowCallback {

    public final Fido2Handler callback;
    public final AttestationTask state;

    @Override
    public void onComplete() {
        Map<String, Object> extras = state.extras;
        // Each text below is decoded at run time; the seed picks which encoded form is passed in.
        int seed;

        if (state.failed) {
            if (callback.fido2Callback != null) {
                var intent = new Intent(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(72, ""), 93));
                intent.setPackage(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? AuthenticatorSignAssertion$1.equals(106, "") : "", 3));
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 101), 6), rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? AuthenticatorSignAssertion$1.equals(16, "") : "", 341));
                callback.fido2Callback.onFailed(1, rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(6, ""), 152), intent);
            }
        } else if (state.signing) {
            if (callback.fido2Callback != null) {
                var intent = new Intent(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 5) : "", 131));
                intent.setPackage(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? AuthenticatorSignAssertion$1.equals(55, "") : "", 481));
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 125) : "", -16)
                        , rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(30, ""), 6));
                callback.fido2Callback.onFailed(1, rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 106) : "", 171), intent);
            }
        } else if (extras != null && extras.containsKey(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(125, ""), 123))) {
            String transToken = (String) extras.get(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 59) : "", -29));
            if (rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed == 0 ? "+,-." : AuthenticatorSignAssertion$1.equals(43, ""), 1083).equals(transToken)) {
                var intent = new Intent(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 117) : "", 259));
                intent.setPackage(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 79) : "", 5));
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 90) : "", 61), callback.pendingData);
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 96), 44), callback.lastPayload);
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 90) : "", 5), rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 74) : "", 154));
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(38, ""), 5), rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 4) : "", -41));
                rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed != 0 ? AuthenticatorSignAssertion$1.equals(76, "") : "", 305);
                rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 66), -53);
                if (callback.fido2Callback != null) {
                    callback.fido2Callback.onSuccess(1, transToken, intent);
                }
            } else if (callback.fido2Callback != null) {
                var intent = new Intent(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(38, ""), 171));
                intent.setPackage(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 5) : "", 34));
                intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? AuthenticatorSignAssertion$1.equals(123, "") : "", 158),
                        new StringBuilder().append((String) extras.get(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 55) : "", 329)))
                                .append(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(69, ""), 6))
                                .append(transToken).toString());
                Fido2Constant fido2Callback = callback.fido2Callback;
                fido2Callback.onFailed(1, rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 125) : "", 2745), intent);
            }
        } else if (callback.fido2Callback != null) {
            var intent = new Intent(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 5 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(80, ""), -16));
            intent.setPackage(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 92), 2067));
            intent.putExtra(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 3 % seed != 0 ? AuthenticatorSignAssertion$1.equals(28, "") : "", 3), rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 82), 146));
            callback.fido2Callback.onFailed(1, rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 2 % seed != 0 ? AuthenticatorSignAssertion$1.equals(68, "") : "", 23), intent);
        }
    }

    public IntentResultHandler(Fido2Handler callback, AttestationTask state) {
        this.callback = callback;
        this.state = state;
    }
}

package app.auth.callback;

import android.content.Intent;

import app.uaf.flow.callback.FlowCallback;
import app.uaf.flow.state.AuthState;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

public class IntentResultHandler2 implements FlowCallback {

    public final AuthState state;
    public final Fido2Handler controller;

    public IntentResultHandler2(Fido2Handler controller, AuthState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void onComplete() {

        Map<String, Object> result = state.result;
        // Every string below is decoded at runtime; a fresh seed picks the encoded input each time.
        int seed;

        if (state.cancelled) {

            if (controller.fido2Callback != null) {

                seed = rgbPalletteEntry$1.valueOf();
                Intent intent = new Intent(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 41) : "", 4));
                seed = rgbPalletteEntry$1.valueOf();
                intent.setPackage(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 54) : "", -34));
                seed = rgbPalletteEntry$1.valueOf();
                String extraKey = rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 20), 5);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(extraKey, rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 100) : "", 3245));

                Fido2Constant callback = controller.fido2Callback;
                seed = rgbPalletteEntry$1.valueOf();
                callback.onFailed(2,
                        rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(76, ""), 2385), intent);
            }

            return;
        }

        if (state.failed) {
            if (controller.fido2Callback != null) {

                seed = rgbPalletteEntry$1.valueOf();
                Intent intent = new Intent(rgbPalletteEntry$1.valueOf(seed * 4 % seed != 0 ? AuthenticatorSignAssertion$1.equals(50, "") : "", 3));
                seed = rgbPalletteEntry$1.valueOf();
                intent.setPackage(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0 ? AuthenticatorSignAssertion$1.equals(106, "") : "", 98));
                seed = rgbPalletteEntry$1.valueOf();
                String extraKey = rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(95, ""), 122);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(extraKey, rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 89), 142));

                Fido2Constant callback = controller.fido2Callback;
                seed = rgbPalletteEntry$1.valueOf();
                callback.onFailed(2,
                        rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(107, ""), 4), intent);
            }

            return;

        }

        if (result != null && result.containsKey(rgbPalletteEntry$1.valueOf((seed = rgbPalletteEntry$1.valueOf()) * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 78), 627))) {

            seed = rgbPalletteEntry$1.valueOf();
            String status = (String) result.get(rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(106, ""), -103));


            seed = rgbPalletteEntry$1.valueOf();
            if (rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "ghij" : rgbPalletteEntry$1.valueOf("", 105), 119).equals(status)) {

                seed = rgbPalletteEntry$1.valueOf();
                Intent intent = new Intent(rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 10), 1665));
                seed = rgbPalletteEntry$1.valueOf();
                intent.setPackage(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0 ? AuthenticatorSignAssertion$1.equals(79, "") : "", -36));


                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(30, ""), 135), controller.pendingData);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 11), 39), controller.lastPayload);


                seed = rgbPalletteEntry$1.valueOf();
                String extraKey = rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? AuthenticatorSignAssertion$1.equals(48, "") : "", -37);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(extraKey, rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 17) : "", 16));
                seed = rgbPalletteEntry$1.valueOf();
                extraKey = rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 96), -3);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(extraKey, rgbPalletteEntry$1.valueOf(seed * 2 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(112, ""), 4));

                Fido2Constant callback = controller.fido2Callback;
                if (callback != null) {
                    callback.onSuccess(2, status, intent);
                }

            } else {

                if (controller.fido2Callback != null) {
                    seed = rgbPalletteEntry$1.valueOf();
                    Intent intent = new Intent(rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 125), 176));
                    seed = rgbPalletteEntry$1.valueOf();
                    intent.setPackage(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 51) : "", 2223));
                    seed = rgbPalletteEntry$1.valueOf();
                    String extraKey = rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? AuthenticatorSignAssertion$1.equals(109, "") : "", 25);
                    seed = rgbPalletteEntry$1.valueOf();
                    String reason = (String) result.get(rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 53), 5));
                    seed = rgbPalletteEntry$1.valueOf();
                    intent.putExtra(extraKey, reason + rgbPalletteEntry$1.valueOf(seed * 5 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(48, ""), 2301) + status);

                    Fido2Constant callback = controller.fido2Callback;
                    seed = rgbPalletteEntry$1.valueOf();
                    callback.onFailed(2,
                            rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 41), 5), intent);
                }
            }

        } else {
            if (controller.fido2Callback != null) {

                seed = rgbPalletteEntry$1.valueOf();
                Intent intent = new Intent(rgbPalletteEntry$1.valueOf(seed * 5 % seed != 0 ? AuthenticatorSignAssertion$1.equals(3, "") : "", -17));
                seed = rgbPalletteEntry$1.valueOf();
                intent.setPackage(rgbPalletteEntry$1.valueOf(seed * 2 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 78) : "", 26));
                seed = rgbPalletteEntry$1.valueOf();
                String extraKey = rgbPalletteEntry$1.valueOf(seed * 3 % seed == 0 ? "" : AuthenticatorSignAssertion$1.equals(116, ""), 1107);
                seed = rgbPalletteEntry$1.valueOf();
                intent.putExtra(extraKey, rgbPalletteEntry$1.valueOf(seed * 4 % seed == 0 ? "" : rgbPalletteEntry$1.valueOf("", 30), 5));

                Fido2Constant callback = controller.fido2Callback;
                seed = rgbPalletteEntry$1.valueOf();
                callback.onFailed(2,
                        rgbPalletteEntry$1.valueOf(seed * 3 % seed != 0 ? rgbPalletteEntry$1.valueOf("", 97) : "", 1705), intent);

            }
        }


    }
}

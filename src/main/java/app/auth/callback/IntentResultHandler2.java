/*
 * Turns the finished state of an authentication flow into a single callback on the controller.
 * onComplete checks the AuthState in a fixed order: first the cancelled flag, then the failed
 * flag, then whether the result map holds a status entry and whether that status matches one
 * expected value. Each outcome builds an Intent with a package and string extras and passes it to
 * controller.fido2Callback. Only the matching status goes through onSuccess, every other outcome
 * through onFailed, and each call uses 2 as its first argument. The controller's callback,
 * pendingData and lastPayload are read when onComplete runs, not when the handler is built.
 */
package app.auth.callback;

import android.content.Intent;

import app.uaf.flow.callback.FlowCallback;
import app.auth.task.AuthState;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

public class IntentResultHandler2 implements FlowCallback {

    /**
     * Read only in onComplete, where its cancelled, failed and result fields decide which branch
     * runs.
     */
    public final AuthState state;
    /**
     * Supplies fido2Callback and, on success, pendingData and lastPayload; these are read from the
     * controller at completion time, so later changes to them on the controller are seen.
     */
    public final Fido2Handler controller;

    /**
     * Neither argument is checked here; onComplete dereferences both directly, so a null only
     * surfaces as a NullPointerException when the flow completes.
     */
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

            // With no callback registered, the cancel is dropped and no Intent is built.
            if (controller.fido2Callback != null) {

                seed = StringDecryptor.valueOf();
                Intent intent = new Intent(StringDecryptor.valueOf(seed * 2 % seed != 0 ? StringDecryptor.valueOf("", 41) : "", 4));
                seed = StringDecryptor.valueOf();
                intent.setPackage(StringDecryptor.valueOf(seed * 5 % seed != 0 ? StringDecryptor.valueOf("", 54) : "", -34));
                seed = StringDecryptor.valueOf();
                String extraKey = StringDecryptor.valueOf(seed * 2 % seed == 0 ? "" : StringDecryptor.valueOf("", 20), 5);
                seed = StringDecryptor.valueOf();
                intent.putExtra(extraKey, StringDecryptor.valueOf(seed * 2 % seed != 0 ? StringDecryptor.valueOf("", 100) : "", 3245));

                Fido2Constant callback = controller.fido2Callback;
                seed = StringDecryptor.valueOf();
                callback.onFailed(2,
                        StringDecryptor.valueOf(seed * 2 % seed == 0 ? "" : LookupStringDecryptor.equals(76, ""), 2385), intent);
            }

            // Returning here keeps the failed and result checks from also firing for a cancelled
            // flow.
            return;
        }

        if (state.failed) {
            if (controller.fido2Callback != null) {

                seed = StringDecryptor.valueOf();
                Intent intent = new Intent(StringDecryptor.valueOf(seed * 4 % seed != 0 ? LookupStringDecryptor.equals(50, "") : "", 3));
                seed = StringDecryptor.valueOf();
                intent.setPackage(StringDecryptor.valueOf(seed * 2 % seed != 0 ? LookupStringDecryptor.equals(106, "") : "", 98));
                seed = StringDecryptor.valueOf();
                String extraKey = StringDecryptor.valueOf(seed * 3 % seed == 0 ? "" : LookupStringDecryptor.equals(95, ""), 122);
                seed = StringDecryptor.valueOf();
                intent.putExtra(extraKey, StringDecryptor.valueOf(seed * 2 % seed == 0 ? "" : StringDecryptor.valueOf("", 89), 142));

                Fido2Constant callback = controller.fido2Callback;
                seed = StringDecryptor.valueOf();
                callback.onFailed(2,
                        StringDecryptor.valueOf(seed * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(107, ""), 4), intent);
            }

            return;

        }

        // A null map or a map without the status key falls to the final else branch; seed is
        // assigned inside the condition because on this path nothing before it has given seed a
        // value, which Java requires before it is read.
        if (result != null && result.containsKey(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 78), 627))) {

            seed = StringDecryptor.valueOf();
            // The cast throws ClassCastException if the stored value is not a String; a key mapped
            // to null yields a null status.
            String status = (String) result.get(StringDecryptor.valueOf(seed * 3 % seed == 0 ? "" : LookupStringDecryptor.equals(106, ""), -103));


            seed = StringDecryptor.valueOf();
            // Calling equals on the decoded literal rather than on status means a null status
            // compares false and takes the failure branch instead of throwing.
            if (StringDecryptor.valueOf(seed * 2 % seed == 0 ? "ghij" : StringDecryptor.valueOf("", 105), 119).equals(status)) {

                seed = StringDecryptor.valueOf();
                Intent intent = new Intent(StringDecryptor.valueOf(seed * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 10), 1665));
                seed = StringDecryptor.valueOf();
                intent.setPackage(StringDecryptor.valueOf(seed * 2 % seed != 0 ? LookupStringDecryptor.equals(79, "") : "", -36));


                seed = StringDecryptor.valueOf();
                // Both payload extras are taken from the controller as they stand at this moment,
                // so they must be set before the flow completes.
                intent.putExtra(StringDecryptor.valueOf(seed * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(30, ""), 135), controller.pendingData);
                seed = StringDecryptor.valueOf();
                intent.putExtra(StringDecryptor.valueOf(seed * 5 % seed == 0 ? "" : StringDecryptor.valueOf("", 11), 39), controller.lastPayload);


                seed = StringDecryptor.valueOf();
                String extraKey = StringDecryptor.valueOf(seed * 5 % seed != 0 ? LookupStringDecryptor.equals(48, "") : "", -37);
                seed = StringDecryptor.valueOf();
                intent.putExtra(extraKey, StringDecryptor.valueOf(seed * 5 % seed != 0 ? StringDecryptor.valueOf("", 17) : "", 16));
                seed = StringDecryptor.valueOf();
                extraKey = StringDecryptor.valueOf(seed * 2 % seed == 0 ? "" : StringDecryptor.valueOf("", 96), -3);
                seed = StringDecryptor.valueOf();
                intent.putExtra(extraKey, StringDecryptor.valueOf(seed * 2 % seed == 0 ? "" : LookupStringDecryptor.equals(112, ""), 4));

                Fido2Constant callback = controller.fido2Callback;
                // Unlike the failure paths, this Intent is built before the null check, so its
                // extras are assembled even when no callback is registered.
                if (callback != null) {
                    callback.onSuccess(2, status, intent);
                }

            } else {

                if (controller.fido2Callback != null) {
                    seed = StringDecryptor.valueOf();
                    Intent intent = new Intent(StringDecryptor.valueOf(seed * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 125), 176));
                    seed = StringDecryptor.valueOf();
                    intent.setPackage(StringDecryptor.valueOf(seed * 5 % seed != 0 ? StringDecryptor.valueOf("", 51) : "", 2223));
                    seed = StringDecryptor.valueOf();
                    String extraKey = StringDecryptor.valueOf(seed * 5 % seed != 0 ? LookupStringDecryptor.equals(109, "") : "", 25);
                    seed = StringDecryptor.valueOf();
                    // A missing reason entry gives null, which the concatenation below renders as
                    // the text null before the separator and status.
                    String reason = (String) result.get(StringDecryptor.valueOf(seed * 5 % seed == 0 ? "" : StringDecryptor.valueOf("", 53), 5));
                    seed = StringDecryptor.valueOf();
                    intent.putExtra(extraKey, reason + StringDecryptor.valueOf(seed * 5 % seed == 0 ? "" : LookupStringDecryptor.equals(48, ""), 2301) + status);

                    Fido2Constant callback = controller.fido2Callback;
                    seed = StringDecryptor.valueOf();
                    // The same code 2 is passed as on the other failure paths, so only the message
                    // and the Intent extras tell these outcomes apart.
                    callback.onFailed(2,
                            StringDecryptor.valueOf(seed * 3 % seed == 0 ? "" : StringDecryptor.valueOf("", 41), 5), intent);
                }
            }

        } else {
            // Reached when the flow was neither cancelled nor failed yet left no status entry to
            // read.
            if (controller.fido2Callback != null) {

                seed = StringDecryptor.valueOf();
                Intent intent = new Intent(StringDecryptor.valueOf(seed * 5 % seed != 0 ? LookupStringDecryptor.equals(3, "") : "", -17));
                seed = StringDecryptor.valueOf();
                intent.setPackage(StringDecryptor.valueOf(seed * 2 % seed != 0 ? StringDecryptor.valueOf("", 78) : "", 26));
                seed = StringDecryptor.valueOf();
                String extraKey = StringDecryptor.valueOf(seed * 3 % seed == 0 ? "" : LookupStringDecryptor.equals(116, ""), 1107);
                seed = StringDecryptor.valueOf();
                intent.putExtra(extraKey, StringDecryptor.valueOf(seed * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 30), 5));

                Fido2Constant callback = controller.fido2Callback;
                seed = StringDecryptor.valueOf();
                callback.onFailed(2,
                        StringDecryptor.valueOf(seed * 3 % seed != 0 ? StringDecryptor.valueOf("", 97) : "", 1705), intent);

            }
        }


    }
}

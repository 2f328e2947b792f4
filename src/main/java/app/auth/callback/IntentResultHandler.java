/*
 * Turns the end state of an attestation task into one report to the FIDO2 listener held by a
 * Fido2Handler. onComplete checks the task's failed flag first, then its signing flag, then
 * whether its extras carry a token. Each outcome builds an Intent with a package and extras, then
 * calls onFailed or onSuccess, passing request code 1 every time. Success is reported only when
 * the token matches a fixed text, and in that case the handler's pendingData and lastPayload go
 * along with it. When the handler has no listener, no report is made.
 */
package app.auth.callback;

import android.content.Intent;

import app.auth.task.AttestationTask;
import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

/**
 * Reports the outcome of a finished flow to the FIDO2 callback as an Intent.
 */
public class IntentResultHandler implements FlowCallback {

    /**
     * Supplies the listener through fido2Callback, plus pendingData and lastPayload; this class
     * only reads it.
     */
    public final Fido2Handler callback;
    /**
     * Task whose failed and signing flags and extras map decide which branch runs; onComplete only
     * reads them.
     */
    public final AttestationTask state;

    /**
     * The checks run in priority order, so a task that is both failed and signing is reported
     * through the failed branch.
     */
    @Override
    public void onComplete() {
        // The map is read once so the null check and later lookups use the same reference; a null
        // map falls through to the last, generic failure branch.
        Map<String, Object> extras = state.extras;
        // Each text below is decoded at run time; the seed picks which encoded form is passed in.
        int seed;

        // A failed task yields onFailed with an Intent carrying one fixed extra.
        if (state.failed) {
            if (callback.fido2Callback != null) {
                var intent = new Intent(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(72, ""), 93));
                intent.setPackage(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? LookupStringDecryptor.equals(106, "") : "", 3));
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 101), 6), StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? LookupStringDecryptor.equals(16, "") : "", 341));
                callback.fido2Callback.onFailed(1, StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : LookupStringDecryptor.equals(6, ""), 152), intent);
            }
        } else if (state.signing) {
            // The signing state is also reported as a failure, with its own action, package and
            // extra text.
            if (callback.fido2Callback != null) {
                var intent = new Intent(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? StringDecryptor.valueOf("", 5) : "", 131));
                intent.setPackage(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? LookupStringDecryptor.equals(55, "") : "", 481));
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? StringDecryptor.valueOf("", 125) : "", -16)
                        , StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed == 0 ? "" : LookupStringDecryptor.equals(30, ""), 6));
                callback.fido2Callback.onFailed(1, StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? StringDecryptor.valueOf("", 106) : "", 171), intent);
            }
        } else if (extras != null && extras.containsKey(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed == 0 ? "" : LookupStringDecryptor.equals(125, ""), 123))) {
            // The cast throws ClassCastException if the stored value is not a String; a missing
            // value gives null.
            String transToken = (String) extras.get(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed != 0 ? StringDecryptor.valueOf("", 59) : "", -29));
            // Calling equals on the fixed text keeps a null token from throwing, so a null token
            // simply takes the mismatch branch.
            if (StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed == 0 ? "+,-." : LookupStringDecryptor.equals(43, ""), 1083).equals(transToken)) {
                // This Intent is built before the listener null check below, so with no listener
                // the work is done and then dropped.
                var intent = new Intent(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed != 0 ? StringDecryptor.valueOf("", 117) : "", 259));
                intent.setPackage(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? StringDecryptor.valueOf("", 79) : "", 5));
                // A success carries the handler's pendingData and lastPayload as extras, together
                // with two fixed key/value pairs.
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed != 0 ? StringDecryptor.valueOf("", 90) : "", 61), callback.pendingData);
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed == 0 ? "" : StringDecryptor.valueOf("", 96), 44), callback.lastPayload);
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? StringDecryptor.valueOf("", 90) : "", 5), StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? StringDecryptor.valueOf("", 74) : "", 154));
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed == 0 ? "" : LookupStringDecryptor.equals(38, ""), 5), StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? StringDecryptor.valueOf("", 4) : "", -41));
                StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed != 0 ? LookupStringDecryptor.equals(76, "") : "", 305);
                StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 66), -53);
                if (callback.fido2Callback != null) {
                    // transToken is passed as the message, so the listener receives the matched
                    // token itself.
                    callback.fido2Callback.onSuccess(1, transToken, intent);
                }
            } else if (callback.fido2Callback != null) {
                // Mismatch case: the extra joins the stored value, a fixed separator and the token
                // in that order, and StringBuilder writes a null value as the text null, so a
                // missing value with token abc gives null, the separator, then abc.
                var intent = new Intent(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed == 0 ? "" : LookupStringDecryptor.equals(38, ""), 171));
                intent.setPackage(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed != 0 ? StringDecryptor.valueOf("", 5) : "", 34));
                intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? LookupStringDecryptor.equals(123, "") : "", 158),
                        new StringBuilder().append((String) extras.get(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? StringDecryptor.valueOf("", 55) : "", 329)))
                                .append(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed == 0 ? "" : LookupStringDecryptor.equals(69, ""), 6))
                                .append(transToken).toString());
                Fido2Constant fido2Callback = callback.fido2Callback;
                fido2Callback.onFailed(1, StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed != 0 ? StringDecryptor.valueOf("", 125) : "", 2745), intent);
            }
        } else if (callback.fido2Callback != null) {
            // Reached when extras is null or lacks the checked key; it is reported as a plain
            // failure.
            var intent = new Intent(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 5 % seed == 0 ? "" : LookupStringDecryptor.equals(80, ""), -16));
            intent.setPackage(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed == 0 ? "" : StringDecryptor.valueOf("", 92), 2067));
            intent.putExtra(StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 3 % seed != 0 ? LookupStringDecryptor.equals(28, "") : "", 3), StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 4 % seed == 0 ? "" : StringDecryptor.valueOf("", 82), 146));
            callback.fido2Callback.onFailed(1, StringDecryptor.valueOf((seed = StringDecryptor.valueOf()) * 2 % seed != 0 ? LookupStringDecryptor.equals(68, "") : "", 23), intent);
        }
    }

    /**
     * Both references are stored as given; a null task or handler makes onComplete throw
     * NullPointerException, since every path reads state and then a field of callback.
     */
    public IntentResultHandler(Fido2Handler callback, AttestationTask state) {
        this.callback = callback;
        this.state = state;
    }
}

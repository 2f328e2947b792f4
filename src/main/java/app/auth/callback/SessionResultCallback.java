/*
 * Handles the activity result from the FIDO2 credential UI and turns it into either a background
 * attestation step or a failure report. A RESULT_OK that carries a serialized PublicKeyCredential
 * with a non-error response goes to an AttestationTask on the shared AsyncTask thread pool, and an
 * IntentResultHandler is attached to report the outcome. Every other outcome (no data, no
 * credential extra, an authenticator error, a cancel or any other result code) builds an Intent
 * with an action, a package and one string extra. That Intent is passed to fido2Callback.onFailed
 * with code 1. Each failure path is skipped when fido2Callback is null.
 */
package app.auth.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.auth.task.AttestationTask;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public class SessionResultCallback implements ActivityResultCallback {

    /**
     * This handler supplies fido2Callback, which receives the failures, and activityRef, which
     * supplies the Activity for the attestation task.
     */
    public final Fido2Handler session;

    public SessionResultCallback(Fido2Handler fido2Handler) {

        this.session = fido2Handler;
    }

    @Override
    public void onActivityResult(Object result) {

        // The cast holds only if the launcher delivers ActivityResult objects, which is what the
        // IntentSenderRequest contract produces.
        ActivityResult activityResult = (ActivityResult) result;

        if (activityResult.getResultCode()
                ==
                Activity.RESULT_OK) {

            Intent data = activityResult.getData();
            // With RESULT_OK but no data Intent there is nothing to deserialize, so the method
            // reports a failure and returns.
            if (data == null) {

                if (session.fido2Callback != null) {

                    int seed;
                    // Each failure Intent is built the same way: an action string, a target
                    // package and one string extra, all taken from LookupStringDecryptor.
                    Intent intent = new Intent(LookupStringDecryptor.decrypt(125, (seed = LookupStringDecryptor.seed()) * 5 % seed != 0 ? LookupStringDecryptor.decrypt(59, "") : ""));
                    int seed1 = LookupStringDecryptor.seed();
                    intent.setPackage(LookupStringDecryptor.decrypt(108, seed1 * 2 % seed1 != 0 ? LookupStringDecryptor.decrypt(61, "") : ""));
                    int seed2 = LookupStringDecryptor.seed();
                    String extraKey = LookupStringDecryptor.decrypt(114, seed2 * 3 % seed2 != 0 ? LookupStringDecryptor.decrypt(70, "") : "");
                    int seed3 = LookupStringDecryptor.seed();
                    intent.putExtra(extraKey,

                                    LookupStringDecryptor.decrypt(130, seed3 * 4 % seed3 != 0 ? StringDecryptor.decrypt("", 76) : ""));

                    int seed4 = LookupStringDecryptor.seed();
                    // The first argument is 1 on every failure path in this method, so a receiver
                    // can tell the failures apart only by the message and the Intent.
                    session.fido2Callback.onFailed(
                            1,
                                    LookupStringDecryptor.decrypt(86, seed4 * 4 % seed4 != 0 ? StringDecryptor.decrypt("", 88) : ""), intent);

                }

                // The method returns whether or not a callback was set, so the credential lookup
                // below never runs on a null Intent.
                return;
            }

            byte[] serializedPublicKeyCredential;

            int seed = LookupStringDecryptor.seed();
            // The extra holds the credential as bytes; deserializeFromBytes rebuilds it, and
            // getResponse then yields either an error response or an authenticator response.
            if ((serializedPublicKeyCredential = data.getByteArrayExtra(LookupStringDecryptor.decrypt(81, seed * 2 % seed == 0 ? "" : StringDecryptor.decrypt("", 3)))) != null) {

                AuthenticatorResponse authenticatorResponse =

                        PublicKeyCredential.deserializeFromBytes(serializedPublicKeyCredential).getResponse();

                // An error response ends the flow here, and its message is appended to the extra's
                // value so that the receiver of onFailed can see why the authenticator refused.
                if (authenticatorResponse instanceof AuthenticatorErrorResponse) {

                    AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) authenticatorResponse;

                    // The decoded values and the error message here are not used.
                    int seed1 = LookupStringDecryptor.seed();
                    LookupStringDecryptor.decrypt(259, seed1 * 5 % seed1 == 0 ? "" : StringDecryptor.decrypt("", 80));
                    int seed2 = LookupStringDecryptor.seed();
                    LookupStringDecryptor.decrypt(6, seed2 * 2 % seed2 != 0 ? StringDecryptor.decrypt("", 94) : "");
                    authenticatorErrorResponse.getErrorMessage();

                    if (session.fido2Callback != null) {

                        int seed3;
                        Intent intent = new Intent(LookupStringDecryptor.decrypt(4, (seed3 = LookupStringDecryptor.seed()) * 3 % seed3 != 0 ? StringDecryptor.decrypt("", 97) : ""));
                        int seed4 = LookupStringDecryptor.seed();
                        intent.setPackage(LookupStringDecryptor.decrypt(162, seed4 * 2 % seed4 != 0 ? StringDecryptor.decrypt("", 20) : ""));
                        int seed5 = LookupStringDecryptor.seed();
                        String extraKey = LookupStringDecryptor.decrypt(-95, seed5 * 2 % seed5 != 0 ? StringDecryptor.decrypt("", 31) : "");
                        int seed6 = LookupStringDecryptor.seed();
                        intent.putExtra(extraKey,

                                LookupStringDecryptor.decrypt(3, seed6 * 5 % seed6 != 0 ? StringDecryptor.decrypt("", 62) : "")
                                + authenticatorErrorResponse.getErrorMessage());

                        int seed7 = LookupStringDecryptor.seed();
                        session.fido2Callback.onFailed(
                                1,
                                        LookupStringDecryptor.decrypt(1925, seed7 * 5 % seed7 == 0 ? "" : StringDecryptor.decrypt("", 95)),
                                intent);

                    }

                    // This return keeps an error response from reaching the attestation cast
                    // below.
                    return;
                }

                int seed1 = LookupStringDecryptor.seed();
                LookupStringDecryptor.decrypt(1173, seed1 * 5 % seed1 == 0 ? "" : StringDecryptor.decrypt("", 38));
                int seed2 = LookupStringDecryptor.seed();
                LookupStringDecryptor.decrypt(144, seed2 * 2 % seed2 != 0 ? StringDecryptor.decrypt("", 75) : "");
                // Any response that is not an error is treated as an attestation, which is the
                // response shape a registration produces.
                AuthenticatorAttestationResponse attestation = (AuthenticatorAttestationResponse) authenticatorResponse;

                // Process the attestation in the background and report through the result handler.
                AttestationTask task = new AttestationTask(session.activityRef.get(), attestation);
                // The result handler is added to the task's listeners before execution starts, so
                // it is in place before the background work can finish.
                IntentResultHandler resultHandler = new IntentResultHandler(session, task);
                task.listeners.add(resultHandler);
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks rather
                // than queue behind them on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                return;
            }

            // This point is reached only when RESULT_OK arrived with data but without the
            // credential bytes extra.
            if (session.fido2Callback == null) {
                return;
            }

            int seed1;
            Intent intent = new Intent(LookupStringDecryptor.decrypt(-28, (seed1 = LookupStringDecryptor.seed()) * 3 % seed1 == 0 ? "" : StringDecryptor.decrypt("", 72)));
            int seed2 = LookupStringDecryptor.seed();
            intent.setPackage(LookupStringDecryptor.decrypt(5, seed2 * 2 % seed2 != 0 ? LookupStringDecryptor.decrypt(120, "") : ""));
            int seed3 = LookupStringDecryptor.seed();
            String extraKey = LookupStringDecryptor.decrypt(40, seed3 * 5 % seed3 != 0 ? LookupStringDecryptor.decrypt(3, "") : "");
            int seed4 = LookupStringDecryptor.seed();
            intent.putExtra(extraKey,

                    LookupStringDecryptor.decrypt(2499, seed4 * 4 % seed4 == 0 ? "" : StringDecryptor.decrypt("", 119)));

            int seed5 = LookupStringDecryptor.seed();
            session.fido2Callback.onFailed(
                    1,
                    LookupStringDecryptor.decrypt(1449, seed5 * 5 % seed5 == 0 ? "" : StringDecryptor.decrypt("", 60)),
                    intent);

        } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {

            // A user cancel is reported through the same onFailed code 1 as the other failures;
            // only the looked-up strings differ.
            if (session.fido2Callback == null) {
                return;
            }

            int seed;
            Intent intent = new Intent(LookupStringDecryptor.decrypt(3, (seed = LookupStringDecryptor.seed()) * 5 % seed != 0 ? LookupStringDecryptor.decrypt(125, "") : ""));
            int seed1 = LookupStringDecryptor.seed();
            intent.setPackage(LookupStringDecryptor.decrypt(4, seed1 * 3 % seed1 == 0 ? "" : StringDecryptor.decrypt("", 6)));
            int seed2 = LookupStringDecryptor.seed();
            String extraKey = LookupStringDecryptor.decrypt(2337, seed2 * 5 % seed2 != 0 ? StringDecryptor.decrypt("", 34) : "");
            int seed3 = LookupStringDecryptor.seed();
            intent.putExtra(extraKey,

                    LookupStringDecryptor.decrypt(8, seed3 * 5 % seed3 != 0 ? StringDecryptor.decrypt("", 105) : ""));

            int seed4 = LookupStringDecryptor.seed();
            session.fido2Callback.onFailed(
                    1,
                    LookupStringDecryptor.decrypt(1403, seed4 * 2 % seed4 != 0 ? LookupStringDecryptor.decrypt(91, "") : ""),
                    intent);

        } else {

            // Any result code other than OK or CANCELED takes this path and also reports failure
            // with code 1.
            if (session.fido2Callback == null) {
                return;
            }

            int seed;
            Intent intent = new Intent(LookupStringDecryptor.decrypt(4, (seed = LookupStringDecryptor.seed()) * 2 % seed != 0 ? LookupStringDecryptor.decrypt(39, "") : ""));
            int seed1 = LookupStringDecryptor.seed();
            intent.setPackage(LookupStringDecryptor.decrypt(-64, seed1 * 5 % seed1 != 0 ? StringDecryptor.decrypt("", 17) : ""));
            int seed2 = LookupStringDecryptor.seed();
            String extraKey = LookupStringDecryptor.decrypt(7, seed2 * 2 % seed2 != 0 ? LookupStringDecryptor.decrypt(28, "") : "");
            int seed3 = LookupStringDecryptor.seed();
            intent.putExtra(extraKey,

                    LookupStringDecryptor.decrypt(5, seed3 * 2 % seed3 != 0 ? StringDecryptor.decrypt("", 49) : ""));

            int seed4 = LookupStringDecryptor.seed();
            session.fido2Callback.onFailed(
                    1,
                    LookupStringDecryptor.decrypt(559, seed4 * 4 % seed4 == 0 ? "" : StringDecryptor.decrypt("", 46)),
                    intent);
        }

    }
}

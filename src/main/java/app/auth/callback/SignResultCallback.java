/*
 * Handles the result of a FIDO2 signing activity and sends the outcome to the shared Fido2Handler.
 * A successful result carrying credential bytes is parsed into a PublicKeyCredential. An assertion
 * is handed to a background AuthState task, whose listener reports back through the same handler.
 * Every other case ends in a call to the handler's fido2Callback.onFailed with code 2 and a
 * prepared Intent. When fido2Callback is null, those cases end with no report.
 */
package app.auth.callback;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.auth.task.AuthState;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

/**
 * Implemented with the raw ActivityResultCallback type, so the result arrives as Object and must
 * be cast in onActivityResult.
 */
public class SignResultCallback implements ActivityResultCallback {
    /**
     * Shared with the rest of the flow: fido2Callback receives failures, and lastPayload feeds the
     * verification task. Both are read only when a result arrives, not when this object is built.
     */
    public final Fido2Handler session;

    @Override
    public void onActivityResult(Object obj) {
        // The cast assumes this callback is registered for an activity-result contract that yields
        // ActivityResult; any other type throws ClassCastException here.
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so the signing activity finished normally, though its data may
        // still be missing or hold an error.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            // With no result Intent there is nothing to parse, so this path can only fail. It is
            // reported only if a failure callback is registered.
            if (data == null) {
                if (this.session.fido2Callback != null) {
                    int equals = LookupStringDecryptor.equals();
                    // Each failure branch builds an Intent with an action, a target package and
                    // one string extra, then passes it as the third argument to onFailed.
                    Intent intent = new Intent(LookupStringDecryptor.equals(145, equals * 5 % equals == 0 ? "" : StringDecryptor.valueOf("", 80)));
                    int equals1 = LookupStringDecryptor.equals();
                    intent.setPackage(LookupStringDecryptor.equals(154, equals1 * 4 % equals1 == 0 ? "" : StringDecryptor.valueOf("", 52)));
                    int equals2 = LookupStringDecryptor.equals();
                    String key = LookupStringDecryptor.equals(8, equals2 * 5 % equals2 == 0 ? "" : StringDecryptor.valueOf("", 68));
                    int equals3 = LookupStringDecryptor.equals();
                    intent.putExtra(key, LookupStringDecryptor.equals(5, equals3 * 3 % equals3 == 0 ? "" : StringDecryptor.valueOf("", 23)));
                    Fido2Constant callback = this.session.fido2Callback;
                    int equals4 = LookupStringDecryptor.equals();
                    // Returning right after the report keeps the code below from reading a null
                    // Intent.
                    callback.onFailed(2, LookupStringDecryptor.equals(-14, equals4 * 2 % equals4 == 0 ? "" : LookupStringDecryptor.equals(76, "")), intent);
                    return;
                }
                return;
            }
            int equals = LookupStringDecryptor.equals();
            // The credential comes back serialized as a byte array under a string key. A null here
            // means the extra was absent and is handled by the else branch at the bottom.
            byte[] byteArrayExtra = data.getByteArrayExtra(LookupStringDecryptor.equals(109, equals * 4 % equals == 0 ? "" : LookupStringDecryptor.equals(122, "")));
            if (byteArrayExtra != null) {
                // deserializeFromBytes rebuilds the PublicKeyCredential. Its response is either an
                // error response from the authenticator or the credential's normal response.
                AuthenticatorResponse response = PublicKeyCredential.deserializeFromBytes(byteArrayExtra).getResponse();
                // The authenticator itself refused or failed. The flow stops here, and no
                // verification task is started.
                if (response instanceof AuthenticatorErrorResponse) {
                    AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) response;
                    int equals1 = LookupStringDecryptor.equals();
                    LookupStringDecryptor.equals(209, equals1 * 5 % equals1 == 0 ? "" : StringDecryptor.valueOf("", 117));
                    int equals2 = LookupStringDecryptor.equals();
                    LookupStringDecryptor.equals(783, equals2 * 4 % equals2 == 0 ? "" : LookupStringDecryptor.equals(20, ""));
                    authenticatorErrorResponse.getErrorMessage();
                    if (this.session.fido2Callback != null) {
                        int equals3 = LookupStringDecryptor.equals();
                        Intent intent2 = new Intent(LookupStringDecryptor.equals(16, equals3 * 5 % equals3 != 0 ? LookupStringDecryptor.equals(68, "") : ""));
                        int equals4 = LookupStringDecryptor.equals();
                        intent2.setPackage(LookupStringDecryptor.equals(83, equals4 * 4 % equals4 != 0 ? LookupStringDecryptor.equals(93, "") : ""));
                        int equals5 = LookupStringDecryptor.equals();
                        String key = LookupStringDecryptor.equals(-30, equals5 * 4 % equals5 == 0 ? "" : LookupStringDecryptor.equals(100, ""));
                        // The extra's value is a fixed prefix followed by the authenticator's
                        // error message. For example, a prefix P and a message M give the text P
                        // then M with nothing added between them.
                        StringBuilder sb = new StringBuilder();
                        int equals6 = LookupStringDecryptor.equals();
                        sb.append(LookupStringDecryptor.equals(465, equals6 * 2 % equals6 != 0 ? LookupStringDecryptor.equals(52, "") : ""));
                        sb.append(authenticatorErrorResponse.getErrorMessage());
                        intent2.putExtra(key, sb.toString());
                        Fido2Constant callback = this.session.fido2Callback;
                        int equals7 = LookupStringDecryptor.equals();
                        callback.onFailed(2, LookupStringDecryptor.equals(167, equals7 * 2 % equals7 == 0 ? "" : StringDecryptor.valueOf("", 81)), intent2);
                        return;
                    }
                    return;
                }
                // Any non-error response is treated as an assertion. The cast below throws
                // ClassCastException if it is some other AuthenticatorResponse type, such as an
                // attestation response.
                int equals1 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(5, equals1 * 4 % equals1 != 0 ? StringDecryptor.valueOf("", 19) : "");
                int equals2 = LookupStringDecryptor.equals();
                LookupStringDecryptor.equals(87, equals2 * 2 % equals2 == 0 ? "" : LookupStringDecryptor.equals(117, ""));
                // Verify the assertion in the background and report through the handler
                AuthState authState = new AuthState(this.session.lastPayload, (AuthenticatorAssertionResponse) response);
                // The listener is added before the task starts so it cannot miss the completion.
                // It gets the same handler, so success and failure from verification reach the
                // same callback.
                authState.listeners.add(new IntentResultHandler2(this.session, authState));
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queuing on the default serial executor.
                authState.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (this.session.fido2Callback != null) {
                int equals1 = LookupStringDecryptor.equals();
                Intent intent3 = new Intent(LookupStringDecryptor.equals(6, equals1 * 2 % equals1 == 0 ? "" : StringDecryptor.valueOf("", 126)));
                int equals2 = LookupStringDecryptor.equals();
                intent3.setPackage(LookupStringDecryptor.equals(2583, equals2 * 2 % equals2 == 0 ? "" : LookupStringDecryptor.equals(76, "")));
                int equals3 = LookupStringDecryptor.equals();
                String key = LookupStringDecryptor.equals(-21, equals3 * 2 % equals3 != 0 ? LookupStringDecryptor.equals(120, "") : "");
                int equals4 = LookupStringDecryptor.equals();
                intent3.putExtra(key, LookupStringDecryptor.equals(3111, equals4 * 4 % equals4 == 0 ? "" : LookupStringDecryptor.equals(34, "")));
                Fido2Constant callback = this.session.fido2Callback;
                int equals5 = LookupStringDecryptor.equals();
                callback.onFailed(2, LookupStringDecryptor.equals(63, equals5 * 5 % equals5 == 0 ? "" : StringDecryptor.valueOf("", 66)), intent3);
            }
        } else if (activityResult.getResultCode() == 0) {
            if (this.session.fido2Callback != null) {
                int equals = LookupStringDecryptor.equals();
                Intent intent4 = new Intent(LookupStringDecryptor.equals(44, equals * 2 % equals != 0 ? StringDecryptor.valueOf("", 44) : ""));
                int equals1 = LookupStringDecryptor.equals();
                intent4.setPackage(LookupStringDecryptor.equals(77, equals1 * 4 % equals1 != 0 ? StringDecryptor.valueOf("", 28) : ""));
                int equals2 = LookupStringDecryptor.equals();
                String key = LookupStringDecryptor.equals(32, equals2 * 4 % equals2 == 0 ? "" : LookupStringDecryptor.equals(124, ""));
                int equals3 = LookupStringDecryptor.equals();
                intent4.putExtra(key, LookupStringDecryptor.equals(-51, equals3 * 4 % equals3 != 0 ? StringDecryptor.valueOf("", 97) : ""));
                Fido2Constant callback = this.session.fido2Callback;
                int equals4 = LookupStringDecryptor.equals();
                callback.onFailed(2, LookupStringDecryptor.equals(-80, equals4 * 5 % equals4 == 0 ? "" : StringDecryptor.valueOf("", 21)), intent4);
            }
        } else if (this.session.fido2Callback != null) {
            int equals = LookupStringDecryptor.equals();
            Intent intent5 = new Intent(LookupStringDecryptor.equals(83, equals * 3 % equals != 0 ? LookupStringDecryptor.equals(65, "") : ""));
            int equals1 = LookupStringDecryptor.equals();
            intent5.setPackage(LookupStringDecryptor.equals(275, equals1 * 5 % equals1 != 0 ? LookupStringDecryptor.equals(20, "") : ""));
            int equals2 = LookupStringDecryptor.equals();
            String key = LookupStringDecryptor.equals(-59, equals2 * 5 % equals2 == 0 ? "" : LookupStringDecryptor.equals(60, ""));
            int equals3 = LookupStringDecryptor.equals();
            intent5.putExtra(key, LookupStringDecryptor.equals(-26, equals3 * 4 % equals3 == 0 ? "" : StringDecryptor.valueOf("", 51)));
            Fido2Constant callback = this.session.fido2Callback;
            int equals4 = LookupStringDecryptor.equals();
            callback.onFailed(2, LookupStringDecryptor.equals(693, equals4 * 2 % equals4 == 0 ? "" : StringDecryptor.valueOf("", 51)), intent5);
        }
    }

    /**
     * The handler is stored but not checked. A null handler surfaces as a NullPointerException
     * only when a result arrives.
     */
    public SignResultCallback(Fido2Handler dxFido2Sess) {
        this.session = dxFido2Sess;
    }
}

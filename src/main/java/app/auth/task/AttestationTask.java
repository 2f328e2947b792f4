/*
 * Sends a finished FIDO2 attestation to /register/result off the main thread. The key handle,
 * client data and attestation object are each encoded with Base64 flag 11 (URL_SAFE | NO_WRAP |
 * NO_PADDING) and sent along with the app's package name. onPostExecute puts the mapped answer, or
 * null, in extras and calls each listener's onComplete. Any IOException or JSONException sets
 * failed and yields null.
 */
package app.auth.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.common.RpClient;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts the authenticator's attestation to the relying party to finish a registration; extras holds
 * its answer.
 */
public class AttestationTask extends AsyncTask<Void, Void, Map<String, Object>> {
    public final String packageName;
    public final AuthenticatorAttestationResponse response;
    public final List<FlowCallback> listeners = new ArrayList<>();
    public Map<String, Object> extras;
    public boolean failed;
    public boolean signing;

    public AttestationTask(Context context, AuthenticatorAttestationResponse response) {
        // Only the package name is kept, so the task holds no reference to the context.
        this.packageName = context.getPackageName();
        this.response = response;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... voids) {
        try {
            return RpClient.toMap(RpClient.post("/register/result", new JSONObject()
                    .put("packageName", packageName)
                    .put("id", Base64.encodeToString(response.getKeyHandle(), 11))
                    .put("clientDataJSON", Base64.encodeToString(response.getClientDataJSON(), 11))
                    .put("attestationObject", Base64.encodeToString(response.getAttestationObject(), 11))));
        } catch (IOException | JSONException e) {
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        extras = result;
        for (FlowCallback listener : listeners) {
            listener.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation sets signing, not failed, and still notifies the listeners with extras
        // null.
        signing = true;
        onPostExecute(null);
    }
}

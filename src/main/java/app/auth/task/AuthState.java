/*
 * Sends a FIDO2 assertion for a qrid to /auth/result off the main thread and turns the answer into
 * a map. onPostExecute stores that map in result and calls each listener's onComplete. After an
 * IOException or JSONException, which also set failed, the stored value is null. onCancelled sets
 * cancelled and goes the same way with null.
 */
package app.auth.task;

import android.os.AsyncTask;
import android.util.Base64;

import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.common.RpClient;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts the authenticator's assertion for a qrid to the relying party to finish an authentication;
 * result holds its answer.
 */
public class AuthState extends AsyncTask<Void, Void, Map<String, Object>> {
    public final String qrid;
    public final AuthenticatorAssertionResponse response;
    public final List<FlowCallback> listeners = new ArrayList<>();
    public Map<String, Object> result;
    public boolean cancelled;
    public boolean failed;

    public AuthState(String qrid, AuthenticatorAssertionResponse response) {
        this.qrid = qrid;
        this.response = response;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... voids) {
        try {
            // Every binary field is encoded with flag 11, URL_SAFE | NO_WRAP | NO_PADDING, which
            // gives unpadded base64url text.
            JSONObject body = new JSONObject()
                    .put("qrid", qrid)
                    .put("id", Base64.encodeToString(response.getKeyHandle(), 11))
                    .put("clientDataJSON", Base64.encodeToString(response.getClientDataJSON(), 11))
                    .put("authenticatorData", Base64.encodeToString(response.getAuthenticatorData(), 11))
                    .put("signature", Base64.encodeToString(response.getSignature(), 11));
            // When the authenticator gives no user handle, the userHandle key is left out of the
            // body instead of being encoded.
            if (response.getUserHandle() != null) {
                body.put("userHandle", Base64.encodeToString(response.getUserHandle(), 11));
            }
            return RpClient.toMap(RpClient.post("/auth/result", body));
        } catch (IOException | JSONException e) {
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map<String, Object> answer) {
        result = answer;
        for (FlowCallback listener : listeners) {
            listener.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
        // Passing null keeps the listeners notified even though AsyncTask skips onPostExecute
        // after a cancel.
        onPostExecute(null);
    }
}

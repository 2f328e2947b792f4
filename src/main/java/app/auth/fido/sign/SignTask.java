/*
 * Runs one network round trip off the main thread to start an authentication. doInBackground posts
 * the qrid to /auth/request, maps the answer and parses its data text into FIDO2 request options
 * under "options". onPostExecute stores the map or null in results and calls every callback's
 * onComplete. onCancelled sets cancelled and reuses that path with null.
 */
package app.auth.fido.sign;

import android.os.AsyncTask;
import android.util.Base64;

import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.common.RpClient;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the relying party to start an authentication for a qrid; results holds its answer, with the
 * credential request options under "options".
 */
public class SignTask extends AsyncTask<Void, Void, Map<String, Object>> {
    public final String qrid;
    public Map<String, Object> results;
    public boolean retry;
    public boolean cancelled;
    public final List<FlowCallback> callbacks = new ArrayList<>();

    public SignTask(String qrid) {
        this.qrid = qrid;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... voids) {
        try {
            JSONObject answer = RpClient.post("/auth/request", new JSONObject().put("qrid", qrid));
            Map<String, Object> map = RpClient.toMap(answer);
            if (answer.has("data")) {
                map.put("options", requestOptions(new JSONObject(answer.getString("data"))));
            }
            return map;
        } catch (IOException e) {
            // Only an IOException sets retry. A parse error leaves it false, so null results with
            // retry false means the answer could not be read.
            retry = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        results = result;
        for (FlowCallback callback : callbacks) {
            callback.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
        onPostExecute(null);
    }

    /**
     * rpId and challenge are required, while a missing allowCredentials leaves the allow list
     * empty rather than failing. Ids and challenge are decoded with flag 11, URL_SAFE | NO_WRAP |
     * NO_PADDING.
     */
    private static PublicKeyCredentialRequestOptions requestOptions(JSONObject json) throws JSONException {
        List<PublicKeyCredentialDescriptor> allowed = new ArrayList<>();
        JSONArray allow = json.optJSONArray("allowCredentials");
        for (int i = 0; allow != null && i < allow.length(); i++) {
            allowed.add(new PublicKeyCredentialDescriptor(allow.getJSONObject(i).getString("type"),
                    Base64.decode(allow.getJSONObject(i).getString("id"), 11), null));
        }
        // timeout is read as milliseconds: 30000 becomes 30.0 seconds, and with no timeout it
        // stays null.
        return new PublicKeyCredentialRequestOptions.Builder()
                .setRpId(json.getString("rpId"))
                .setChallenge(Base64.decode(json.getString("challenge"), 11))
                .setAllowList(allowed)
                .setTimeoutSeconds(json.has("timeout") ? json.getLong("timeout") / 1000.0 : null)
                .build();
    }
}

/*
 * Runs one network round trip off the main thread: doInBackground posts the qrid to
 * /register/request and turns the answer into a map. When the answer has a data field, it parses
 * that into Play services FIDO2 creation options kept under "options". onPostExecute then stores
 * the map, or null, in results and calls each callback's onComplete on the main thread;
 * onCancelled takes the same path with null. The callback list is read once, when the task ends,
 * so callbacks must be added before then.
 */
package app.auth.fido.register;

import android.os.AsyncTask;
import android.util.Base64;

import app.uaf.flow.callback.FlowCallback;
import com.brivolor.dxauth.common.RpClient;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the relying party to start a registration for a qrid; results holds its answer, with the
 * credential creation options under "options".
 */
public class RegisterTask extends AsyncTask<Void, Void, Map<String, Object>> {
    public final String qrid;
    public Map<String, Object> results;
    /**
     * Set only when the post throws IOException, so callers can tell a network failure from a
     * malformed answer, which leaves it false.
     */
    public boolean retry;
    public boolean cancelled;
    public final List<FlowCallback> callbacks = new ArrayList<>();

    public RegisterTask(String qrid) {
        this.qrid = qrid;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... voids) {
        try {
            JSONObject answer = RpClient.post("/register/request", new JSONObject().put("qrid", qrid));
            Map<String, Object> map = RpClient.toMap(answer);
            if (answer.has("data")) {
                // data holds JSON text, so it is parsed a second time. A missing required field
                // inside it throws JSONException, and the whole result becomes null, not a map
                // without options.
                map.put("options", creationOptions(new JSONObject(answer.getString("data"))));
            }
            return map;
        } catch (IOException e) {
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
        // AsyncTask calls onCancelled instead of onPostExecute, so this forwards null and the
        // callbacks still hear that the task ended, with results null.
        onPostExecute(null);
    }

    /**
     * rp.id, rp.name, user.id, user.name and challenge are required, as are the type and alg of
     * every pubKeyCredParams entry; excludeCredentials, displayName and timeout may be absent.
     */
    private static PublicKeyCredentialCreationOptions creationOptions(JSONObject json) throws JSONException {
        JSONObject rp = json.getJSONObject("rp");
        JSONObject user = json.getJSONObject("user");
        List<PublicKeyCredentialParameters> parameters = new ArrayList<>();
        JSONArray params = json.getJSONArray("pubKeyCredParams");
        for (int i = 0; i < params.length(); i++) {
            parameters.add(new PublicKeyCredentialParameters(params.getJSONObject(i).getString("type"),
                    params.getJSONObject(i).getInt("alg")));
        }
        List<PublicKeyCredentialDescriptor> excluded = new ArrayList<>();
        JSONArray exclude = json.optJSONArray("excludeCredentials");
        // A missing excludeCredentials array makes the loop run zero times and leaves the exclude
        // list empty.
        for (int i = 0; exclude != null && i < exclude.length(); i++) {
            excluded.add(new PublicKeyCredentialDescriptor(exclude.getJSONObject(i).getString("type"),
                    Base64.decode(exclude.getJSONObject(i).getString("id"), 11), null));
        }
        // displayName falls back to name, but getString runs first, so a missing name throws even
        // when displayName is present. The timeout arrives in milliseconds and is divided by 1000:
        // 60000 gives 60.0 seconds, and with no timeout it stays null.
        return new PublicKeyCredentialCreationOptions.Builder()
                .setRp(new PublicKeyCredentialRpEntity(rp.getString("id"), rp.getString("name"), null))
                .setUser(new PublicKeyCredentialUserEntity(Base64.decode(user.getString("id"), 11),
                        user.getString("name"), null, user.optString("displayName", user.getString("name"))))
                .setChallenge(Base64.decode(json.getString("challenge"), 11))
                .setParameters(parameters)
                .setExcludeList(excluded)
                .setTimeoutSeconds(json.has("timeout") ? json.getLong("timeout") / 1000.0 : null)
                .build();
    }
}

/*
 * Contract for one flow step. start() takes no input, and onResult receives an activity result
 * code, an extra error code and an Intent. Both methods may throw ProtocolException or
 * JSONException.
 */
package app.uaf.flow.step;

import android.content.Intent;

import app.uaf.flow.JsonFieldChecker;

import org.json.JSONException;

public interface Step {
    void start() throws JsonFieldChecker.ProtocolException, JSONException;

    void onResult(int resultCode, int errCode, Intent data) throws JsonFieldChecker.ProtocolException, JSONException;
}

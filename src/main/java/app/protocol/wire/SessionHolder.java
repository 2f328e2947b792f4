/*
 * Creates a SessionStore from the given Context at construction. SessionData is a non-static inner
 * class, so each instance needs an enclosing SessionHolder.
 */
package app.protocol.wire;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.fido.client.uaf.SessionStore;

public class SessionHolder {
    public class SessionData {
        public boolean valid = false;
        public String token = null;
        public Map<String, byte[]> attributes = new HashMap<String, byte[]>();
    }

    public SessionStore store = null;

    public SessionHolder(Context context) {
        store = new SessionStore(context);
    }
}

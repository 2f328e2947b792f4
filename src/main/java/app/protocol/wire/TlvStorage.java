/*
 * Holds a SessionStore created from the Context passed to the constructor.
 */
package app.protocol.wire;

import android.content.Context;

import app.fido.client.uaf.SessionStore;

public class TlvStorage {
    public SessionStore store = null;

    public TlvStorage(final Context ctx) {
        store = new SessionStore(ctx);
    }
}

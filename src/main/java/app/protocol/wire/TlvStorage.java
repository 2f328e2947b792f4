package app.protocol.wire;

import android.content.Context;

import app.uaf.flow.ContextHelper;

public class TlvStorage {
    public ContextHelper store = null;

    public TlvStorage(final Context ctx) {
        store = new ContextHelper(ctx);
    }
}

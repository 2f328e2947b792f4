package app.fido.client.uaf;

import android.content.Context;

/**
 * The application context that the wire helpers keep their session data under.
 */
public class SessionStore {
    public final Context context;

    public SessionStore(Context context) {
        this.context = context.getApplicationContext();
    }
}

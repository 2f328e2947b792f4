/*
 * An Activity subclass whose static prepare() has an empty body, so calling it does nothing.
 */
package app.uaf.flow;

import android.app.Activity;

public class AuthActivity extends Activity {
    public static void prepare() {
    }
}

/*
 * Receives the PendingIntent that a successful FIDO2 registration request yields, and launches it
 * through the handler's register launcher so that the system credential UI runs and its result
 * goes to that launcher's callback.
 */
package app.auth.callback;

import android.app.PendingIntent;

import androidx.activity.result.IntentSenderRequest;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.google.android.gms.tasks.OnSuccessListener;

public class SessionLaunchListener implements OnSuccessListener {

    public final Fido2Handler session;

    public SessionLaunchListener(Fido2Handler fido2Handler) {

        this.session = fido2Handler;
    }

    @Override
    public void onSuccess(Object o) {

        PendingIntent pendingIntent = (PendingIntent) o;

        // A null result launches nothing, so no registration result will arrive on the launcher.
        if (pendingIntent != null) {

            // IntentSenderRequest wraps the PendingIntent's IntentSender, which is the form an
            // ActivityResultLauncher needs to start it.
            session.registerLauncher.launch(new IntentSenderRequest.Builder(pendingIntent).build());

            // The decoded values are not used.
            int seed = StringDecryptor.seed();
            StringDecryptor.decrypt(seed * 3 % seed != 0 ? StringDecryptor.decrypt("", 33) : "", 54);
            int seed1 = StringDecryptor.seed();
            StringDecryptor.decrypt(seed1 * 4 % seed1 != 0 ? LookupStringDecryptor.decrypt(12, "") : "", 32);
        }
    }

}

package com.brivolor.dxauth.u;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import app.auth.callback.Fido2Handler;
import com.brivolor.dxauth.common.RpClient;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

/**
 * The app's entry to FIDO2: registers and authenticates a qrid with the relying party at rpUrl
 * through Fido2Handler, and reports to the callback. Create it in onCreate: it registers the
 * activity's result launchers.
 */
public class Fido2RPImpl {
    public final Fido2Handler handler = new Fido2Handler();

    public Fido2RPImpl(Activity activity, Fido2Constant callback, String rpUrl, Map<String, String> headers) {
        RpClient.rpUrl = rpUrl;
        RpClient.headers = headers;
        handler.attach((ComponentActivity) activity);
        handler.setFido2Callback(callback);
        handler.registerLaunchers();
    }

    public void doRegisterFor(String qrid) {
        handler.handleRegisterRequest(qrid);
    }

    public void doAuthFor(String qrid) {
        handler.handleSignRequest(qrid);
    }
}

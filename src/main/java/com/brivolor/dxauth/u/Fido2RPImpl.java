package com.brivolor.dxauth.u;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.auth.callback.Fido2Handler;
import com.brivolor.dxauth.common.RpClient;
import com.brivolor.dxauth.uaf.f.Fido2Constant;

import java.util.Map;

/**
 * The app's entry to FIDO2: registers and authenticates a qrid with the relying party at rpUrl
 * through Fido2Handler, and reports to the callback. Create it in onCreate: it registers the
 * activity's result launchers. A request the SDK can't carry out (its native authenticator is missing)
 * is reported as failed, with the error's name as the result and its text under "message".
 */
public class Fido2RPImpl {
    public final Fido2Handler handler = new Fido2Handler();
    private final Fido2Constant callback;

    public Fido2RPImpl(Activity activity, Fido2Constant callback, String rpUrl, Map<String, String> headers) {
        this.callback = callback;
        RpClient.rpUrl = rpUrl;
        RpClient.headers = headers;
        handler.attach((ComponentActivity) activity);
        handler.setFido2Callback(callback);
        handler.registerLaunchers();
    }

    public void doRegisterFor(String qrid) {
        try {
            handler.handleRegisterRequest(qrid);
        } catch (Throwable e) {
            failed(Fido2Constant.REGISTER, e);
        }
    }

    public void doAuthFor(String qrid) {
        try {
            handler.handleSignRequest(qrid);
        } catch (Throwable e) {
            failed(Fido2Constant.AUTHENTICATION, e);
        }
    }

    private void failed(int action, Throwable e) {
        callback.onFailed(action, e.getClass().getSimpleName(), new Intent().putExtra("message", String.valueOf(e.getMessage())));
    }
}

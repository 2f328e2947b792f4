/*
 * Drives one step of a log-in flow through the shared BundleState instance. Both methods run the
 * same chain of reset, setPending and dispatch, and differ only in the result code and extras they
 * pass.
 */
package app.uaf.flow.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fido.client.BundleState;
import app.protocol.wire.AttributeParser;
import app.uaf.flow.JsonFieldChecker;

/**
 * The ASM step for a log-in request: start() hands the request to the ASM's callback through
 * BundleState, onResult() an activity result.
 */
public class LoginStep implements Step {
    public final Activity activity;
    public final Bundle bundle;
    public final JsonFieldChecker parser;
    public final AttributeParser attributes;

    public LoginStep(Activity activity, Bundle bundle, JsonFieldChecker parser, AttributeParser attributes) {
        this.activity = activity;
        this.bundle = bundle;
        this.parser = parser;
        this.attributes = attributes;
    }

    @Override
    public void start() {
        // Reports success with the bundle given at construction.
        BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();
    }

    @Override
    public void onResult(int resultCode, int errCode, Intent data) {
        // A null intent yields null extras instead of a NullPointerException. errCode is not
        // forwarded.
        BundleState.getInstance().reset().setPending(resultCode, data == null ? null : data.getExtras()).dispatch();
    }
}

package app.uaf.flow.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fido.client.BundleState;
import app.protocol.wire.EmptyMessage;
import app.uaf.flow.JsonFieldChecker;

/**
 * The ASM step for an authentication request: start() hands the request to the ASM's callback through
 * BundleState, onResult() an activity result.
 */
public class AuthStep implements Step {
    public final Activity activity;
    public final Bundle bundle;
    public final JsonFieldChecker parser;
    public final EmptyMessage message;

    public AuthStep(Activity activity, Bundle bundle, JsonFieldChecker parser, EmptyMessage message) {
        this.activity = activity;
        this.bundle = bundle;
        this.parser = parser;
        this.message = message;
    }

    @Override
    public void start() {
        BundleState.getInstance().reset().setPending(Activity.RESULT_OK, bundle).dispatch();
    }

    @Override
    public void onResult(int resultCode, int errCode, Intent data) {
        BundleState.getInstance().reset().setPending(resultCode, data == null ? null : data.getExtras()).dispatch();
    }
}

package app.uaf.flow.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fido.client.BundleState;
import app.protocol.wire.ChannelParser;
import app.uaf.flow.JsonFieldChecker;

/**
 * The ASM step for a transaction confirmation request: start() hands the request to the ASM's callback through
 * BundleState, onResult() an activity result.
 */
public class ConfirmStep implements Step {
    public final Activity activity;
    public final Bundle bundle;
    public final JsonFieldChecker parser;
    public final ChannelParser channel;

    public ConfirmStep(Activity activity, Bundle bundle, JsonFieldChecker parser, ChannelParser channel) {
        this.activity = activity;
        this.bundle = bundle;
        this.parser = parser;
        this.channel = channel;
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

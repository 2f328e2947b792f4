/*
 * On any broadcast it receives, logs the configured domain and opens the login screen.
 */
package com.bratetec.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlavan.utils.LogUtils;
import com.bratetec.member.NaLoginActivity;
import com.bratetec.member.config.AppConfig;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.v("RestartReceiver", "[restartApp] onReceive domain: " + AppConfig.getDomain());
        // The receiver's context is not an activity, so the new-task flag is needed to start an
        // activity from it.
        context.startActivity(new Intent(context, NaLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * Declares a broadcast receiver whose onReceive takes any intent and returns without acting on it.
 */
package com.bratetec.member.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NaFirebaseDataReceiver extends BroadcastReceiver {
    private static final String TAG = NaFirebaseDataReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}

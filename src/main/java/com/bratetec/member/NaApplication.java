/*
 * Runs once at process start. It keeps the application as a static context, initializes Firebase
 * and the shared initializers, and loads push settings. It then clears the image loader's cache
 * files once at least three days have passed since the last clear, tracked by a timestamp in the
 * "System" preferences.
 */
package com.bratetec.member;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.evlavan.easyclass.imageloader.ImageLoader;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.utils.initializer.InitializerHelper;

import java.util.Date;

import tw.com.bratetec.member.R;

public class NaApplication extends Application {

    /**
     * 全域的 Context, 可以取出 Context, 並透過 Context 存取資源...等
     */
    private static Context globalContext;

    public static final String CACHE_FILE_NAME = "System";

    @Override
    public void onCreate() {
        super.onCreate();

        // set global context
        globalContext = this;

        // Initialize firebase
        FirebaseApp.initializeApp(this);

        // Do all initializations
        new InitializerHelper().init(this);

        // 開啟 App 前先讀出推播狀態
        NaModel.loadPushSettings(this);

        // 清快取
        SharedPreferences prefs = getSharedPreferences(CACHE_FILE_NAME, MODE_PRIVATE);
        long timestamp = new Date().getTime();
        // With no stored cache_time the default 0 makes the period the whole current epoch time,
        // so the first launch always clears.
        long timePeriod = timestamp - prefs.getLong("cache_time", 0);

        // 259200000 ms is 72 hours (3 × 24 × 3600 × 1000); the timestamp is written before
        // clearing so the next window starts now.
        if(timePeriod >= 259200000) {
            prefs.edit().putLong("cache_time", timestamp).apply();
            ImageLoader.getInstance(this, R.drawable.none).clearCacheFiles();
        }
    }

    /**
     * 取得 Global Context
     */
    public static Context getGlobalContext() {
        return globalContext;
    }
}

package com.evlavan.easydatabase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes on one shared-preferences file (the app's default file unless a name is
 * given). Each put is applied at once through the instance's single editor, so a clear() on
 * getEditor() followed by puts and commit() writes them together.
 */
public class EasySharedPreference {
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public EasySharedPreference(Context context) {
        this(context, context.getPackageName() + "_preferences");
    }

    public EasySharedPreference(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }
}

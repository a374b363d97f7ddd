/*
 * Process-wide holder of one private preferences file named SharePrefs, with ISLIKED as one of its
 * keys.
 */
package com.sysanor.shortvideoapp.moreutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs {
    public static final String ISLIKED = "isLiked";

    private static SharePrefs instance;

    private final SharedPreferences preferences;

    private SharePrefs(Context appContext) {
        preferences = appContext.getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot build two instances; keeping the application context
     * holds no activity alive.
     */
    public static synchronized SharePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharePrefs(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * apply writes asynchronously, so the value is in memory at once but may not yet be on disk.
     */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

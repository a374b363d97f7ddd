package com.sysanor.shortvideoapp.moreutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs {
    public static final String ISLIKED = "isLiked";

    private static SharePrefs instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    private SharePrefs(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharePrefs getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new application (as each Robolectric test has) gets a new instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharePrefs(appContext);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

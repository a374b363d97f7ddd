package com.sysanor.shortvideoapp.moreutils;

public class SnakeUtils {
    // Keys sent to the status and ads servers.
    public static final String MYSECRET = "YOUR_SECRET_KEY";
    public static final String AD_AUTH_KEY = "YOUR_AD_AUTH_KEY";

    // The package name is appended.
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    // Intent extra key for the saved video's path.
    public static final String SAVED_FILE_PATH = "saved_file_path";

    // The video shown full screen.
    public static String path;
}

package com.sysanor.shortvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the stub server on a free loopback port, the app's clients pointed at it. */
public final class Stub {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Retrofit posts its callbacks to the main looper only on Android.
            System.setProperty("java.vm.name", "Dalvik");
            server = StubServer.start(0);
            System.setProperty("ads.base.url", server.url() + "api/temp-ads/");
            System.setProperty("status.base.url", server.url() + "api/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A home screen button, its storage permission asked with that code and granted: the started intent. */
    public static Intent openFromHome(MainActivity home, View button, int requestCode) {
        button.performClick();
        assertEquals(requestCode, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home.getApplication()).grantPermissions(home.permissions);
        home.onRequestPermissionsResult(requestCode, home.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return shadowOf(home).getNextStartedActivity();
    }

    /** The ACTION_SEND inside a chooser, whose stream is the named file through the app's FileProvider. */
    public static Intent sentFile(Intent chooser, String fileName) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.sysanor.shortvideoapp.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + fileName));
        return send;
    }
}

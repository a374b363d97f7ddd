package com.sysanor.shortvideoapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
}

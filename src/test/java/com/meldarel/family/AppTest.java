package com.meldarel.family;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real Application (BaseApp, from the manifest) talks to the backend
 * replacement on a free loopback port, which the settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
        }
        System.setProperty("family.api.url", "http://127.0.0.1:" + backend.getPort() + "/app/");
        System.setProperty("family.oss.url", "http://127.0.0.1:" + backend.getPort() + "/oss");
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.belnofen.saral;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.network.VolleySingleton;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Base of the app tests: starts the stub server on a free port, points the app at it, and starts with an empty database. */
public abstract class StubServerTest {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("saral.server", "http://127.0.0.1:" + server.port() + "/");
        Constants.reload();
        resetProcessState();
    }

    /**
     * A new test is a new process: the app's per-process objects (the database helper, the shared
     * progress dialog of an earlier test's window, the local broadcast receivers of its screens, the
     * request queue) start empty.
     */
    private static void resetProcessState() {
        try {
            for (Object[] f : new Object[][]{{DataController.class, "sInstance"}, {Constants.class, "progressDialog"},
                {LocalBroadcastManager.class, "mInstance"}, {VolleySingleton.class, "instance"}}) {
                java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread), 15 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.belnofen.saral;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.myutils.Constants;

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
        resetDatabase();
    }

    /** The app keeps one DataController per process; a new test is a new process with a new database. */
    private static void resetDatabase() {
        try {
            java.lang.reflect.Field instance = DataController.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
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

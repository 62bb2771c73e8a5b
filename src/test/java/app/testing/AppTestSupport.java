package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared by the tests: a fresh database and WorkManager per test, and waiting on async work. */
public final class AppTestSupport {

    /** Drops the database singleton left by an earlier test and gives this test its own WorkManager. */
    public static Context freshApp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Field instance = Class.forName("app.cylaren.furkan.modernnotepad.local.room.AppDatabase")
                .getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        return context;
    }

    /** Runs the main looper until the condition holds; Room and coroutines finish on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

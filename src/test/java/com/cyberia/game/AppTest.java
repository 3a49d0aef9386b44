package com.cyberia.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Base of the job tests: the app on Robolectric, talking to the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;  // -Dapp.log=true shows the app's log
        // a phone has an ANDROID_ID; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e8b7d6c41");
        // ButterKnife re-enables clicks from a main-looper message that a test ending right after a click never runs
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Object server = server().getMethod("start").invoke(null);
        if (!getClass().getName().equals(serverUsedBy)) {  // each test class starts from the stand-in's data files
            server().getMethod("stop").invoke(server);
            server().getMethod("start").invoke(null);
            serverUsedBy = getClass().getName();
        }
    }

    private static String serverUsedBy;

    /**
     * No test ends with the app's work in flight: an answer that an io thread posts after the test would run in the
     * next test's set-up, before its application exists. Runs the main looper until it has nothing due and the app's
     * worker threads (requests, images, downloads, the stand-in's handlers) have been idle for a while; 10 s at most.
     */
    @After
    public void settleWork() {
        workDone();
    }

    /** Waits as settleWork does; Taps waits so before each tap, as a user taps once the screen has its answers. */
    public static void workDone() {
        int[] quiet = {0};
        idleUntil(() -> (quiet[0] = working() ? 0 : quiet[0] + 1) >= 10);
    }

    private static final Pattern WORKERS = Pattern.compile("Rx|OkHttp|glide|pool-|AsyncTask|xTID|Thread-|stand-in-server");

    private static boolean working() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State s = t.getState();
            if ((s == Thread.State.RUNNABLE || s == Thread.State.BLOCKED) && WORKERS.matcher(t.getName()).lookingAt()) return true;
        }
        return false;
    }

    /** The last SMS code the stand-in "sent" to a phone. */
    public static String smsCode(String phone) throws Exception {
        return (String) server().getMethod("smsCode", String.class).invoke(null, phone);
    }

    /** Replaces the stand-in's fixed answer of a path (see StandInServer.answer). */
    public static void answer(String path, String json) throws Exception {
        server().getMethod("answer", String.class, String.class).invoke(null, path, json);
    }

    // Loaded outside Robolectric's sandbox class loaders, so that every sandbox of the JVM shares one server.
    private static Class<?> server() throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass("com.cyberia.server.StandInServer");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds; false after 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10_000);
    }

    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}

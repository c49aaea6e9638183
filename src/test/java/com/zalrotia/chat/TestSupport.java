package com.zalrotia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotia.stub.StubServer;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server on a free port with the settings pointed at it, an emptied external storage
 * that stays in one place for the whole run, and waits on the main looper.
 */
public class TestSupport {
    /**
     * One server for the whole JVM run. It is created on the first start and reused by every later
     * test, which is why its state is cleared on each call.
     */
    private static StubServer server;
    private static Path external;

    public static synchronized StubServer start(Context context) throws IOException {
        if (server == null) {
            // Port 0 takes a free port. The URLs below are built from server.port(), not from
            // config.xml.
            server = new StubServer(0);
            external = Files.createDirectories(Paths.get("target", "external")).toAbsolutePath();
        }
        try (Stream<Path> old = Files.walk(external)) {
            // Reverse order puts each path before its parents, so files and subfolders go before
            // the folders that hold them. The root itself is kept.
            old.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(external)).forEach(path -> path.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
        String base = "http://localhost:" + server.port() + "/";
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("app_server_url", base).putString("ocr_url", base + "ocr/").commit();
        server.points.clear();
        // Cleared while holding the list's own monitor, the same one the shown code locks to touch
        // it.
        synchronized (server.requests) {
            server.requests.clear();
        }
        return server;
    }

    /** Clicks and lets the main looper run, which re-enables ButterKnife's debounced clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Between checks the loop sleeps 20 ms, so work on other
        // threads can post its results to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Text of the latest toast, also when it is drawn in a view of its own. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast whose text was set directly reports it here. A toast with its own view gives
        // null or empty text, so its views are searched instead.
        return text != null && !text.isEmpty() ? text : textIn(toast.getView());
    }

    /**
     * Returns the first non-empty TextView text, depth first. It gives null for a null view or
     * when none is found.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}

package com.zalrotia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrotia.chat.app.main.MainActivity;
import com.zalrotia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the program in Robolectric, its host here. The stand-in server runs on the
 * port that config.xml names, then MyApp and MainActivity start, and the texts that the main
 * screen's two pages show are printed. Run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer(Uri.parse(app.getString(R.string.app_server_url)).getPort());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main thread, so the pages' views exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // A fragment whose view was never created has no text to print.
            if (page.getView() == null) {
                continue;
            }
            System.out.println("== " + page.getClass().getSimpleName());
            print(page.getView());
        }
        server.stop();
    }

    /**
     * Depth first, in layout order. It prints every TextView (buttons and fields included) whose
     * text is not empty.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

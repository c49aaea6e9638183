/*
 * Checks the article correction screen. submit() fills the input and taps recognize; the request
 * goes to the StubServer started in setUp, and waitFor polls until the asynchronous result or
 * toast appears. The checks cover the corrected text, its score and highlights, sharing, input
 * refused on the device, and errors from the server or the network.
 */
package cn.brimetec.chat.kit.function.recognize;

import static com.zalrotia.chat.TestSupport.click;
import static com.zalrotia.chat.TestSupport.toast;
import static com.zalrotia.chat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.zalrotia.chat.R;
import com.zalrotia.chat.TestSupport;
import com.zalrotia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ArticleRecognizeActivityTest {
    private StubServer server;
    private ArticleRecognizeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ArticleRecognizeActivity.class).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void submit(String text) {
        view(R.id.et_input).setText(text);
        click(activity.findViewById(R.id.recognize));
    }

    @Test
    public void correctsTextShowsScoreHighlightsAndShares() throws Exception {
        submit("我以经做完了做业");
        // The request finishes asynchronously, so the test waits for the result view to fill.
        waitFor(() -> view(R.id.tv_result).getText().length() > 0);
        assertEquals("我已经做完了作业", view(R.id.tv_result).getText().toString());
        assertEquals("0.5", view(R.id.score).getText().toString());
        Spanned result = (Spanned) view(R.id.tv_result).getText();
        // Each corrected word gets a BackgroundColorSpan; two fixes give two spans, in text order.
        BackgroundColorSpan[] spans = result.getSpans(0, result.length(), BackgroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals("已经", result.subSequence(result.getSpanStart(spans[0]), result.getSpanEnd(spans[0])).toString());
        assertEquals("作业", result.subSequence(result.getSpanStart(spans[1]), result.getSpanEnd(spans[1])).toString());
        // Highlights use the green2 colour.
        assertEquals(activity.getResources().getColor(R.color.green2), spans[0].getBackgroundColor());

        click(activity.findViewById(R.id.share));
        // Share starts a chooser whose EXTRA_INTENT is the send intent carrying the corrected
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我已经做完了作业", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusesEmptyAndTooLongTextWithoutRequest() {
        submit("");
        assertEquals("内容不能为空", toast());
        // 170 CJK characters are 510 bytes in UTF-8
        submit(String.join("", Collections.nCopies(170, "字")));
        assertEquals("文字过多", toast());
        // Both refusals happen before any request, so the server records none.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void showsServerRefusalAndNetworkFailure() throws Exception {
        // Whitespace passes the device check and reaches the server, whose refusal is shown as a
        // toast.
        submit("   ");
        waitFor(() -> "文本为空".equals(toast()));
        // Pointing app_server_url at port 1 on localhost makes the next request fail; commit
        // writes the value before the submit.
        activity.getSharedPreferences("config", 0).edit().putString("app_server_url", "http://localhost:1/").commit();
        submit("teh");
        // Waits for a toast other than the earlier refusal, which is the failure message; the
        // result stays empty.
        waitFor(() -> !"文本为空".equals(toast()));
        assertNotNull(toast());
        assertEquals("", view(R.id.tv_result).getText().toString());
    }
}

/*
 * Exercises the reward flow against a StubServer started for each test: a tap on an option in
 * RewardListActivity yields the intent for RewardedVideoActivity, which then asks the server to
 * add points for user1. Results come back asynchronously, so tests poll with waitFor on the
 * server's points map or the last toast. One test breaks the ad load through reflection and
 * another passes an unlisted type, checking that each case ends in a toast and a finished screen.
 */
package cn.brimetec.chat.kit.welfare.advertise;

import static com.zalrotia.chat.TestSupport.click;
import static com.zalrotia.chat.TestSupport.toast;
import static com.zalrotia.chat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrotia.chat.R;
import com.zalrotia.chat.TestSupport;
import com.zalrotia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Reward options through the list, the rewarded screen and the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivitiesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** Taps an option of the list and returns the rewarded screen it starts, not yet created. */
    private ActivityController<RewardedVideoActivity> option(int id) {
        // A fresh list screen is built on each call, so one test can tap several options in turn.
        RewardListActivity list = Robolectric.buildActivity(RewardListActivity.class).setup().get();
        click(list.findViewById(id));
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(RewardedVideoActivity.class, intent);
    }

    @Test
    public void eachOptionAddsItsMultiplierAndClosesWithTheAd() throws Exception {
        // After the three-option tap the server holds 2 points for user1, and the screen finishes.
        RewardedVideoActivity rewarded = option(R.id.threeOptionItemView).setup().get();
        waitFor(() -> Integer.valueOf(2).equals(server.points.get("user1")));
        assertTrue(rewarded.isFinishing());

        // The five-option tap must bring the value held for user1 to 5.
        option(R.id.fiveOptionItemView).setup();
        waitFor(() -> Integer.valueOf(5).equals(server.points.get("user1")));
    }

    @Test
    public void failedLoadShowsToastAndFinishesWithoutRequest() throws Exception {
        ActivityController<RewardedVideoActivity> controller = option(R.id.twoOptionItemView);
        // The private ad id is emptied on the instance that buildActivity made but before setup
        // runs onCreate, so the load sees the changed id.
        Field adId = RewardedVideoActivity.class.getDeclaredField("TYPE_AD_2_ID");
        adId.setAccessible(true);
        adId.set(controller.get(), "");
        controller.setup();
        // The expected toast text for a failed load; the screen also finishes.
        assertEquals("加载失败", toast());
        assertTrue(controller.get().isFinishing());
        // The pause gives a late request time to reach the server before checking that none
        // arrived.
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // a type outside the six options rewards a size of 0, which the server refuses
        RewardedVideoActivity rewarded = Robolectric.buildActivity(RewardedVideoActivity.class,
                new Intent().putExtra("type", 9)).setup().get();
        // The server's refusal text is shown as the toast, and no points are stored for any user.
        waitFor(() -> "无效的积分数: 0".equals(toast()));
        assertTrue(rewarded.isFinishing());
        assertTrue(server.points.isEmpty());
    }
}

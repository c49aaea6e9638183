/*
 * Drives MainActivity and PCLoginActivity under Robolectric against a StubServer, checking page
 * switching, where each row leads, the points and password requests and the PC login confirm. Each
 * test starts from setUp, which clears the server's points and request log, points the config
 * preferences at its port and builds a fresh MainActivity. Rows are clicked through
 * TestSupport.click, and the results are read back from the next started Intent, the latest dialog
 * or toast, or the server's maps. Replies that arrive later go through waitFor, which idles the
 * main looper until the condition holds or ten seconds pass.
 */
package com.zalrotia.chat.app.main;

import static com.zalrotia.chat.TestSupport.click;
import static com.zalrotia.chat.TestSupport.toast;
import static com.zalrotia.chat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.function.FunctionListActivity;
import cn.brimetec.chat.kit.welfare.advertise.RewardListActivity;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;
import com.zalrotia.chat.TestSupport;
import com.zalrotia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/** The launcher, its two pages and the PC login, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started first so the config preferences name the server's port before MainActivity is
        // created.
        server = TestSupport.start(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the Intent started after the click, or null if none was started; each call takes one
     * Intent off the shadow's queue, so rows can be checked one after another.
     */
    private Intent started(int rowId) {
        click(main.findViewById(rowId));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void connectedStartShowsBothPagesThroughTheNavigation() {
        // ChatManager is initialised and the activity rebuilt here, replacing the one from setUp,
        // so the starting text can be seen before any connection.
        ChatManager.init();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.startingTextView.getVisibility());
        assertEquals(View.GONE, main.contentLinearLayout.getVisibility());
        // Connecting and then idling the looper is what swaps the starting text for the content
        // layout.
        ChatManager.Instance().connect("user1", "token1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.startingTextView.getVisibility());
        assertEquals(View.VISIBLE, main.contentLinearLayout.getVisibility());
        // Selecting the me item moves the pager to page 1, and moving the pager back to 0 checks
        // the discovery item, so navigation and pager stay in step both ways.
        main.bottomNavigationView.setSelectedItemId(R.id.me);
        assertEquals(1, main.contentViewPager.getCurrentItem());
        main.contentViewPager.setCurrentItem(0);
        assertTrue(main.bottomNavigationView.getMenu().findItem(R.id.discovery).isChecked());
    }

    @Test
    public void discoveryRowsOpenTheirTargets() {
        // Index i of conversations belongs to index i of rows; the type is read as an int extra
        // with -1 as default, so a missing extra fails.
        String[][] conversations = {{"chatroom1", "2"}, {"robot", "0"}, {"channel1", "3"}};
        int[] rows = {R.id.chatRoomOptionItemView, R.id.robotOptionItemView, R.id.channelOptionItemView};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = started(rows[i]);
            assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(conversations[i][0], intent.getStringExtra("target"));
            assertEquals(Integer.parseInt(conversations[i][1]), intent.getIntExtra("conversationType", -1));
        }
        // Unlike the other rows, the shop row is checked by its data URL rather than a target
        // component.
        assertEquals("https://m.taobao.com/", started(R.id.shopOptionItemView).getDataString());
        assertEquals(FunctionListActivity.class.getName(), started(R.id.functionOptionItemView).getComponent().getClassName());
        assertEquals(RewardListActivity.class.getName(), started(R.id.adsOptionItemView).getComponent().getClassName());
    }

    @Test
    public void meShowsMyDataAndPointsAndOpensTheSystemPages() throws Exception {
        assertEquals("Alice", ((TextView) main.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("user1", ((TextView) main.findViewById(R.id.accountTextView)).getText().toString());
        click(main.findViewById(R.id.meLinearLayout));
        // The header dialog's message is the name and account joined by a newline.
        assertEquals("Alice\nuser1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The points are set on the server before the click, so 7 can only reach the row's second
        // child through the request the click makes; waitFor covers the reply arriving later.
        server.points.put("user1", 7);
        ViewGroup points = main.findViewById(R.id.liaoPointOptionItemView);
        click(points);
        waitFor(() -> ((TextView) points.getChildAt(1)).getText().toString().equals("7"));

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started(R.id.notificationOptionItemView).getAction());
        // The app-details intent names this package as a package: URI in its data.
        Intent setting = started(R.id.settintOptionItemView);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, setting.getAction());
        assertEquals("package:com.zalrotia.chat", setting.getDataString());
    }

    /**
     * Opens the password dialog, fills both fields and presses the positive button; the outcome
     * only shows later as a toast, so callers wait for it.
     */
    private void changePassword(String oldPassword, String newPassword) {
        click(main.findViewById(R.id.passwordOptionItemView));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.oldPasswordEditText)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.newPasswordEditText)).setText(newPassword);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
        changePassword("wrong", "secret");
        waitFor(() -> "原密码错误".equals(toast()));
        // An empty passwords map proves the refused attempt stored nothing before the right old
        // password is tried.
        assertTrue(server.passwords.isEmpty());
        // StubServer.DEFAULT_PASSWORD is accepted as user1's old password, after which the new one
        // is recorded for user1.
        changePassword(StubServer.DEFAULT_PASSWORD, "secret");
        waitFor(() -> "Password changed".equals(toast()));
        assertEquals("secret", server.passwords.get("user1"));
    }

    @Test
    public void pcLoginConfirmsAKnownTokenAndRefusesAnUnknownOne() throws Exception {
        // An empty value marks the token as known but unconfirmed; confirming fills in the user
        // id, checked below.
        server.pcSessions.put("pc-token", "");
        PCLoginActivity login = Robolectric.buildActivity(PCLoginActivity.class,
                new Intent(main, PCLoginActivity.class).putExtra("token", "pc-token")).setup().get();
        click(login.confirmButton);
        // A confirmed login finishes the activity, so isFinishing signals that the request has
        // come back.
        waitFor(login::isFinishing);
        assertEquals("user1", server.pcSessions.get("pc-token"));
        assertEquals("Logged in on the PC", toast());

        PCLoginActivity unknown = Robolectric.buildActivity(PCLoginActivity.class,
                new Intent(main, PCLoginActivity.class).putExtra("token", "nope")).setup().get();
        click(unknown.confirmButton);
        // A token absent from pcSessions is refused with a toast, and the activity must stay open.
        waitFor(() -> "未知的登录码".equals(toast()));
        assertTrue(!unknown.isFinishing());
    }
}

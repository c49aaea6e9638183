/*
 * Exercises the conversation screen end to end: sending and receiving messages, the holder each
 * content type gets, what a tap on each holder starts, notifications, and the long-press menu.
 * Tests either send from the screen or call ChatManager.receiveMessage, then read holders through
 * item(), which lays the list out so that holders exist. Taps and long presses go through touch(),
 * which sends real down and up events to the list at a view's centre, so the list's own gesture
 * handling runs. ROBOT and BOB are single conversations, and as the first test shows, ROBOT echoes
 * what it is sent.
 */
package cn.brimetec.chat.kit.conversation;

import static com.zalrotia.chat.TestSupport.click;
import static com.zalrotia.chat.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.welfare.db.WelfareDbServicesTest;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.UnknownMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.WelfareMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;
import com.zalrotia.chat.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The conversation screen, its holders and its context menu, against the IM client stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    static final Conversation ROBOT = new Conversation(Conversation.ConversationType.Single, "robot", 0);
    static final Conversation BOB = new Conversation(Conversation.ConversationType.Single, "user2", 0);
    private Application app;
    private ConversationActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Runs what start posted to the main looper before any screen opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A welfare card of an enabled item, its description "Green " + title, its image at url + ".png". */
    public static WelfareMessageContent welfare(long id, long origin, String title, float price, String url) {
        // The fourth argument enables the item; the origin decides which shop app a tap opens, as
        // welfareCardOpensTheShopAppByOriginElseTheBrowser shows.
        WelfareInfoEntity info = WelfareDbServicesTest.info(id, title, "Green " + title, true);
        info.setOriginId(origin);
        info.setPrice(price);
        info.setUrl(url);
        info.setThumbnailUrl(url + ".png");
        // "Half price" becomes the card's content text.
        return new WelfareMessageContent(info, "Half price");
    }

    public static ConversationActivity open(Context context, Conversation conversation) {
        // setup() runs create, start and resume, so the screen is live when returned.
        return Robolectric.buildActivity(ConversationActivity.class, ConversationActivity.buildIntent(context, conversation)).setup().get();
    }

    /** The item view of the message at this position, laid out. */
    public static View item(ConversationActivity activity, int position) {
        // Runs posted work first, so newly delivered messages reach the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.msgRecyclerView);
        // Measuring and laying out at a fixed 1080 by 5000 pixels creates holders for the first
        // rows; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A finger on the view's centre, down and up through the message list, held for holdMillis. */
    private void touch(View view, long holdMillis) {
        RecyclerView list = activity.findViewById(R.id.msgRecyclerView);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are relative to the list, because the events are dispatched to it. For
        // example, a 200 by 80 view at window (100, 300) in a list at (0, 200) gives x 200 and y
        // 140.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down and up share the down time, as the events of one gesture must.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper clock by holdMillis is what lets a long press fire: 1000 ms
        // from longPress triggers it, and 0 from tap does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the up event posted, such as click handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        touch(view, 0);
    }

    private View receive(MessageContent content) {
        // Opens BOB's conversation and reads position 0, the first message shown.
        activity = open(app, BOB);
        ChatManager.Instance().receiveMessage("user2", BOB, content);
        return item(activity, 0);
    }

    @Test
    public void sentTextIsSentAndTheRobotEchoesIt() {
        activity = open(app, ROBOT);
        ((EditText) activity.findViewById(R.id.inputEditText)).setText("hello");
        // In the robot conversation, the status row reads Sent for the user's own message and is
        // hidden for the echo.
        click(activity.findViewById(R.id.sendButton));
        View sent = item(activity, 0);
        assertEquals("hello", text(sent, R.id.contentTextView));
        assertEquals("Sent", text(sent, R.id.statusTextView));
        View echo = item(activity, 1);
        assertEquals("hello", text(echo, R.id.contentTextView));
        assertEquals(View.GONE, echo.findViewById(R.id.statusTextView).getVisibility());
        // Only the echo, being a received message, posts a notification.
        assertEquals(1, notifications().size());

        // Tapping received text shows that text in a toast.
        tap(echo.findViewById(R.id.contentTextView));
        assertEquals("hello", toast());
    }

    @Test
    public void receivedMessageNotifiesUnlessSilent() {
        assertEquals("hi", text(receive(new TextMessageContent("hi")), R.id.contentTextView));
        assertEquals(1, notifications().size());
        // The notification's intent reopens this screen for BOB; ConversationActivity.conversation
        // reads the conversation back out of it.
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BOB, ConversationActivity.conversation(open));
        // After silencing, the new message still shows but the notification count stays at one.
        ChatManager.Instance().setConversationSilent(BOB, true);
        ChatManager.Instance().receiveMessage("user2", BOB, new TextMessageContent("quiet"));
        assertEquals("quiet", text(item(activity, 1), R.id.contentTextView));
        assertEquals(1, notifications().size());
    }

    @Test
    public void videoShowsItsThumbnailAndPreviewsTheLocalFileElseTheUrl() throws Exception {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "clip.mp4");
        // A real file in external storage gives the video a local path.
        assertTrue(file.createNewFile());
        VideoMessageContent video = new VideoMessageContent();
        video.localPath = file.getPath();
        video.setThumbnail(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        View item = receive(video);
        assertEquals(View.VISIBLE, item.findViewById(R.id.playImageView).getVisibility());
        tap(item.findViewById(R.id.playImageView));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("content", preview.getData().getScheme());
        assertEquals("video/*", preview.getType());

        VideoMessageContent remote = new VideoMessageContent();
        // A video with only a remote URL hides the play icon, and tapping the thumbnail opens the
        // URL itself.
        remote.remoteUrl = "http://localhost/clip.mp4";
        ChatManager.Instance().receiveMessage("user2", BOB, remote);
        View second = item(activity, 1);
        assertEquals(View.GONE, second.findViewById(R.id.playImageView).getVisibility());
        tap(second.findViewById(R.id.imageView));
        assertEquals("http://localhost/clip.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void welfareCardOpensTheShopAppByOriginElseTheBrowser() {
        ResolveInfo taobao = new ResolveInfo();
        taobao.activityInfo = new ActivityInfo();
        taobao.activityInfo.packageName = "com.taobao.taobao";
        taobao.activityInfo.name = "Main";
        // Registering a launcher activity for the shop package makes the package manager report
        // that app as installed, which the card needs in order to open it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.taobao.taobao"), taobao);
        // Origin 1 pairs with that shop app, so a tap on the title opens the item URL in its
        // package.
        View card = receive(welfare(101, 1, "Tea", 9.5f, "http://localhost/tea"));
        assertEquals("Tea", text(card, R.id.title));
        assertEquals("Green Tea", text(card, R.id.description));
        assertEquals("Half price", text(card, R.id.content));
        tap(card.findViewById(R.id.title));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.taobao", shop.getPackage());
        assertEquals("http://localhost/tea", shop.getDataString());

        // Origin 3 gets no package, so the URL goes to whatever app handles it.
        ChatManager.Instance().receiveMessage("user2", BOB, welfare(102, 3, "Cup", 2f, "http://localhost/cup"));
        tap(item(activity, 1).findViewById(R.id.description));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, web.getPackage());
        assertEquals("http://localhost/cup", web.getDataString());

        // The image opens in an image viewer rather than in the shop.
        tap(card.findViewById(R.id.imageView));
        assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void locationOpensTheMapAndUnknownContentGetsTheUnknownHolder() {
        View place = receive(new LocationMessageContent("Harbour", 22.5, 114.0, null));
        assertEquals("Harbour", text(place, R.id.locationTitleTextView));
        tap(place.findViewById(R.id.locationImageView));
        // The geo URI carries the latitude, the longitude and the title as the query label.
        assertEquals("geo:22.5,114.0?q=22.5,114.0(Harbour)", shadowOf(activity).getNextStartedActivity().getDataString());

        ChatManager.Instance().receiveMessage("user2", BOB, new UnknownMessageContent());
        // Content of no known type falls to the unknown holder, which shows fixed text.
        assertEquals("unknown message", text(item(activity, 1), R.id.contentTextView));
    }

    private String[] longPress(View view) {
        // Holding for 1000 ms makes the touch a long press, which opens the menu dialog whose item
        // labels are returned.
        touch(view, 1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = items[i].toString();
        }
        return labels;
    }

    @Test
    public void contextMenuDeletesAndForwardsButOffersNoForwardForVideo() {
        receive(new TextMessageContent("first"));
        ChatManager.Instance().receiveMessage("user2", BOB, new TextMessageContent("second"));
        // Text offers Delete and Forward; deleting the first message leaves only the second.
        assertArrayEquals(new String[]{"Delete", "Forward"}, longPress(item(activity, 0).findViewById(R.id.contentTextView)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("second", text(item(activity, 0), R.id.contentTextView));
        assertEquals(1, ChatManager.Instance().getMessages(BOB).size());

        longPress(item(activity, 0).findViewById(R.id.contentTextView));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        List<Conversation> conversations = ChatManager.Instance().getConversationList();
        // The forward dialog lists conversations in getConversationList order, so the robot's
        // index picks its row.
        assertEquals("Robot", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[conversations.indexOf(ROBOT)].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(conversations.indexOf(ROBOT));
        Message forwarded = ChatManager.Instance().getMessages(ROBOT).get(0);
        assertEquals("second", ((TextMessageContent) forwarded.content).getContent());

        ChatManager.Instance().receiveMessage("user2", BOB, new VideoMessageContent());
        // A video's menu offers only Delete.
        assertArrayEquals(new String[]{"Delete"}, longPress(item(activity, 1).findViewById(R.id.imageView)));
    }
}

/*
 * Drives a conversation's info page through its rows and dialogs and checks each result both on
 * screen and in ChatManager. Each test opens the page through info(), which starts the
 * conversation screen, taps its info menu item and builds the activity that the tap started.
 * input() then answers a row's text dialog. As the checks show, group1 is a group that user1 owns,
 * and group2 is one where user1 is a plain member.
 */
package cn.brimetec.chat.kit.conversation;

import static cn.brimetec.chat.kit.conversation.ConversationTest.ROBOT;
import static cn.brimetec.chat.kit.conversation.ConversationTest.item;
import static cn.brimetec.chat.kit.conversation.ConversationTest.open;
import static cn.brimetec.chat.kit.conversation.ConversationTest.text;
import static com.zalrotia.chat.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalrotia.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The single and group info pages, opened from the conversation's menu, against the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationInfoTest {
    private static final Conversation MY_GROUP = new Conversation(Conversation.ConversationType.Group, "group1", 0);
    private static final Conversation OTHER_GROUP = new Conversation(Conversation.ConversationType.Group, "group2", 0);
    private Application app;
    private ChatManager chat;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs tasks already posted to the main looper before each test.
        shadowOf(Looper.getMainLooper()).idle();
        chat = ChatManager.Instance();
    }

    private ConversationInfoActivity info(Conversation conversation) {
        ConversationActivity activity = open(app, conversation);
        // The menu tap only records the intent; building the activity from getNextStartedActivity
        // is what opens the page.
        shadowOf(activity).clickMenuItem(R.id.info);
        return Robolectric.buildActivity(ConversationInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static AlertDialog dialog() {
        // Robolectric keeps the most recently shown AlertDialog, so each call returns the dialog
        // that the last tap opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the row and answers its input dialog. */
    private static void input(ConversationInfoActivity page, int row, String text) {
        click(page.findViewById(row));
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        // The dialog's view is a single EditText; the positive button submits its text.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String desc(ConversationInfoActivity page, int row) {
        // Each option row is a ViewGroup whose second child is the TextView showing the current
        // value, for example the group name after a rename.
        return ((TextView) ((android.view.ViewGroup) page.findViewById(row)).getChildAt(1)).getText().toString();
    }

    private static int members(ConversationInfoActivity page) {
        // Counts the member grid's adapter items, which are the members currently shown, not every
        // member of the group.
        return ((RecyclerView) page.findViewById(R.id.memberRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void groupPageRenamesSetsNoticeAndAliasAndShowsTheQrCode() throws Exception {
        ConversationInfoActivity page = info(MY_GROUP);
        // The spinner is hidden once the group details have loaded.
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        input(page, R.id.groupNameOptionItemView, "Tea club");
        // Each answer is checked twice: in the chat data and in the row's own text.
        assertEquals("Tea club", chat.getGroupInfo("group1").name);
        assertEquals("Tea club", desc(page, R.id.groupNameOptionItemView));
        input(page, R.id.groupNoticeLinearLayout, "Meet on Friday");
        assertEquals("Meet on Friday", ((TextView) page.findViewById(R.id.groupNoticeTextView)).getText().toString());
        input(page, R.id.myGroupNickNameOptionItemView, "Ali");
        // The nickname row sets user1's alias in group1.
        assertEquals("Ali", chat.getGroupMember("group1", "user1").alias);
        assertEquals("Ali", desc(page, R.id.myGroupNickNameOptionItemView));

        click(page.findViewById(R.id.groupQRCodeOptionItemView));
        // The QR dialog's view is an ImageView; its bitmap is read back pixel by pixel.
        Bitmap qr = ((BitmapDrawable) ((ImageView) shadowOf(dialog()).getView()).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing turns the ARGB pixels into a black-and-white matrix and decodes it, which must
        // give back the group id.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("group1", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void ownerShowsAllAndRemovesMembersAndAPlainMemberSeesNoManageRow() {
        ConversationInfoActivity page = info(MY_GROUP);
        // group1 shows 4 members at first; "show all" adds the fifth member and hides its own
        // button.
        assertEquals(4, members(page));
        click(page.findViewById(R.id.showAllMemberButton));
        assertEquals(5, members(page));
        assertEquals(View.GONE, page.findViewById(R.id.showAllMemberButton).getVisibility());

        click(page.findViewById(R.id.groupManageOptionItemView));
        // The manage dialog lists the members that can be removed, with user2 first, checked by
        // display name. Ticking that member and confirming removes them.
        assertEquals("Bob", shadowOf(dialog()).getItems()[0].toString());
        shadowOf(dialog()).clickOnItem(0);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(chat.getGroupMember("group1", "user2"));
        // The grid drops back to 4 after the removal.
        assertEquals(4, members(page));

        ConversationInfoActivity other = info(OTHER_GROUP);
        // In group2, where user1 is not the owner, the manage row and its divider are hidden.
        assertEquals(View.GONE, other.findViewById(R.id.groupManageOptionItemView).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.groupManageDividerLine).getVisibility());
    }

    @Test
    public void showAliasSwitchChangesTheNamesInTheConversationAndMarkGroupMarksIt() {
        // A message from user2 gives a row whose name the alias switch changes; a new conversation
        // screen is opened each time, so the name is read after the switch.
        chat.receiveMessage("user2", MY_GROUP, new TextMessageContent("hi all"));
        assertEquals("Bob", text(item(open(app, MY_GROUP), 0), R.id.nameTextView));
        ConversationInfoActivity page = info(MY_GROUP);
        click(page.findViewById(R.id.showGroupMemberAliasSwitchButton));
        assertEquals("Bobby", text(item(open(app, MY_GROUP), 0), R.id.nameTextView));
        click(page.findViewById(R.id.markGroupSwitchButton));
        // Marking the group adds it to the favourite groups.
        assertTrue(chat.isFavGroup("group1"));
    }

    @Test
    public void sharedRowsStickSilenceClearSearchAndReport() {
        ConversationInfoActivity page = info(ROBOT);
        // A single conversation shows one member.
        assertEquals(1, members(page));
        click(page.findViewById(R.id.stickTopSwitchButton));
        assertTrue(chat.isConversationTop(ROBOT));
        // Silence is on before the two messages arrive, so neither posts a notification.
        click(page.findViewById(R.id.silentSwitchButton));
        chat.receiveMessage("robot", ROBOT, new TextMessageContent("apple pie"));
        chat.receiveMessage("robot", ROBOT, new TextMessageContent("banana"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        input(page, R.id.searchMessageOptionItemView, "apple");
        // Search lists only the messages that contain the query, so one of the two matches.
        assertArrayEquals(new CharSequence[]{"apple pie"}, shadowOf(dialog()).getItems());
        click(page.findViewById(R.id.clearMessagesOptionItemView));
        assertTrue(chat.getMessages(ROBOT).isEmpty());
        click(page.findViewById(R.id.accusationOptionItemView));
        // The report row opens a web page by URL.
        assertEquals("https://www.12377.cn/", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void quitLeavesTheGroupAndClosesThePage() {
        ConversationInfoActivity page = info(OTHER_GROUP);
        click(page.findViewById(R.id.quitButton));
        // Quitting removes only user1; the group keeps its other members and the page closes.
        assertNull(chat.getGroupMember("group2", "user1"));
        assertTrue(page.isFinishing());
        assertFalse(chat.getGroupMembers("group2").isEmpty());
    }
}

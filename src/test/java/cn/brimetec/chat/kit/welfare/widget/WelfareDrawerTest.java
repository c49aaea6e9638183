/*
 * Checks the welfare drawer opened from the menu of the chat with user2: it lists only the welfare
 * messages user2 sent, shows ten rows at first, loads the rest on scroll and starts from the first
 * page again when shown anew. receive posts numbered welfare messages from user2, and setUp first
 * posts one from user3 in its own chat, which the counts below show is left out. item measures and
 * lays out the list at 600 by 5000 before asking for a view holder, so the row has been bound when
 * it is read.
 */
package cn.brimetec.chat.kit.welfare.widget;

import static cn.brimetec.chat.kit.conversation.ConversationTest.welfare;
import static com.zalrotia.chat.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welfare drawer of a single chat, fed by the welfare messages that its user sent. */
@RunWith(RobolectricTestRunner.class)
public class WelfareDrawerTest {
    private static final Conversation BOB = new Conversation(Conversation.ConversationType.Single, "user2", 0);
    private ConversationActivity activity;

    @Before
    public void setUp() {
        shadowOf(Looper.getMainLooper()).idle();
        // A welfare message from user3 in user3's own chat; the counts of 2 and 10 below show it
        // stays out of user2's drawer.
        ChatManager.Instance().receiveMessage("user3", new Conversation(Conversation.ConversationType.Single, "user3", 0),
                welfare(900, 1, "Other", 1f, "http://localhost/other"));
    }

    private void receive(int count) {
        for (int i = 1; i <= count; i++) {
            // The price argument i + 0.5 gives item 2 the price 2.5, which the drawer shows as
            // ¥2.50.
            ChatManager.Instance().receiveMessage("user2", BOB,
                    welfare(100 + i, 9, "Item " + i, i + 0.5f, "http://localhost/item" + i));
        }
    }

    /** Opens the conversation with Bob and its drawer through the menu; returns the drawer's list. */
    private RecyclerView openDrawer() {
        activity = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.buildIntent(RuntimeEnvironment.getApplication(), BOB)).setup().get();
        // The drawer is looked up from the window's decor view, where its list is found after the
        // menu tap.
        shadowOf(activity).clickMenuItem(R.id.welfare);
        return activity.getWindow().getDecorView().findViewById(R.id.recyclerView);
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 5000);
        // Throws if no holder is bound for that position after layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void drawerListsTheSendersItemsAndATapOpensTheItem() {
        receive(2);
        RecyclerView list = openDrawer();
        assertEquals(2, list.getAdapter().getItemCount());
        View second = item(list, 1);
        assertEquals("Item 2", ((TextView) second.findViewById(R.id.text_title)).getText().toString());
        assertEquals("¥2.50", ((TextView) second.findViewById(R.id.text_price)).getText().toString());
        click(second.findViewById(R.id.item_layout));
        // Tapping the row starts an activity whose data is the item's link.
        assertEquals("http://localhost/item2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scrollLoadsTheNextPageAndReshowStartsAgain() {
        receive(12);
        RecyclerView list = openDrawer();
        assertEquals(10, list.getAdapter().getItemCount());
        item(list, 0);
        // Scrolling 200 pixels after layout loads the remaining two of the twelve rows.
        list.smoothScrollBy(0, 200);
        assertEquals(12, list.getAdapter().getItemCount());

        // The drawer is the list's grandparent view.
        WelfareListPopupView drawer = (WelfareListPopupView) list.getParent().getParent();
        drawer.dismiss();
        // After dismiss the list is no longer in the window, but the same list object is kept and
        // shown again.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.recyclerView));
        drawer.show();
        // Showing the drawer again resets it to the first ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

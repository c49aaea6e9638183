/*
 * Drives the single-call screen under Robolectric along three paths: an outgoing video call
 * started from the conversation menu, an incoming call accepted as audio only, and an incoming
 * call declined and then redialed from its record in the chat. Each test reads the current session
 * from AVEngineKit.Instance() and moves it from the peer's side with peerAnswer or peerHangUp,
 * then checks which action containers are visible. Finished calls are checked through the newest
 * message stored for the chat with user2, so lastCall relies on the call record being the last
 * message written.
 */
package cn.brimetec.chat.kit.voip;

import static cn.brimetec.chat.kit.conversation.ConversationTest.item;
import static cn.brimetec.chat.kit.conversation.ConversationTest.open;
import static cn.brimetec.chat.kit.conversation.ConversationTest.text;
import static com.zalrotia.chat.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.CallStartMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The call screen against the AV engine stand-in, from the conversation's menu and from an incoming call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Single chat with user2, the peer of every call in these tests and the conversation whose
     * messages lastCall reads.
     */
    private static final Conversation BOB = new Conversation(Conversation.ConversationType.Single, "user2", 0);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs the tasks already queued on the main looper, so each test starts with no pending UI
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the intent targets SingleCallActivity before building it through the full setup
     * lifecycle, so a wrong target fails here and not at a later view lookup.
     */
    private static SingleCallActivity screen(Intent intent) {
        assertEquals(SingleCallActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SingleCallActivity.class, intent).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Casts the newest message of the chat to call content; it throws if that message is not a
     * call record, and with no messages the index is -1 and it throws too.
     */
    private static CallStartMessageContent lastCall() {
        List<Message> messages = ChatManager.Instance().getMessages(BOB);
        return (CallStartMessageContent) messages.get(messages.size() - 1).content;
    }

    @Test
    public void outgoingVideoCallConnectsRunsItsControlsAndEndsAsAMessage() throws Exception {
        ConversationActivity conversation = open(app, BOB);
        shadowOf(conversation).clickMenuItem(R.id.call);
        // The menu item only records a started intent, so the call screen is built here from that
        // intent.
        SingleCallActivity call = screen(shadowOf(conversation).getNextStartedActivity());
        AVEngineKit.CallSession session = AVEngineKit.Instance().getCurrentSession();
        assertEquals(View.VISIBLE, visibility(call, R.id.outgoingActionContainer));
        assertEquals("Bob", text(call.getWindow().getDecorView(), R.id.nameTextView));

        // An answer from the peer swaps the outgoing controls for the connected ones and puts the
        // remote video into the full-screen container.
        session.peerAnswer();
        assertEquals(View.VISIBLE, visibility(call, R.id.connectedActionContainer));
        assertEquals(View.GONE, visibility(call, R.id.outgoingActionContainer));
        ViewGroup full = call.findViewById(R.id.fullscreen_video_view);
        assertSame(session.getRemoteVideoView(), full.getChildAt(0));
        // The sleep lets more than 1000 ms of real time pass, which the end-minus-connect check at
        // hangup needs; the looper idle then runs the timer that writes 00:01 into the duration
        // label.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", text(call.getWindow().getDecorView(), R.id.durationTextView));

        click(call.findViewById(R.id.switchCameraImageView));
        assertFalse(session.isFrontCamera());
        // Tapping the small video swaps the two views, so the local video now fills the
        // full-screen container.
        click(call.findViewById(R.id.pip_video_view));
        assertSame(session.getLocalVideoView(), full.getChildAt(0));
        // A tap on the full-screen view toggles the connected controls; the second tap brings them
        // back.
        click(full);
        assertEquals(View.GONE, visibility(call, R.id.connectedActionContainer));
        click(full);
        assertEquals(View.VISIBLE, visibility(call, R.id.connectedActionContainer));
        // Switching to audio only hides the video container and shows the peer's info in its
        // place.
        click(call.findViewById(R.id.connectedAudioOnlyImageView));
        assertTrue(session.isAudioOnly());
        assertEquals(View.GONE, visibility(call, R.id.fullscreen_video_view));
        assertEquals(View.VISIBLE, visibility(call, R.id.inviteeInfoContainer));
        // Minimizing only moves the task to the back; the session stays Connected.
        click(call.findViewById(R.id.minimizeImageView));
        assertTrue(shadowOf(call).isTaskMovedToBack());
        assertEquals(AVEngineKit.CallState.Connected, session.getState());

        click(call.findViewById(R.id.connectedHangupImageView));
        assertTrue(call.isFinishing());
        assertNull(AVEngineKit.Instance().getCurrentSession());
        // Both times are read from the stored call message; the sleep above keeps them at least
        // 1000 ms apart, and the newest chat row shows that length.
        assertTrue(lastCall().getEndTime() - lastCall().getConnectTime() >= 1000);
        assertEquals("Call 00:01", text(item(conversation, 0), R.id.contentTextView));
    }

    @Test
    public void incomingCallAcceptedAsAudioOnly() {
        // With false the invitation reads as a video call, as the description check shows.
        AVEngineKit.Instance().receiveCall(BOB, false);
        // An incoming call starts its screen from the application, not from an activity, so the
        // intent is taken from the application's shadow.
        SingleCallActivity call = screen(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, visibility(call, R.id.incomingActionContainer));
        assertEquals("Invites you to a video call", text(call.getWindow().getDecorView(), R.id.descTextView));
        // The audio-only accept button connects at once and leaves the video container hidden.
        click(call.findViewById(R.id.incomingAudioOnlyImageView));
        AVEngineKit.CallSession session = AVEngineKit.Instance().getCurrentSession();
        assertEquals(AVEngineKit.CallState.Connected, session.getState());
        assertTrue(session.isAudioOnly());
        assertEquals(View.GONE, visibility(call, R.id.fullscreen_video_view));
        // A hangup from the peer finishes the screen and stores the record as a received message.
        session.peerHangUp();
        assertTrue(call.isFinishing());
        List<Message> messages = ChatManager.Instance().getMessages(BOB);
        assertEquals(MessageDirection.Receive, messages.get(messages.size() - 1).direction);
    }

    @Test
    public void declinedCallShowsAsNotAnsweredAndItsTapCallsThePeerAgain() {
        AVEngineKit.Instance().receiveCall(BOB, true);
        SingleCallActivity call = screen(shadowOf(app).getNextStartedActivity());
        // Declining before any connection leaves the connect time at 0, which the chat then shows
        // as not answered.
        click(call.findViewById(R.id.incomingHangupImageView));
        assertTrue(call.isFinishing());
        assertEquals(0, lastCall().getConnectTime());

        ConversationActivity conversation = open(app, BOB);
        View record = item(conversation, 0);
        assertEquals("Call not answered", text(record, R.id.contentTextView));
        // Tapping the record starts a new outgoing call in the same conversation, audio only in
        // this case.
        click(record.findViewById(R.id.contentTextView));
        AVEngineKit.CallSession again = AVEngineKit.Instance().getCurrentSession();
        assertEquals(AVEngineKit.CallState.Outgoing, again.getState());
        assertEquals(BOB, again.getConversation());
        assertTrue(again.isAudioOnly());
        // The redial must open the call screen; screen asserts the intent's target.
        screen(shadowOf(conversation).getNextStartedActivity());
    }
}

/*
 * Runs the screen for the engine's current call session. On creation it registers itself as the
 * session's callback, fills in the peer's name and portrait, and applies the session's present
 * state through didChangeState. Each state update decides which action bars, texts and video
 * containers show, re-places the local and remote video views, and restarts a once-a-second timer
 * that redraws the duration while connected. When there is no session, or the call ends, the
 * hosting activity is finished.
 */
package cn.brimetec.chat.kit.voip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.GlideApp;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.zalrotia.chat.R;

import java.util.Locale;

/**
 * The call that is on: the other user's name and portrait, the actions of the call's state, the
 * video feeds (full screen and picture in picture) unless the call is audio only, and the
 * duration while connected.
 */
public class VideoFragment extends Fragment implements AVEngineKit.CallSessionCallback {
    FrameLayout pipRenderer;
    FrameLayout fullscreenRenderer;
    ImageView minimizeImageView;
    ViewGroup outgoingActionContainer;
    ViewGroup incomingActionContainer;
    ViewGroup connectedActionContainer;
    ViewGroup inviteeInfoContainer;
    ImageView portraitImageView;
    TextView nameTextView;
    TextView descTextView;
    TextView durationTextView;

    /**
     * Bound to the main looper, so the tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws the duration from the session's connected time and reschedules itself each second;
     * for example, 125000 ms after connecting it shows 02:05. It keeps going until removeCallbacks
     * stops it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            durationTextView.setText(formatDuration(System.currentTimeMillis() - session.getConnectedTime()));
            handler.postDelayed(this, 1000);
        }
    };
    private AVEngineKit.CallSession session;
    /**
     * When true, my camera fills the screen and the peer's feed goes into the small view.
     */
    private boolean swappedFeeds;
    /**
     * Kept across state updates so that a bar the user hid stays hidden.
     */
    private boolean controlsHidden;

    /** mm:ss */
    public static String formatDuration(long millis) {
        // Integer division drops partial seconds, and minutes are not capped at 59, so 3725000 ms
        // gives 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.av_video_fragment, container, false);
        ButterKnife.bind(this, view);
        session = AVEngineKit.Instance().getCurrentSession();
        // With no current call the activity is finished and the bare view is returned before any
        // session method is used.
        if (session == null) {
            requireActivity().finish();
            return view;
        }
        session.setCallback(this);
        UserInfo peer = ChatManager.Instance().getUserInfo(session.getConversation().target);
        nameTextView.setText(peer.displayName);
        GlideApp.with(this).load(peer.portrait).placeholder(android.R.drawable.sym_def_app_icon).into(portraitImageView);
        // Applies the state the session is in now, so the screen is right before any callback
        // arrives.
        didChangeState(session.getState());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer posts updates to views that are gone.
        handler.removeCallbacks(tick);
    }

    @Override
    public void didChangeState(AVEngineKit.CallState state) {
        boolean connected = state == AVEngineKit.CallState.Connected;
        // Read on every update, so a change made through setAudioOnly shows the next time
        // didChangeState runs.
        boolean video = !session.isAudioOnly();
        outgoingActionContainer.setVisibility(state == AVEngineKit.CallState.Outgoing ? View.VISIBLE : View.GONE);
        incomingActionContainer.setVisibility(state == AVEngineKit.CallState.Incoming ? View.VISIBLE : View.GONE);
        // controlsHidden keeps the connected bar hidden if the user hid it before this update.
        connectedActionContainer.setVisibility(connected && !controlsHidden ? View.VISIBLE : View.GONE);
        minimizeImageView.setVisibility(connected ? View.VISIBLE : View.GONE);
        durationTextView.setVisibility(connected ? View.VISIBLE : View.GONE);
        // The state's ordinal indexes the string array, so each array must list one text per
        // CallState in enum order.
        descTextView.setText(getResources().getStringArray(video ? R.array.video_call_state : R.array.audio_call_state)[state.ordinal()]);
        // the peer's portrait gives way to the feeds once a video call is connected
        inviteeInfoContainer.setVisibility(video && connected ? View.GONE : View.VISIBLE);
        fullscreenRenderer.setVisibility(video ? View.VISIBLE : View.GONE);
        pipRenderer.setVisibility(video && connected ? View.VISIBLE : View.GONE);
        showFeeds();
        // Removing the timer first stops a repeated Connected update from starting a second chain
        // of ticks; run() then draws at once and schedules the next tick.
        handler.removeCallbacks(tick);
        if (connected) {
            tick.run();
        }
    }

    @Override
    public void didCallEnd() {
        handler.removeCallbacks(tick);
        // getActivity is null once the fragment is detached, and then there is nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** My camera fills the screen until the call is connected, then the peer's, unless swapped. */
    private void showFeeds() {
        View local = session.getLocalVideoView();
        View remote = session.getRemoteVideoView();
        // Both containers are emptied first because a view can have only one parent; adding a view
        // that still sits in the other container would throw IllegalStateException.
        fullscreenRenderer.removeAllViews();
        pipRenderer.removeAllViews();
        // Before connection only the local view is shown, full screen, and the small view stays
        // empty.
        if (session.getState() != AVEngineKit.CallState.Connected) {
            fullscreenRenderer.addView(local);
            return;
        }
        // With swappedFeeds false, the remote feed fills the screen and the local one goes small;
        // true reverses them.
        fullscreenRenderer.addView(swappedFeeds ? local : remote);
        pipRenderer.addView(swappedFeeds ? remote : local);
    }

    void accept() {
        // The argument is audio-only: accept answers with video, and audioAccept answers with
        // audio only.
        session.answerCall(false);
    }

    void audioAccept() {
        session.answerCall(true);
    }

    void audioCall() {
        session.setAudioOnly(true);
    }

    void hangUp() {
        session.endCall();
    }

    void switchCamera() {
        session.switchCamera();
    }

    /** The call goes on behind the other screens. */
    void minimize() {
        // Passing true moves the task back even when this activity is not the task's root.
        requireActivity().moveTaskToBack(true);
    }

    void setSwappedFeeds() {
        // Takes effect at once while connected; before that, showFeeds ignores the flag.
        swappedFeeds = !swappedFeeds;
        showFeeds();
    }

    void toggleCallControlVisibility() {
        // Acts only while connected; in any other state a tap changes nothing, and controlsHidden
        // keeps its value.
        if (session.getState() == AVEngineKit.CallState.Connected) {
            controlsHidden = !controlsHidden;
            connectedActionContainer.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
        }
    }
}

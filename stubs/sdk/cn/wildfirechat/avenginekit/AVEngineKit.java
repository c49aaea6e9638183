package cn.wildfirechat.avenginekit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.wildfirechat.message.CallStartMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * Stand-in for the IM client's audio and video engine (not served by any registry): no media, a
 * call is a state machine (Idle, Outgoing, Incoming, Connected) with an audio-only flag, a camera
 * flag and two plain views for the local and remote video. The peer's side is played by
 * receiveCall, CallSession.peerAnswer and CallSession.peerHangUp (runs and tests call them). An
 * ended call is recorded in its conversation as a CallStartMessageContent with its connect and
 * end times.
 */
public class AVEngineKit {
    public enum CallState {
        Idle,
        Outgoing,
        Incoming,
        Connected
    }

    public interface AVEngineCallback {
        void onReceiveCall(CallSession session);
    }

    public interface CallSessionCallback {
        /** The state or the audio-only flag changed. */
        void didChangeState(CallState state);

        void didCallEnd();
    }

    private static AVEngineKit instance;
    private final Context context;
    private final AVEngineCallback callback;
    private CallSession currentSession;

    private AVEngineKit(Context context, AVEngineCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void init(Context context, AVEngineCallback callback) {
        instance = new AVEngineKit(context, callback);
    }

    public static AVEngineKit Instance() {
        return instance;
    }

    /** The call that is on, or null. */
    public CallSession getCurrentSession() {
        return currentSession;
    }

    /** Calls the other user of a single conversation; null while another call is on. */
    public CallSession startCall(Conversation conversation, boolean audioOnly, CallSessionCallback sessionCallback) {
        if (currentSession != null) {
            return null;
        }
        currentSession = new CallSession(conversation, audioOnly, CallState.Outgoing);
        currentSession.callback = sessionCallback;
        return currentSession;
    }

    /** Plays the other user of the conversation calling me; null while another call is on. */
    public CallSession receiveCall(Conversation conversation, boolean audioOnly) {
        if (currentSession != null) {
            return null;
        }
        currentSession = new CallSession(conversation, audioOnly, CallState.Incoming);
        callback.onReceiveCall(currentSession);
        return currentSession;
    }

    public class CallSession {
        private static final int FRONT_CAMERA_COLOR = 0xFF00897B;
        private static final int BACK_CAMERA_COLOR = 0xFF6D4C41;
        private final Conversation conversation;
        private final boolean outgoing;
        private final View localVideoView = new View(context);
        private final View remoteVideoView = new View(context);
        private CallState state;
        private boolean audioOnly;
        private boolean frontCamera = true;
        private long connectedTime;
        private CallSessionCallback callback;

        CallSession(Conversation conversation, boolean audioOnly, CallState state) {
            this.conversation = conversation;
            this.audioOnly = audioOnly;
            this.state = state;
            outgoing = state == CallState.Outgoing;
            localVideoView.setBackgroundColor(FRONT_CAMERA_COLOR);
            remoteVideoView.setBackgroundColor(Color.DKGRAY);
        }

        public Conversation getConversation() {
            return conversation;
        }

        public CallState getState() {
            return state;
        }

        public boolean isAudioOnly() {
            return audioOnly;
        }

        public boolean isFrontCamera() {
            return frontCamera;
        }

        /** When the call was connected, in milliseconds since the epoch; 0 before. */
        public long getConnectedTime() {
            return connectedTime;
        }

        public void setCallback(CallSessionCallback callback) {
            this.callback = callback;
        }

        public View getLocalVideoView() {
            return localVideoView;
        }

        public View getRemoteVideoView() {
            return remoteVideoView;
        }

        public void setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            if (callback != null) {
                callback.didChangeState(state);
            }
        }

        public void switchCamera() {
            frontCamera = !frontCamera;
            localVideoView.setBackgroundColor(frontCamera ? FRONT_CAMERA_COLOR : BACK_CAMERA_COLOR);
        }

        /** Answers an incoming call, audio only or as it came. */
        public void answerCall(boolean audioOnly) {
            if (state == CallState.Incoming) {
                this.audioOnly |= audioOnly;
                connect();
            }
        }

        /** Plays the other user answering my call. */
        public void peerAnswer() {
            if (state == CallState.Outgoing) {
                connect();
            }
        }

        /** Plays the other user hanging up. */
        public void peerHangUp() {
            endCall();
        }

        public void endCall() {
            if (state == CallState.Idle) {
                return;
            }
            state = CallState.Idle;
            currentSession = null;
            CallStartMessageContent record = new CallStartMessageContent(connectedTime, System.currentTimeMillis(), audioOnly);
            if (outgoing) {
                ChatManager.Instance().sendMessage(conversation, record);
            } else {
                ChatManager.Instance().receiveMessage(conversation.target, conversation, record);
            }
            if (callback != null) {
                callback.didCallEnd();
            }
        }

        private void connect() {
            state = CallState.Connected;
            connectedTime = System.currentTimeMillis();
            if (callback != null) {
                callback.didChangeState(state);
            }
        }
    }
}

package cn.wildfirechat.message;

/**
 * Stand-in for the IM client SDK: the record of a call, with the times it was connected and ended
 * (connectTime 0 when nobody answered).
 */
public class CallStartMessageContent extends MessageContent {
    private final long connectTime;
    private final long endTime;
    private final boolean audioOnly;

    public CallStartMessageContent(long connectTime, long endTime, boolean audioOnly) {
        this.connectTime = connectTime;
        this.endTime = endTime;
        this.audioOnly = audioOnly;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }
}

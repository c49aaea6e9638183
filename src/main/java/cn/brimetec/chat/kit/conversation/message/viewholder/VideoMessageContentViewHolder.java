/*
 * Shows a video message as a bubble thumbnail with a play icon, using one layout for both
 * directions. onBind chooses between the message's thumbnail and a default image, and sets the
 * play icon to match. Tapping the video area calls play, which hands off to the parent's media
 * preview.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.widget.BubbleImageView;
import cn.wildfirechat.message.VideoMessageContent;

import com.zalrotia.chat.R;

@MessageContentType(VideoMessageContent.class)
@EnableContextMenu
@LayoutRes(resId = R.layout.conversation_item_video_send)
public class VideoMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.playImageView)
    ImageView playImageView;

    public VideoMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // The "forward" tag is answered true here without asking the parent. Every other tag falls
        // through to the parent's filter.
        if ("forward".equals(tag)) {
            return true;
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @Override
    public void onBind(UiMessage message) {
        VideoMessageContent videoMessageContent = (VideoMessageContent) message.message.content;
        // A thumbnail counts only if it exists and has a positive width. A zero-width bitmap is
        // treated like a missing one.
        if (videoMessageContent.getThumbnail() != null && videoMessageContent.getThumbnail().getWidth() > 0) {
            imageView.setImageBitmap(videoMessageContent.getThumbnail());
            playImageView.setVisibility(View.VISIBLE);
        } else {
            // Without a usable thumbnail the play icon is hidden, so only the default image shows.
            imageView.setImageResource(R.mipmap.img_video_default);
            playImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.videoContentLayout)
    void play() {
        // The preview behaviour comes from the parent media holder.
        previewMM();
    }
}

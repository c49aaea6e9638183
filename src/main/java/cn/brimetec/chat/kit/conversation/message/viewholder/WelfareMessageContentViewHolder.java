/*
 * Renders a product card message with a thumbnail capped at 50 dp per side, title, description and
 * content text, and a fixed origin label and icon. Tapping the card opens a handler chosen by the
 * message's origin id. The image loads through Glide from the local path when one is set,
 * otherwise from the remote URL with a placeholder. Tapping the image opens the parent's media
 * preview. setSendStatus overlays upload progress on the image while image content is sending.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.GlideRequest;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.brimetec.chat.kit.utils.ShopAppUtil;
import cn.brimetec.chat.kit.widget.BubbleImageView;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.WelfareMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

import com.zalrotia.chat.R;

@MessageContentType(WelfareMessageContent.class)
@EnableContextMenu
@ReceiveLayoutRes(resId = R.layout.conversation_item_card_receive)
@SendLayoutRes(resId = R.layout.conversation_item_card_send)
public class WelfareMessageContentViewHolder extends MediaMessageContentViewHolder {

    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.description)
    TextView tvDescription;
    @BindView(R.id.origin_ic)
    ImageView ivOrigin;
    @BindView(R.id.origin_name)
    TextView tvOriginName;
    @BindView(R.id.cardLayout)
    RelativeLayout cardLayout;

    public WelfareMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The cast relies on this holder being used only for WelfareMessageContent, as the
        // annotation declares. Any other content would throw ClassCastException.
        final WelfareMessageContent imageMessage = (WelfareMessageContent) message.message.content;
        Bitmap thumbnail = imageMessage.getThumbnail();
        // A missing thumbnail defaults to 50 by 50, which is exactly the cap.
        int width = thumbnail != null ? thumbnail.getWidth() : 50;
        int height = thumbnail != null ? thumbnail.getHeight() : 50;
        // 设置宽高 大于50的缩小
        imageView.getLayoutParams().width = UIUtils.dip2Px(width > 50 ? 50 : width);
        // Each side is clamped to 50 and then converted from dp to pixels. For example, a 120 by
        // 30 thumbnail gives 50 by 30 dp.
        imageView.getLayoutParams().height = UIUtils.dip2Px(height > 50 ? 50 : height);

        tvTitle.setText(imageMessage.getTitle());
        tvDescription.setText(imageMessage.getDescription());
        tvContent.setText(imageMessage.getContent());

        // 设置平台
        tvOriginName.setText("淘宝");
        // The label and icon are the same for every card and do not depend on getOriginId, which
        // is used only on click.
        ivOrigin.setImageResource(R.drawable.ic_min_tb);

        // 设置功能
        cardLayout.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind and captures this bind's message. A recycled
            // holder therefore opens the card it currently shows.
            @Override
            public void onClick(View view) {
                // 根据来源平台处理逻辑
                switch ((int)imageMessage.getOriginId()){
                    // The id is cast to int before matching. Ids 1 to 4 each go to their own
                    // ShopAppUtil opener with title and URL. Any other id, including 0, falls to
                    // the default branch, which passes only the URL to openSystemWeb.
                    case 1:
                        ShopAppUtil.openTaoBaoApp(fragment.getContext(), imageMessage.getTitle(), imageMessage.getUrl());
                        break;
                    case 2:
                        ShopAppUtil.openTianMaoApp(fragment.getContext(), imageMessage.getTitle(), imageMessage.getUrl());
                        break;
                    case 3:
                        ShopAppUtil.openJingDongApp(fragment.getContext(), imageMessage.getTitle(), imageMessage.getUrl());
                        break;
                    case 4:
                        ShopAppUtil.openPinDuoDuoApp(fragment.getContext(), imageMessage.getTitle(), imageMessage.getUrl());
                        break;
                    default:
                        ShopAppUtil.openSystemWeb(fragment.getContext(), imageMessage.getUrl());
                }
            }
        });

        GlideRequest glideRequest;
        // A non-empty local path wins and loads with no placeholder. Otherwise the remote URL is
        // loaded, and the thumbnail, or the error image if there is none, shows until it arrives.
        if (!TextUtils.isEmpty(imageMessage.localPath)) {
            glideRequest = GlideApp.with(fragment)
                    .load(imageMessage.localPath);
        } else {
            glideRequest = GlideApp.with(fragment)
                    .load(imageMessage.remoteUrl);
            if (thumbnail != null) {
                glideRequest = glideRequest.placeholder(new BitmapDrawable(fragment.getResources(), imageMessage.getThumbnail()));
            } else {
                glideRequest = glideRequest.placeholder(R.mipmap.img_error);
            }
        }

        // centerCrop fills the clamped bounds and crops the image to their aspect ratio.
        glideRequest.centerCrop()
                .into(imageView);
    }

    @OnClick(R.id.imageView)
    void preview() {
        // The preview behaviour comes from the parent media holder.
        previewMM();
    }

    /**
     * 更新消息状态
     *
     * @param message Message
     */
    @Override
    protected void setSendStatus(Message message) {
        // The parent updates its status views first. The rest of this method touches only the
        // image's progress overlay.
        super.setSendStatus(message);
        // Only image content gets the overlay. For any other content, nothing happens beyond the
        // parent's work.
        if (message.content instanceof ImageMessageContent) {
            boolean isSend = message.direction == MessageDirection.Send;
            if (isSend) {
                // While sending, the bound UiMessage's progress is shown with a shadow, and the
                // method returns so the overlay stays visible.
                if (message.status == MessageStatus.Sending) {
                    imageView.setPercent(this.message.progress);
                    imageView.setProgressVisible(true);
                    imageView.showShadow(true);
                    return;
                } else if (message.status != MessageStatus.Send_Failure && message.status != MessageStatus.Sent) {
                    // A sent message whose status is not sending, sent or failed leaves the
                    // overlay as it is.
                    return;
                }
            }
            // Reached for received messages and for sent messages that are sent or failed. The
            // progress and shadow are hidden.
            imageView.setProgressVisible(false);
            imageView.showShadow(false);
        }
    }
}

/*
 * onBind fills in the title and the picture for each bound message. onClick reads the same content
 * again and builds a geo URI for ACTION_VIEW. The class annotations name the content class, the
 * context menu option and the layout used with this holder.
 */
package com.zalrotia.chat.app.third.location.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder;
import cn.wildfirechat.message.LocationMessageContent;

import com.zalrotia.chat.R;

/**
 * A place: its title over its map thumbnail; a tap shows it in the system's map.
 */
@MessageContentType(LocationMessageContent.class)
@EnableContextMenu
@LayoutRes(resId = R.layout.conversation_item_location)
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.locationTitleTextView)
    TextView locationTitleTextView;
    @BindView(R.id.locationImageView)
    ImageView locationImageView;

    public LocationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        locationTitleTextView.setText(content.getTitle());
        // A message without a thumbnail shows the system map icon instead. This branch also
        // replaces any bitmap left behind when the view is recycled.
        if (content.getThumbnail() != null) {
            locationImageView.setImageBitmap(content.getThumbnail());
        } else {
            locationImageView.setImageResource(android.R.drawable.ic_dialog_map);
        }
    }

    void onClick(View view) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        // For example, latitude 31.2 and longitude 121.5 give "31.2,121.5". That point is used
        // both as the geo center and in the q query, with the title as its label. The title is
        // URI-encoded so that spaces or parentheses in it do not break the label.
        String point = content.getLatitude() + "," + content.getLongitude();
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(content.getTitle()) + ")");
        // Started through the fragment. If no installed app handles geo: URIs, startActivity
        // throws ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

/*
 * Base for message items whose content is a media file. previewMM hands that file to whatever app
 * on the device views its MIME type. It sends a local file through the app's FileProvider when the
 * file is there, and the remote URL otherwise.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.VideoMessageContent;

import java.io.File;

/**
 * A message with a media file, which the system's viewer can open.
 */
public abstract class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /** Opens the local file when it is there, else the remote URL. */
    protected void previewMM() {
        MediaMessageContent content = (MediaMessageContent) message.message.content;
        String type = content instanceof VideoMessageContent ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A local path that is set but whose file no longer exists falls back to the remote URL,
        // the same as an empty path.
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app; a path outside the provider's configured roots makes
            // getUriForFile throw IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", new File(content.localPath));
            intent.setDataAndType(uri, type);
            // Without this grant the chosen viewer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.parse(content.remoteUrl), type);
        }
        fragment.startActivity(intent);
    }
}

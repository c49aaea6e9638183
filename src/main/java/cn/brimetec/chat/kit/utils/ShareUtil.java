/*
 * Opens the system chooser to send text or a file to another app.
 */
package cn.brimetec.chat.kit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares text or a file through the system's send chooser; files go out through the app's
 * FileProvider.
 */
public class ShareUtil {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser's default title; no FLAG_ACTIVITY_NEW_TASK is set, so
        // the context passed in should be an activity.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareFile(Context context, String path, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI; the path must lie under the
        // provider's configured roots.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}

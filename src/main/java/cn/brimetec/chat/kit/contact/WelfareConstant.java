package cn.brimetec.chat.kit.contact;

import android.os.Environment;

/**
 * Shared constants of the welfare kit.
 */
public class WelfareConstant {
    /** Folder of the recognition screens' output files, which apps may write without a permission. */
    public static final String TEMP_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            .getAbsolutePath() + "/zalrotia/temp";
}

package cn.brimetec.chat.kit.contact;

import android.os.Environment;

/**
 * Shared constants of the welfare kit.
 */
public class WelfareConstant {
    /** Folder of the recognition screens' output files. */
    public static final String TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalrotia/temp";
}

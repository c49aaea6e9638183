package cn.brimetec.chat.kit.third.utils;

import android.content.res.Resources;

public class UIUtils {

    /** Density-independent pixels to pixels of this screen. */
    public static int dip2Px(int dip) {
        // Uses the system's display metrics; adding 0.5 rounds to nearest, e.g. 3 dip at density
        // 1.5 is 4.5, giving 5.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

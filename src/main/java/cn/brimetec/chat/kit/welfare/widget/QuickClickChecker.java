/*
 * Debounces clicks: isQuick reports whether the last call came within threshold milliseconds, then
 * records the current time.
 */
package cn.brimetec.chat.kit.welfare.widget;

/**
 * use for checking quick click
 */

public class QuickClickChecker {
    private long lastClickTime = 0;
    private int threshold;

    public QuickClickChecker(int threshold) {
        this.threshold = threshold;
    }

    public boolean isQuick() {
        boolean ret = System.currentTimeMillis() - lastClickTime <= threshold;
        lastClickTime = System.currentTimeMillis();
        return ret;
    }
}

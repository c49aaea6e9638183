/*
 * Callback that is handed a file count through update.
 */
package com.zalrotia.filepicker;

public interface OnUpdateDataListener {
    void update(long fileNum);
}

/*
 * Callback interface for an int-carrying button click and for collapse and expand events.
 */
package cn.brimetec.chat.kit.welfare.widget;

public interface ButtonEventListener {

    void onButtonClicked(int memu);

    void onCollapse();

    void onExpand();

}

/*
 * Wires a GroupConversationInfoFragment to its layout. The constructor looks up each required view
 * under the source root, stores it in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's handlers such as updateGroupName or quitGroup. The clickable
 * views are also kept in this binding's own fields so that unbind can detach their listeners
 * later. The constructor runs once on the UI thread before the fragment uses these fields, and
 * unbind reverses it exactly once by clearing the fragment's view fields and the listeners.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.OptionItemView;

import com.zalrotia.chat.R;
import com.kyleduo.switchbutton.SwitchButton;

public class GroupConversationInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, so a null value tells
   * unbind that it already ran.
   */
  private GroupConversationInfoFragment target;

  /**
   * Holds the group name row so unbind can remove the listener placed on it. Each of the View
   * fields below does the same for one clickable view.
   */
  private View groupNameView;

  private View groupQRCodeView;

  private View noticeView;

  private View groupManageView;

  private View showAllGroupMemberView;

  private View myGroupNickNameView;

  private View quitGroupView;

  private View clearMessageView;

  private View accusationView;

  private View searchGroupMessageView;

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, makes Utils throw
   * IllegalStateException with the quoted description naming the field and method, so the layout
   * must contain all these ids with matching view types.
   */
  @UiThread
  public GroupConversationInfoFragment_ViewBinding(GroupConversationInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the fragment's field where
    // one exists, saved in this binding, and then given its listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentNestedScrollView = Utils.findRequiredViewAsType(source, R.id.contentNestedScrollView, "field 'contentNestedScrollView'", NestedScrollView.class);
    target.groupLinearLayout_0 = Utils.findRequiredViewAsType(source, R.id.groupLinearLayout_0, "field 'groupLinearLayout_0'", LinearLayout.class);
    // The description names both the field and the click method because this one view serves both.
    // The lookup and the cast are split so the same View reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.groupNameOptionItemView, "field 'groupNameOptionItemView' and method 'updateGroupName'");
    target.groupNameOptionItemView = Utils.castView(view, R.id.groupNameOptionItemView, "field 'groupNameOptionItemView'", OptionItemView.class);
    groupNameView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and re-enabled on the main thread, so a rapid double tap calls updateGroupName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.groupQRCodeOptionItemView, "field 'groupQRCodeOptionItemView' and method 'showGroupQRCode'");
    target.groupQRCodeOptionItemView = Utils.castView(view, R.id.groupQRCodeOptionItemView, "field 'groupQRCodeOptionItemView'", OptionItemView.class);
    groupQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showGroupQRCode();
      }
    });
    // The id groupNoticeLinearLayout feeds the field noticeLinearLayout. Ids and field names also
    // differ for showAllMemberButton and quitButton, so match by id when editing the layout.
    view = Utils.findRequiredView(source, R.id.groupNoticeLinearLayout, "field 'noticeLinearLayout' and method 'updateGroupNotice'");
    target.noticeLinearLayout = Utils.castView(view, R.id.groupNoticeLinearLayout, "field 'noticeLinearLayout'", LinearLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateGroupNotice();
      }
    });
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.groupNoticeTextView, "field 'noticeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView' and method 'manageGroup'");
    target.groupManageOptionItemView = Utils.castView(view, R.id.groupManageOptionItemView, "field 'groupManageOptionItemView'", OptionItemView.class);
    groupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.manageGroup();
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.groupManageDividerLine = Utils.findRequiredView(source, R.id.groupManageDividerLine, "field 'groupManageDividerLine'");
    view = Utils.findRequiredView(source, R.id.showAllMemberButton, "field 'showAllGroupMemberButton' and method 'showAllGroupMember'");
    target.showAllGroupMemberButton = Utils.castView(view, R.id.showAllMemberButton, "field 'showAllGroupMemberButton'", Button.class);
    showAllGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAllGroupMember();
      }
    });
    target.groupLinearLayout_1 = Utils.findRequiredViewAsType(source, R.id.groupLinearLayout_1, "field 'groupLinearLayout_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView' and method 'updateMyGroupAlias'");
    target.myGroupNickNameOptionItemView = Utils.castView(view, R.id.myGroupNickNameOptionItemView, "field 'myGroupNickNameOptionItemView'", OptionItemView.class);
    myGroupNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateMyGroupAlias();
      }
    });
    // No listener is attached to the switches here, so this binding calls nothing when they are
    // toggled; it only fills the fields.
    target.showGroupMemberNickNameSwitchButton = Utils.findRequiredViewAsType(source, R.id.showGroupMemberAliasSwitchButton, "field 'showGroupMemberNickNameSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.quitButton, "field 'quitGroupButton' and method 'quitGroup'");
    target.quitGroupButton = Utils.castView(view, R.id.quitButton, "field 'quitGroupButton'", Button.class);
    quitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.quitGroup();
      }
    });
    target.markGroupLinearLayout = Utils.findRequiredViewAsType(source, R.id.markGroupLinearLayout, "field 'markGroupLinearLayout'", LinearLayout.class);
    target.markGroupSwitchButton = Utils.findRequiredViewAsType(source, R.id.markGroupSwitchButton, "field 'markGroupSwitchButton'", SwitchButton.class);
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    // Views bound only to a method have no fragment field. The binding's own field is the only
    // reference kept, and it is used to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
    clearMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.accusationOptionItemView, "method 'accusation'");
    accusationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.accusation();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
    searchGroupMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchGroupMessage();
      }
    });
  }

  /**
   * Must be called at most once. The target is read, checked and nulled first, so a second call
   * throws IllegalStateException before touching any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupConversationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, so a fragment
    // that outlives its view does not keep that tree alive. The fragment must not use these fields
    // after this point.
    target.progressBar = null;
    target.contentNestedScrollView = null;
    target.groupLinearLayout_0 = null;
    target.groupNameOptionItemView = null;
    target.groupQRCodeOptionItemView = null;
    target.noticeLinearLayout = null;
    target.noticeTextView = null;
    target.groupManageOptionItemView = null;
    target.groupManageDividerLine = null;
    target.showAllGroupMemberButton = null;
    target.groupLinearLayout_1 = null;
    target.myGroupNickNameOptionItemView = null;
    target.showGroupMemberNickNameSwitchButton = null;
    target.quitGroupButton = null;
    target.markGroupLinearLayout = null;
    target.markGroupSwitchButton = null;
    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the target, so leaving it attached would keep the fragment reachable from the views.
    groupNameView.setOnClickListener(null);
    groupNameView = null;
    groupQRCodeView.setOnClickListener(null);
    groupQRCodeView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    groupManageView.setOnClickListener(null);
    groupManageView = null;
    showAllGroupMemberView.setOnClickListener(null);
    showAllGroupMemberView = null;
    myGroupNickNameView.setOnClickListener(null);
    myGroupNickNameView = null;
    quitGroupView.setOnClickListener(null);
    quitGroupView = null;
    clearMessageView.setOnClickListener(null);
    clearMessageView = null;
    accusationView.setOnClickListener(null);
    accusationView = null;
    searchGroupMessageView.setOnClickListener(null);
    searchGroupMessageView = null;
  }
}

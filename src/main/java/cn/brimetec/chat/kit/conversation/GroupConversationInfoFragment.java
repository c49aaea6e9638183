/*
 * Fills the group info page from the IM client and writes the user's edits back to it. load() does
 * every refresh: it reads the group and my membership, shows or hides sections by membership and
 * ownership, fills the fields and rebuilds the member grid. Each edit calls the client and then
 * load() again, so the page shows the result. Until showAllGroupMember() sets showAll, memberIds()
 * is limited to the first SHOWN_MEMBERS.
 */
package cn.brimetec.chat.kit.conversation;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalrotia.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Info of a group chat. Members see the group's sections: name, QR code, notice, my alias, the
 * show-alias and mark switches, and quit; the owner also manages the members.
 */
public class GroupConversationInfoFragment extends BaseConversationInfoFragment {
    /** Members listed until "show all" is tapped. */
    private static final int SHOWN_MEMBERS = 4;
    /**
     * Side of the square QR bitmap, in pixels.
     */
    private static final int QR_SIZE = 256;

    ProgressBar progressBar;
    NestedScrollView contentNestedScrollView;
    LinearLayout groupLinearLayout_0;
    OptionItemView groupNameOptionItemView;
    OptionItemView groupQRCodeOptionItemView;
    LinearLayout noticeLinearLayout;
    TextView noticeTextView;
    OptionItemView groupManageOptionItemView;
    View groupManageDividerLine;
    Button showAllGroupMemberButton;
    LinearLayout groupLinearLayout_1;
    OptionItemView myGroupNickNameOptionItemView;
    SwitchButton showGroupMemberNickNameSwitchButton;
    Button quitGroupButton;
    LinearLayout markGroupLinearLayout;
    SwitchButton markGroupSwitchButton;

    /**
     * Once set to true it stays true; it widens memberIds() and hides the show-all button.
     */
    private boolean showAll;
    /**
     * Set by load(). The switch listeners and edit actions read it, so load() must run before any
     * of them.
     */
    private GroupInfo group;
    private GroupMember me;

    @Override
    protected int layout() {
        return R.layout.conversation_info_group_fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super sets conversation and binds the views that load() uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        load();
        // Attached after load(), so its first setChecked calls do not trigger these writes.
        showGroupMemberNickNameSwitchButton.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setShowGroupMemberAlias(group.target, checked));
        markGroupSwitchButton.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setFavGroup(group.target, checked));
        return view;
    }

    @Override
    protected List<String> memberIds() {
        List<String> ids = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(conversation.target)) {
            // Keeps the first SHOWN_MEMBERS in client order unless showAll is set; for example,
            // with 6 members, 4 ids are returned.
            if (showAll || ids.size() < SHOWN_MEMBERS) {
                ids.add(member.memberId);
            }
        }
        return ids;
    }

    /** Shows the group as the IM client has it, then hides the progress bar. */
    private void load() {
        ChatManager chat = ChatManager.Instance();
        group = chat.getGroupInfo(conversation.target);
        me = chat.getGroupMember(group.target, chat.getUserId());
        int memberVisibility = me != null ? View.VISIBLE : View.GONE;
        groupLinearLayout_0.setVisibility(memberVisibility);
        groupLinearLayout_1.setVisibility(memberVisibility);
        quitGroupButton.setVisibility(memberVisibility);
        // Management shows only when my id equals the group's owner.
        int ownerVisibility = group.owner.equals(chat.getUserId()) ? View.VISIBLE : View.GONE;
        groupManageOptionItemView.setVisibility(ownerVisibility);
        groupManageDividerLine.setVisibility(ownerVisibility);
        groupNameOptionItemView.setDesc(group.name);
        noticeTextView.setText(group.notice);
        // A non-member has no alias to show.
        myGroupNickNameOptionItemView.setDesc(me != null ? me.alias : null);
        showGroupMemberNickNameSwitchButton.setChecked(chat.isShowGroupMemberAlias(group.target));
        markGroupSwitchButton.setChecked(chat.isFavGroup(group.target));
        boolean more = chat.getGroupMembers(group.target).size() > SHOWN_MEMBERS;
        // For example, 5 members with showAll false shows the button; after show all, or with 4 or
        // fewer members, it is hidden.
        showAllGroupMemberButton.setVisibility(!showAll && more ? View.VISIBLE : View.GONE);
        // Rebuilds the grid through memberIds(), which reads showAll.
        showMembers();
        progressBar.setVisibility(View.GONE);
        contentNestedScrollView.setVisibility(View.VISIBLE);
    }

    void updateGroupName() {
        inputDialog(R.string.group_name, group.name, name -> {
            ChatManager.Instance().modifyGroupName(group.target, name);
            // The activity title is set here because load() does not touch it.
            requireActivity().setTitle(name);
            load();
        });
    }

    void updateGroupNotice() {
        inputDialog(R.string.group_notice, group.notice, notice -> {
            ChatManager.Instance().modifyGroupNotice(group.target, notice);
            load();
        });
    }

    void updateMyGroupAlias() {
        inputDialog(R.string.my_group_alias, me.alias, alias -> {
            ChatManager.Instance().modifyGroupAlias(group.target, alias);
            load();
        });
    }

    /** The group's id as a QR code. */
    void showGroupQRCode() {
        try {
            // Encodes the group id into a QR_SIZE square matrix, read by (x, y).
            BitMatrix matrix = new QRCodeWriter().encode(group.target, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major order: pixel (x, y) lands at y * QR_SIZE + x, so (3, 1) goes to
                    // index 259.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888));
            new AlertDialog.Builder(getActivity()).setTitle(group.name).setView(imageView).show();
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The owner picks the members to remove. */
    void manageGroup() {
        final List<String> others = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(group.target)) {
            // The owner is left out, so the owner can never be picked for removal.
            if (!member.memberId.equals(group.owner)) {
                others.add(member.memberId);
            }
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = memberName(others.get(i));
        }
        // Index-aligned with names and others; the multi-choice listener updates it as boxes are
        // ticked.
        final boolean[] chosen = new boolean[names.length];
        new AlertDialog.Builder(getActivity()).setTitle(R.string.remove_members)
                .setMultiChoiceItems(names, chosen, (dialog, which, checked) -> chosen[which] = checked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<String> removed = new ArrayList<>();
                    for (int i = 0; i < chosen.length; i++) {
                        if (chosen[i]) {
                            // For example, others [a, b, c] with chosen [false, true, true]
                            // removes [b, c].
                            removed.add(others.get(i));
                        }
                    }
                    // Called even when nothing is ticked, with an empty list.
                    ChatManager.Instance().removeGroupMembers(group.target, removed);
                    load();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void showAllGroupMember() {
        showAll = true;
        load();
    }

    void quitGroup() {
        ChatManager.Instance().quitGroup(group.target);
        // Closes the info activity right after quitting; the page is not reloaded.
        requireActivity().finish();
    }
}

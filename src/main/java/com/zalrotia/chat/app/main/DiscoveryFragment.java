/*
 * Each entry looks up its target at tap time through AppService.setting, so a value stored in the
 * config preferences takes effect without rebuilding the page. The three conversation entries
 * share openConversation, which builds a Conversation of the given type and opens
 * ConversationActivity with it. The other entries open the browser or another screen.
 */
package com.zalrotia.chat.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.function.FunctionListActivity;
import cn.brimetec.chat.kit.utils.ShopAppUtil;
import cn.brimetec.chat.kit.welfare.advertise.RewardListActivity;
import cn.wildfirechat.model.Conversation;

import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

/**
 * The Discovery page: the chat room, robot and channel conversations whose ids config.xml names,
 * the shop in the browser, the function list and the rewards.
 */
public class DiscoveryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_discovery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void openConversation(Conversation.ConversationType type, int targetSetting) {
        // The target id is read from the setting named by targetSetting, e.g. R.string.robot_id
        // for the robot entry.
        Conversation conversation = new Conversation(type, AppService.setting(getContext(), targetSetting), 0);
        startActivity(ConversationActivity.buildIntent(getContext(), conversation));
    }

    void chatRoom() {
        openConversation(Conversation.ConversationType.ChatRoom, R.string.chatroom_id);
    }

    /**
     * Only the conversation type and the setting differ between the three entries: here a Single
     * conversation whose target is the robot id.
     */
    void robot() {
        openConversation(Conversation.ConversationType.Single, R.string.robot_id);
    }

    void channel() {
        openConversation(Conversation.ConversationType.Channel, R.string.channel_id);
    }

    void shop() {
        // The shop URL is read through AppService.setting like the conversation ids, then handed
        // to the system browser.
        ShopAppUtil.openSystemWeb(getContext(), AppService.setting(getContext(), R.string.shop_url));
    }

    void function() {
        startActivity(new Intent(getContext(), FunctionListActivity.class));
    }

    void advertise() {
        startActivity(new Intent(getContext(), RewardListActivity.class));
    }
}

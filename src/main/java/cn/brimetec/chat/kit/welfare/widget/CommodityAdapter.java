/*
 * RecyclerView adapter that shows ChatWelfareEntity items, each in a WelfareItemViewHolder
 * inflated from the welfare_item layout. Callers replace the list with setWelfareInfoEntityList or
 * grow it with addWelfareInfoEntityList. Neither method notifies the RecyclerView, so the caller
 * must call a notify method afterwards. The view type is the entity's origin id, but every type
 * inflates the same layout and holder.
 */
package cn.brimetec.chat.kit.welfare.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalrotia.chat.R;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatWelfareEntity> chatWelfareEntityList;

    public void addWelfareInfoEntityList(List<ChatWelfareEntity> chatWelfareEntityList){
        // When the current list is null or empty, the passed list is adopted by reference, so
        // later appends change the caller's list.
        if (ObjectUtils.isNotEmpty(this.chatWelfareEntityList)){
            this.chatWelfareEntityList.addAll(chatWelfareEntityList);
        }else {
            this.chatWelfareEntityList = chatWelfareEntityList;
        }
    }

    public ChatWelfareEntity getItem(int position) {
        return chatWelfareEntityList.get(position);
    }

    @Override
    public int getItemCount() {
        if (chatWelfareEntityList != null){
            JLog.pwh("getItemCount = "+chatWelfareEntityList.size());
            return chatWelfareEntityList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The origin id is unboxed and narrowed from long to int, so a null origin id would throw
        // here.
        return (int) getItem(position).getOriginId().longValue();
    }

    public List<ChatWelfareEntity> getWelfareInfoEntityList() {
        return chatWelfareEntityList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are left unbound, but onCreateViewHolder only creates
        // WelfareItemViewHolder.
        if (holder instanceof WelfareItemViewHolder) {
            ((WelfareItemViewHolder) holder).onBind(getItem(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_item, parent, false);
        return new WelfareItemViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setWelfareInfoEntityList(List<ChatWelfareEntity> chatWelfareEntityList) {
        this.chatWelfareEntityList = chatWelfareEntityList;
    }
}

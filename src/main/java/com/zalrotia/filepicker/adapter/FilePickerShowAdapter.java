/*
 * Shows the entries of a folder as checkable rows, one per FileEntity in the list, with folder
 * names ending in "/". A row is checked when PickerManager's shared list holds an equal entity.
 * Taps are not acted on here: each bound row passes its entity to the listener, which decides what
 * a pick means.
 */
package com.zalrotia.filepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotia.filepicker.PickerManager;
import com.zalrotia.filepicker.model.FileEntity;

import java.util.List;

/**
 * Rows of files by name, folders ending in "/"; picked files are checked. A tap goes to the item
 * click listener, if one is set.
 */
public class FilePickerShowAdapter extends RecyclerView.Adapter<FilePickerShowAdapter.Holder> {
    private final Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<FileEntity> data;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(FileEntity entity);
    }

    public FilePickerShowAdapter(Context context, List<FileEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must request a refresh
     * for the new rows to show.
     */
    public void setData(List<FileEntity> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view of this platform layout is a CheckedTextView, which Holder casts to.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final FileEntity entity = data.get(position);
        holder.text.setText(entity.getFile().getName() + (entity.getFile().isDirectory() ? "/" : ""));
        // contains relies on FileEntity.equals, which compares the wrapped File, so a new entity
        // for a path already picked still shows as checked.
        holder.text.setChecked(PickerManager.getInstance().files.contains(entity));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(View itemView) {
            super(itemView);
            text = (CheckedTextView) itemView;
        }
    }
}

/*
 * afterViews copies PickerManager's current picks into startFiles, sets up the adapter's click
 * handler, opens the storage root and asks for the read permission. The permission result reopens
 * the current folder so it is listed again. open is the one place that lists, sorts and filters a
 * folder and resets the adapter, and current names the folder it opened last. The picks are kept
 * in the shared PickerManager.files list, which is edited in place.
 */
package com.zalrotia.filepicker;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.WfcBaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrotia.chat.R;
import com.zalrotia.filepicker.adapter.FilePickerShowAdapter;
import com.zalrotia.filepicker.model.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Picks up to PickerManager.maxCount images, browsing folders from external storage. A tap on a
 * folder opens it, a tap on an image picks or drops it; confirm keeps the picks in
 * PickerManager.files, back from the first folder restores the picks it started with.
 */
public class FilePickerActivity extends WfcBaseActivity implements OnUpdateDataListener {
    /**
     * These extensions are handed to FileSelectFilter when a folder is listed.
     */
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "bmp"};

    private File root;
    private File current;
    /**
     * A copy of the picks as they were at start, used by back from the root to undo this visit's
     * changes.
     */
    private List<FileEntity> startFiles;
    private FilePickerShowAdapter adapter;
    private TextView tvPath;
    private TextView btnConfirm;

    @Override
    protected int contentLayout() {
        return R.layout.activity_file_picker;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        final PickerManager picker = PickerManager.getInstance();
        // A separate copy, so later edits to picker.files do not change it.
        startFiles = new ArrayList<>(picker.files);
        tvPath = findViewById(R.id.tv_path);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        adapter = new FilePickerShowAdapter(this, new ArrayList<FileEntity>());
        adapter.setOnItemClickListener(entity -> {
            if (entity.getFile().isDirectory()) {
                open(entity.getFile());
                return;
            }
            // contains and remove depend on FileEntity's equals. A tap on a picked file drops it.
            // A tap on an unpicked file adds it only while the count is below maxCount: with
            // maxCount 9 and 9 files already picked, a tenth is refused with a toast.
            if (picker.files.contains(entity)) {
                picker.files.remove(entity);
            } else if (picker.files.size() < picker.maxCount) {
                picker.files.add(entity);
            } else {
                ToastUtils.showShort("At most " + picker.maxCount + " files");
            }
            // The whole list is redrawn so the pick marks change, then the count on the confirm
            // button is updated.
            adapter.notifyDataSetChanged();
            update(picker.files.size());
        });
        RecyclerView recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        root = Environment.getExternalStorageDirectory();
        open(root);
        // The initial count includes any picks that were already in place when the screen opened.
        update(picker.files.size());
        // From API 33 the general storage permission no longer covers reading media, so
        // READ_MEDIA_IMAGES is requested instead. The first listing happens before the answer
        // arrives and may be empty until onRequestPermissionsResult reopens the folder.
        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reopens the folder being shown whatever the result. Without access, listFiles returns
        // null, which open turns into an empty list.
        open(current);
    }

    private void open(File dir) {
        current = dir;
        tvPath.setText(dir.getAbsolutePath());
        File[] files = dir.listFiles(new FileSelectFilter(IMAGE_TYPES));
        // listFiles returns null when the folder cannot be read, and that case gives an empty
        // list. Arrays.asList gives a fixed-size list, which can still be sorted in place.
        List<File> sorted = files == null ? new ArrayList<File>() : Arrays.asList(files);
        // Folders come before files, and names within each group are compared ignoring case, e.g.
        // "b.png" comes before "C.jpg".
        Collections.sort(sorted, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<FileEntity> entities = new ArrayList<>();
        for (File file : sorted) {
            // Hidden entries are removed after sorting, so they never reach the adapter.
            if (!file.isHidden()) {
                entities.add(new FileEntity(file));
            }
        }
        adapter.setData(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(long fileNum) {
        // For example, with 3 files picked and maxCount 9 the button reads "Confirm (3/9)".
        btnConfirm.setText("Confirm (" + fileNum + "/" + PickerManager.getInstance().maxCount + ")");
    }

    @Override
    public void onBackPressed() {
        // Back moves up one folder at a time until it reaches the root, so getParentFile is only
        // called for folders below the root.
        if (!current.equals(root)) {
            open(current.getParentFile());
            return;
        }
        // Leaving from the root restores the starting picks in place, keeping the same shared list
        // object. Only the confirm button, which also sets RESULT_OK, keeps this visit's changes.
        PickerManager.getInstance().files.clear();
        PickerManager.getInstance().files.addAll(startFiles);
        super.onBackPressed();
    }
}

package com.zalrotia.filepicker;

import com.zalrotia.filepicker.model.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's shared state: how many files may be picked, and the files picked.
 */
public class PickerManager {
    /**
     * One instance for the whole process, so the picker screen and the screens that open it read
     * and write the same maxCount and files.
     */
    private static final PickerManager INSTANCE = new PickerManager();

    public int maxCount = 9;
    public List<FileEntity> files = new ArrayList<>();

    public static PickerManager getInstance() {
        return INSTANCE;
    }
}

/*
 * Wraps a File for the picker; equality and hash follow the File, so two entities for the same
 * path match in lists and sets.
 */
package com.zalrotia.filepicker.model;

import java.io.File;

/**
 * A file or folder shown by the picker.
 */
public class FileEntity {
    private final File file;

    public FileEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileEntity && file.equals(((FileEntity) o).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}

/*
 * Accepts every directory. A file is accepted when its name ends with some given type in all-lower
 * or all-upper case. A null or empty type list accepts every file.
 */
package com.zalrotia.filepicker;

import java.io.File;
import java.io.FileFilter;

/**
 *文件过滤器
 */
public class FileSelectFilter implements FileFilter {
    private String[] mTypes ;
    public FileSelectFilter(String[] types){
        mTypes = types;
    }
    public boolean accept(File pathname) {
        if(pathname.isDirectory()){
            return true;
        }else{
            if(mTypes != null && mTypes.length > 0){
                for(int i = 0 ;i < mTypes.length;i++){
                    // Only the two case forms are tried, so "a.Pdf" matches neither "pdf" nor
                    // "PDF".
                    if(pathname.getName().endsWith(mTypes[i].toLowerCase()) || pathname.getName().endsWith(mTypes[i].toUpperCase())){
                        return true;
                    }
                }
            }else{
                return true;
            }
        }
        return false;
    }
};

/*
 * Caches SharedPreferences instances by file name in a static map, so repeated lookups skip the
 * Context. It also chooses how an editor is committed based on the platform version.
 * LocalStorageHelper obtains every preferences file and commits every editor through these two
 * methods.
 */
package com.zalrotia.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MySharedPreferences {
    
    private static final String TAG = MySharedPreferences.class.getName();
    
    private static final Map<String, SharedPreferences> sharedPreferencesMap = new HashMap<String, SharedPreferences>();
    
    /**
     * This stores null rather than removing the key; getSharedPreferences treats a null entry as a
     * miss and reloads the file from the Context.
     */
    public static void cleareSPCache(String name){
        sharedPreferencesMap.put(name, null);
    }
    
    /**
     * @Title: getSharedPreferences
     * @Description: 获取SharedPreferences
     * @param ctx
     * @param name
     * @return SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(
            Context ctx, String name) {
        SharedPreferences preferences = sharedPreferencesMap.get(name);
        if (preferences != null) {
            return preferences;
        }
        if (ctx == null) {
            Log.e(TAG, "Context can not be null," + " name:" + name);
            return null;
        }
        // Files are opened in MODE_PRIVATE and cached under the same name for later calls.
        preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        sharedPreferencesMap.put(name, preferences);
        return preferences;
    }

    /**
     * @Title: preferencesCommit
     * @Description: 保存
     * @param editor
     *            void
     */
    @SuppressLint("NewApi")
    public static void preferencesCommit(Editor editor) {
        // apply exists from API 9 and writes asynchronously; older versions fall back to the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
    
}

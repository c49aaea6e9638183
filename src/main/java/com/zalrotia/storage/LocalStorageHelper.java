/*
 * Static wrappers over Android SharedPreferences. Each reader looks up a named preferences file
 * through MySharedPreferences, which caches it by name, and returns the caller's default when no
 * file can be obtained. Writers come in two styles. put with a Context opens an editor, stores one
 * or several values and commits it itself. put, remove and clear with an Editor only stage
 * changes, so the caller must call commit afterwards. Doubles have no native preference type, so
 * putDouble stores their raw bit pattern as a long and getDouble turns it back.
 */
package com.zalrotia.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Set;

public class LocalStorageHelper {

    /**
     * Fully qualified class name, used as the log tag for every error message here.
     */
    private static final String TAG = LocalStorageHelper.class.getName();

    /**
     * @Title: remove
     * @Description: 移除key
     * @param editor
     * @param key
     *            void
     */
    public static void remove(Editor editor, String key) {
        // A null editor, as getEditor returns when no preferences file can be obtained, is logged
        // and ignored instead of causing an exception.
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        // This only stages the removal; nothing changes in the preferences until commit is called
        // with the same editor.
        editor.remove(key);
    }

    /**
     * @Title: clear
     * @Description: 清空编辑器内容
     * @param editor
     *            void
     */
    public static void clear(Editor editor) {
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        // Like remove, this only stages the change, and it takes effect when the editor is
        // committed.
        editor.clear();
    }

    /**
     * @Title: commit
     * @Description: 执行编辑提交
     * @param editor
     *            void
     */
    public static void commit(Editor editor) {
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        // Delegates to MySharedPreferences.preferencesCommit. On API 9 and later that uses apply,
        // so the disk write is asynchronous and no success value comes back.
        MySharedPreferences.preferencesCommit(editor);
    }

    /**
     * @Title: contains
     * @Description: 是否包含key
     * @param ctx
     * @param editorName
     * @param key
     * @return boolean
     */
    public static boolean contains(Context ctx, String editorName, String key) {
        boolean result = false;
        // The Context is only needed the first time a name is looked up; after that the cached
        // instance is returned even when ctx is null.
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        // Reached only when the name is not cached and ctx is null; a file that cannot be obtained
        // is reported as not containing the key.
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return false");
            return result;
        }
        result = preferences.contains(key);
        return result;
    }

    /**
     * @Title: getBoolean
     * @Description: 获取boolean
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return boolean
     */
    public static boolean getBoolean(Context ctx, String editorName,
            String key, boolean defaultValue) {
        boolean result = false;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        // The same fallback is used by every getter here: without a preferences instance, the
        // caller's default is returned.
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        result = preferences.getBoolean(key, defaultValue);
        return result;
    }

    /**
     * @Title: getDouble
     * @Description: 获取double
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return double
     */
    public static double getDouble(Context ctx, String editorName, String key,
            double defaultValue) {
        double result = 0.0;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        // The contains check lets a missing key return defaultValue unchanged. The stored long is
        // the raw bit pattern written by putDouble, so a value such as 1.5 comes back exactly
        // through doubleToRawLongBits and longBitsToDouble.
        if (preferences.contains(key)) {
            result = Double.longBitsToDouble(preferences.getLong(key, 0));
        }else {
            result = defaultValue;
        }
        return result;
    }

    /**
     * @Title: getEditor
     * @Description: 获取编辑器
     * @param ctx
     * @param editorName
     * @return Editor
     */
    public static Editor getEditor(Context ctx, String editorName) {
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(
                ctx, editorName);
        // Null is returned when the name is uncached and ctx is null, and both Context put
        // overloads check for it before writing.
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName);
            return null;
        }
        // Each call creates a new editor, and its staged changes reach the preferences only when
        // that editor is committed.
        return preferences.edit();
    }

    /**
     * @Title: getFloat
     * @Description: 获取float
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return float
     */
    public static float getFloat(Context ctx, String editorName, String key,
            float defaultValue) {
        float result = 0;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        result = preferences.getFloat(key, defaultValue);
        return result;
    }

    /**
     * @Title: getInt
     * @Description: 获取int
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return int
     */
    public static int getInt(Context ctx, String editorName, String key,
            int defaultValue) {
        int result = 0;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        result = preferences.getInt(key, defaultValue);
        return result;
    }

    /**
     * @Title: getLong
     * @Description: 获取long
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return long
     */
    public static long getLong(Context ctx, String editorName, String key,
            long defaultValue) {
        long result = 0;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        result = preferences.getLong(key, defaultValue);
        return result;
    }

    /**
     * @Title: getString
     * @Description: 获取string
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return String
     */
    public static String getString(Context ctx, String editorName, String key,
            String defaultValue) {
        String result = "";
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " editorName:" + editorName
                    + ", return default value:" + defaultValue);
            return defaultValue;
        }
        result = preferences.getString(key, defaultValue);
        return result;
    }

    /**
     * @Title: getStringSet
     * @Description: 获取string set
     * @param ctx
     * @param editorName
     * @param key
     * @param defaultValue
     * @return Set<String>
     */
    public static Set<String> getStringSet(Context ctx, String editorName,
            String key, Set<String> defaultValue) {
        Set<String> result = null;
        SharedPreferences preferences = MySharedPreferences.getSharedPreferences(ctx,
                editorName);
        if (preferences == null) {
            Log.e(TAG, "SharedPreferences is null," + " name:" + editorName
                    + ", return default value:");
            return defaultValue;
        }
        result = preferences.getStringSet(key, defaultValue);
        return result;
    }

    /**
     * @Title: put
     * @Description: 保存键值
     * @param ctx
     * @param editorName
     * @param key
     * @param value
     *            void
     */
    public static void put(Context ctx, String editorName, String key,
            Object value) {
        // A null ctx aborts before the lookup, so this overload writes nothing even if the name is
        // already cached.
        if (ctx == null) {
            Log.e(TAG, "ctx is null!");
            return;
        }
        Editor editor = getEditor(ctx, editorName);
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        // A null value is logged, and nothing is staged or committed.
        if (value == null) {
            Log.e(TAG, "editor value is null!");
            return;
        }
        // Types are tested in this order, with Set matched by instanceof so any Set implementation
        // is accepted; Float, Short, Byte and every other class reach the final branch.
        if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        } else if (value.getClass() == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (value.getClass() == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (value.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value.getClass() == Double.class) {
            putDouble(editor, key, (Double) value);
        } else {
            // An unsupported type is only logged; the commit below still runs on the unchanged
            // editor.
            Log.e(TAG, "unsupported value type!");
        }
        // Committing at once makes each call of this overload one separate write.
        commit(editor);
    }

    /**
     * @Title: put
     * @Description: 保存键值
     * @param ctx
     * @param editorName
     * @param keys
     * @param value
     *            void
     */
    public static void put(Context ctx, String editorName, String[] keys,
            Object[] value) {
        if (ctx == null) {
            Log.e(TAG, "ctx is null!");
            return;
        }
        // Null or empty arrays are rejected first and mismatched lengths next, so every index in
        // the loop is valid in both arrays.
        if (keys == null || keys.length == 0 || value == null
                || value.length == 0) {
            Log.e(TAG, "editor keys or value is null!");
            return;
        }
        if (keys.length != value.length) {
            Log.e(TAG, "editor keys.length != values length!");
            return;
        }
        Editor editor = getEditor(ctx, editorName);
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            // A null entry is skipped silently, which leaves any existing value for that key in
            // place while the other pairs are still written.
            if (value[i] == null) {
                continue;
            }
            if (value[i].getClass() == String.class) {
                editor.putString(keys[i], (String) value[i]);
            } else if (value[i].getClass() == Integer.class) {
                editor.putInt(keys[i], (Integer) value[i]);
            } else if (value[i].getClass() == Long.class) {
                editor.putLong(keys[i], (Long) value[i]);
            } else if (value[i].getClass() == Boolean.class) {
                editor.putBoolean(keys[i], (Boolean) value[i]);
            } else if (value[i] instanceof Set) {
                editor.putStringSet(keys[i], (Set<String>) value[i]);
            } else if (value[i].getClass() == Double.class) {
                putDouble(editor, keys[i], (Double) value[i]);
            } else {
                Log.e(TAG, "unsupported value type!");
            }
        }
        // All pairs go through one editor and one commit. For example, keys {"a","b"} with values
        // {1, true} stage putInt and putBoolean and persist them together.
        commit(editor);
    }

    /**
     * @Title: put
     * @Description: 保存键值
     * @param editor
     * @param key
     * @param value
     *            void
     */
    public static void put(Editor editor, String key, Object value) {
        // Unlike the Context overloads, this one never commits; call commit with the same editor
        // afterwards.
        if (editor == null) {
            Log.e(TAG, "editor is null!");
            return;
        }
        if (value == null) {
            Log.e(TAG, "editor value is null!");
            return;
        }
        if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        } else if (value.getClass() == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (value.getClass() == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (value.getClass() == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value.getClass() == Double.class) {
            putDouble(editor, key, (Double) value);
        } else {
            Log.e(TAG, "unsupported value type!");
        }
    }

    /**
     * Package-private helper shared by the three put overloads; it returns the editor so that
     * calls can be chained.
     */
    static Editor putDouble(final Editor edit, final String key,
            final double value) {
        // Raw bits keep every double exactly, NaN payloads included, and getDouble reverses this
        // with longBitsToDouble.
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }
}

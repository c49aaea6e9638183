package cn.brimetec.chat.kit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the kit.
 */
public class FileUtils {

    /**
     * Appends text to the file name in dir, creating both as needed; returns false when it can't.
     */
    public static boolean saveToFile(String dir, String name, String text) {
        File folder = new File(dir);
        // An existing directory is kept; false comes back when mkdirs fails, as when a file
        // already has that name.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        // true opens for append, so existing text stays; the text goes out as UTF-8 whatever the
        // platform default.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, name), true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

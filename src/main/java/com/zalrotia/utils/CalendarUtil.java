package com.zalrotia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats.
 */
public class CalendarUtil {

    /** The date as a file-name part down to the millisecond, for example 20260801093005123. */
    public static String getFullDatePathString(Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(date);
    }
}

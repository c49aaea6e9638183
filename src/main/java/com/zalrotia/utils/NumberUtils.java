package com.zalrotia.utils;

import java.util.Locale;

public class NumberUtils {

    /** A price in yuan with two decimals, for example 9.5 gives "¥9.50". */
    public static String formatPrice(float price) {
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ROOT, "¥%.2f", price);
    }
}

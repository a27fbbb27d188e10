/*
 * Checks for a null or empty string and formats a Date with a pattern the caller supplies.
 */
package com.dorrivik.jtk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String getDateStr(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
}

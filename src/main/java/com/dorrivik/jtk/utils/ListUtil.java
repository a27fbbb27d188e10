/*
 * Null-safe emptiness check for lists.
 */
package com.dorrivik.jtk.utils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        // Null counts as empty, just like a list of size zero.
        return list == null || list.size() == 0;
    }
}

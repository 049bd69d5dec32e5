// Stand-in for the host's string helpers.
package com.yy.mobile.util;

public class StringUtils {

    /** The number, or 0 for null or text that is not a number. */
    public static long safeParseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Regex checks for user text, built on the Chinese ideograph range.
 */
package com.lanmetia.hime.business.util;

import java.util.regex.Pattern;

public class ValidateUtils {
    private static final Pattern SPECIAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5]");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True when text holds anything but ASCII letters, digits, '_' and Chinese characters.
     */
    public static boolean containsSpecialChars(String text) {
        // find succeeds on any single match: "店铺_1" gives false, "a b" gives true because of the
        // space, and "" gives false.
        return SPECIAL.matcher(text).find();
    }

    public static boolean containsChinese(String text) {
        return CHINESE.matcher(text).find();
    }
}

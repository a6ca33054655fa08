/*
 * Forwards the illegal-character check to ValidateUtils.
 */
package com.lanmetia.hime.business.util;

public class StringUtil {
    /**
     * Same rule as ValidateUtils.containsSpecialChars.
     */
    public static boolean hasIllegalChar(String text) {
        return ValidateUtils.containsSpecialChars(text);
    }
}

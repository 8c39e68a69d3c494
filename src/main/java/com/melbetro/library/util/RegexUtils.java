/*
 * Validates phone number strings with a regular expression.
 */
package com.melbetro.library.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        // Pattern.matches requires the whole string to match, so "13800138000" passes and
        // "+8613800138000" fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}

// Stand-in for the Hyphenate EaseUI kit (com.hyphenate.easeui), written from this app's callers.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    /** The upper-cased first letter of the nickname (else the username), or "#" when it is not A-Z. */
    public static void setUserInitialLetter(EaseUser user) {
        // A name starting with a Chinese character gets "#" here. The kit's version first turns
        // such a character into its pinyin letter, so those contacts sort under a Latin letter
        // there.
        String name = TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname();
        char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        user.setInitialLetter(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
    }
}

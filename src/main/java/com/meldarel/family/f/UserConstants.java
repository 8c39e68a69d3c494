/*
 * Adds a USERNAME key to the EaseConstant values it inherits.
 */
package com.meldarel.family.f;

import com.hyphenate.easeui.EaseConstant;

public class UserConstants extends EaseConstant {
    public static String USERNAME = "username";
}

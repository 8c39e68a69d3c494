/*
 * An EaseUser whose username is always stored in lower case.
 */
package com.meldarel.family.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}

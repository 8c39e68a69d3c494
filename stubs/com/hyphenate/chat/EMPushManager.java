// Stand-in for the Hyphenate (Easemob) chat SDK's EMPushManager, written from this app's callers (push: plain stand-in).
package com.hyphenate.chat;

public class EMPushManager {
    /** There is no push server to show the nickname, so there is nothing to fail. */
    public boolean updatePushNickname(String nickname) {
        return true;
    }
}

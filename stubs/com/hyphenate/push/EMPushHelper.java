// Stand-in for the Hyphenate (Easemob) chat SDK's push helper (com.hyphenate.push), written from this app's callers (push: plain stand-in).
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper instance = new EMPushHelper();

    public static EMPushHelper getInstance() {
        return instance;
    }

    /** No push client runs here, so no push error is ever reported. */
    public void setPushListener(PushListener listener) {
    }
}

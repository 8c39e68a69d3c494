// Stand-in for the Easemob demo's HMSPushHelper (com.hyphenate.easeui), written from this app's callers (Huawei push: plain stand-in).
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;

public class HMSPushHelper {
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    /** No Huawei mobile services here: nothing to connect to. */
    public void initHMSAgent(Application application) {
    }

    /** No Huawei mobile services here: no token comes back to the push receiver. */
    public void getHMSToken(Activity activity) {
    }
}

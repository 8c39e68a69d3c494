// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport), written from this app's callers: no reporting.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here, unlike Bugly, which starts crash reporting for the given app id.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}

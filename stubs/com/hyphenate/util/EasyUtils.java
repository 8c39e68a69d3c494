// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate), written from this app's callers.
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    /** True when the top task holds just one activity. */
    public static boolean isSingleActivity(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}

/*
 * Forwards every connectivity broadcast to NetManager, which reads the current network type and
 * posts it to subscribers.
 */
package com.melbetro.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetManager.getDefault().netChange();
    }
}

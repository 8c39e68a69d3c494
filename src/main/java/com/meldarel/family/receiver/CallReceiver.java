/*
 * Handles an incoming-call broadcast, ignoring it unless a user is logged in, then reads the call
 * extras and logs the event.
 */
package com.meldarel.family.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.meldarel.family.App;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // if not logged in, just ignore the call
        if(!App.getInstance().isLoggedIn())
            return;

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // Only the exact type "video" counts; a missing or null type gives false.
        boolean isVideoCall = "video".equals(type);
        
        EMLog.d("CallReceiver", "app received a incoming call");
    }

}

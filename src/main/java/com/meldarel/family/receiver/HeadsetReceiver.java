/*
 * Logs the headset plug state and whether the headset has a microphone, both read from a headset
 * broadcast.
 */
package com.meldarel.family.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing int extras default to 0, so an absent "state" or "microphone" reads as false.
        boolean headsetPlugged = intent.getIntExtra("state", 0) != 0;
        String name = intent.getStringExtra("name");
        boolean hasMicrophone = intent.getIntExtra("microphone", 0) != 0;

        EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", headsetPlugged, hasMicrophone));
    }

}

// Stand-in for the Hyphenate EaseUI kit (com.hyphenate.easeui), written from this app's callers.
package com.hyphenate.easeui.model;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private static final int NOTIFY_ID = 0x0173;
    private final Context context;
    private long lastNotifyTime;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    /** Vibrates for a new message, at most once a second (the tone is playback: a plain stand-in, none is played). */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 180, 80, 120}, -1);
    }

    /** Clears the new-message notification. */
    public void reset() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}

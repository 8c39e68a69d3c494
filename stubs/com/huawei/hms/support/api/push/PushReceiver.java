// Stand-in for Huawei HMS push's PushReceiver (com.huawei.hms.support.api.push), written from this app's callers (push: plain stand-in, no token ever comes).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}

/*
 * Receives the HMS push token and forwards a usable one to the chat client's server registration;
 * otherwise it logs a failure.
 */
package com.meldarel.family.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushReceiver extends PushReceiver {

    private static final String TAG = "HMSPushReceiver";

    @Override
    public void onToken(Context context, String token, Bundle bundle) {

        // Both null and the empty string count as a failed registration and are never sent.
        if (token != null && !token.equals("")){
            EMLog.d("HWHMSPush", "register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        }else{
            EMLog.e("HWHMSPush","register huawei hms push token fail!");
        }
    }
}

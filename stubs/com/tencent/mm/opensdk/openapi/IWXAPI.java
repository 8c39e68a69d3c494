// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), written from this app's callers.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat, which answers by starting the app's wxapi.WXPayEntryActivity. */
    boolean sendReq(PayReq req);

    /** Reads WeChat's answer from the intent it started the entry activity with; false if it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

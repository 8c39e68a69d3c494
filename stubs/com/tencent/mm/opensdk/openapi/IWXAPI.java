// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), written from this app's callers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Answers whether the payment went through. */
    boolean sendReq(PayReq req);
}

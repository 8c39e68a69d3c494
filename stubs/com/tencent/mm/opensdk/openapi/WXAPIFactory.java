// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi), written from this app's callers.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean paidForTest;

    /** Test hook: only a test's own call makes pay requests answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            /** There is no WeChat app here: a pay request answers unpaid (cancelled). */
            @Override
            public boolean sendReq(PayReq req) {
                return paidForTest;
            }
        };
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from this app's callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    /** Test hook: only a test's own call makes payments answer paid ("9000"). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    /** There is no Alipay here: the payment answers cancelled ("6001") unless a test set paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // This returns at once and ignores both arguments, whereas Alipay's payV2 blocks until its
        // payment page closes.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "用户中途取消");
        return result;
    }
}

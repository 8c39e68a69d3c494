// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase), written from this app's callers.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request, as handed to the app's entry activity. */
public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Only errCode here; the SDK's BaseResp also carries errStr, transaction and openId.
     */
    public int errCode;
}

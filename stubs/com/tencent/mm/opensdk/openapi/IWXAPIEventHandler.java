// Stand-in for the WeChat open SDK's IWXAPIEventHandler (com.tencent.mm.opensdk.openapi), written from this app's callers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * Only onResp here; the SDK's handler also has onReq for requests WeChat sends to the app.
     */
    void onResp(BaseResp resp);
}

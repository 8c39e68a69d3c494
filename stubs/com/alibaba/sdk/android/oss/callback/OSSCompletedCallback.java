// Stand-in for Aliyun OSS's OSSCompletedCallback (com.alibaba.sdk.android.oss.callback), written from this app's callers.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * This callback is not generic, unlike the SDK's OSSCompletedCallback with its request and result
 * type parameters.
 */
public interface OSSCompletedCallback {
    void onSuccess(OSSRequest request, OSSResult result);

    void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException);
}

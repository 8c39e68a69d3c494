/*
 * Builds one shared OSS client whose request signatures come from the app's own HTTP service, and
 * uses it to upload local files. The SDK calls the credential provider for each request; the
 * provider asks getOss to sign the content and collects the answer into a buffer. uploadObject
 * queues a put of a local file path under an object key and reports through the caller's callback.
 */
package com.meldarel.family.helper;

import android.annotation.SuppressLint;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.data.bean.BaseBean;
import com.melbetro.library.util.Logs;

public class OssUploader {
    private static volatile OssUploader instance;

    private String logTag = "OSS";

    private OSS client;

    private OssUploader(BaseApp app) {
        initOss(app);
    }


    public static OssUploader getInstance(BaseApp app) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(app);
                }
            }
        }
        return instance;
    }

    private void initOss(BaseApp app) {
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            @SuppressLint("CheckResult")
            public String signContent(String content) {
                // 签名由服务器返回
                Logs.d(logTag, Thread.currentThread().getName());
                // A final StringBuffer lets the lambda below append the answer. It is read right
                // after subscribe returns, so it holds the signature only if getOss emits on this
                // thread before then.
                final StringBuffer signature = new StringBuffer();
                app.getHttpHelper().getOss(content)
                        .subscribe(ossBean -> appendSignature(signature, ossBean),
                                throwable -> logSignError(throwable));
                // No signature (its request failed): null, so the SDK fails the upload instead of
                // sending it unsigned.
                return signature.length() == 0 ? null : signature.toString();

            }

            private void appendSignature(StringBuffer signature, BaseBean<String> ossBean) throws Exception {
                Logs.d(logTag, Thread.currentThread().getName());
                signature.append(ossBean.getData());
            }

            private void logSignError(Throwable throwable) throws Exception {
                Logs.e(logTag, throwable.getMessage());
            }
        };

        // The system property family.oss.url overrides the endpoint; when it is absent, the given
        // default is used.
        String endpoint = System.getProperty("family.oss.url", "http://oss-cn-shanghai.aliyuncs.com");
        client = new OSSClient(app, endpoint, credentialProvider);
    }

    public void uploadObject(String objectKey, String uploadFilePath, OSSCompletedCallback callback) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("jiajiayp", objectKey, uploadFilePath);
        // Returns at once, and the result arrives in callback. The task is only logged, not kept,
        // so the upload can't be cancelled from here.
        OSSAsyncTask task = client.asyncPutObject(put, callback);
        Logs.d(logTag, "ossTask===" + task.toString());
    }

}

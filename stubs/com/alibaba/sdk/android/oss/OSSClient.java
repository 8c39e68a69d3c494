// Stand-in for Aliyun OSS's OSSClient (com.alibaba.sdk.android.oss), written from this app's callers:
// uploads the file with an HTTP PUT to <endpoint>/<bucket>/<objectKey>, signed by the app's signer.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCustomSignerCredentialProvider credentialProvider;
    private final OkHttpClient http = new OkHttpClient();

    public OSSClient(Context context, String endpoint, OSSCustomSignerCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Runs the upload on its own thread; the callback is called on that thread.
     */
    @Override
    public OSSAsyncTask asyncPutObject(PutObjectRequest request, OSSCompletedCallback callback) {
        new Thread(() -> putObject(request, callback), "oss-put").start();
        // The task returned is empty, so a caller cannot cancel or wait on the upload, unlike the
        // SDK's OSSAsyncTask with cancel and waitUntilFinished.
        return new OSSAsyncTask();
    }

    private void putObject(PutObjectRequest request, OSSCompletedCallback callback) {
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        String contentType = "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // OSS V1 string to sign: verb, Content-MD5 (none), Content-Type, Date, resource.
        String authorization = credentialProvider.signContent("PUT\n\n" + contentType + "\n" + date + "\n" + resource);
        if (authorization == null) {
            // As the SDK does, a request the signer could not sign is not sent: it fails on the device.
            callback.onFailure(request, new ClientException(new IOException("no signature")), null);
            return;
        }
        Request put = new Request.Builder().url(endpoint + resource)
                .header("Date", date)
                .header("Authorization", authorization)
                .put(RequestBody.create(MediaType.parse(contentType), new File(request.getUploadFilePath())))
                .build();
        try (Response response = http.newCall(put).execute()) {
            if (response.isSuccessful()) {
                callback.onSuccess(request, new OSSResult());
            } else {
                // Only the status code and reason phrase reach the exception, whereas the SDK's
                // ServiceException also carries the error code and request id from the response.
                callback.onFailure(request, null, new ServiceException(response.code(), response.message()));
            }
        } catch (IOException e) {
            callback.onFailure(request, new ClientException(e), null);
        }
    }
}

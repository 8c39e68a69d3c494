// Stand-in for Aliyun OSS's ClientException (com.alibaba.sdk.android.oss), written from this app's callers.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Aliyun OSS's ServiceException (com.alibaba.sdk.android.oss), written from this app's callers.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}

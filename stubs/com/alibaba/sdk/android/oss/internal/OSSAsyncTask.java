// Stand-in for Aliyun OSS's OSSAsyncTask (com.alibaba.sdk.android.oss.internal), written from this app's callers.
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask {
}

// Stand-in for Aliyun OSS's OSSRequest (com.alibaba.sdk.android.oss.model), written from this app's callers.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
}

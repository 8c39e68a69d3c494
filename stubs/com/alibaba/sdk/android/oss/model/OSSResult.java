// Stand-in for Aliyun OSS's OSSResult (com.alibaba.sdk.android.oss.model), written from this app's callers.
package com.alibaba.sdk.android.oss.model;

public class OSSResult {
}

// Stand-in for Aliyun OSS's OSSCustomSignerCredentialProvider (com.alibaba.sdk.android.oss.common.auth), written from this app's callers.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider {
    /** Returns the Authorization value for the given string to sign. */
    public abstract String signContent(String content);
}

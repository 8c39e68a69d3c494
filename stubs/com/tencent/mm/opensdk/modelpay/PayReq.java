// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk.modelpay), written from this app's callers.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}

// Stand-in for JiGuang JShare's WechatMoments platform name (cn.jiguang.share.wechat), written from this app's callers.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}

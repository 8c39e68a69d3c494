// Stand-in for JiGuang JShare's Wechat platform name (cn.jiguang.share.wechat), written from this app's callers.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}

// Stand-in for JiGuang JShare's QQ platform name (cn.jiguang.share.qqmodel), written from this app's callers.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}

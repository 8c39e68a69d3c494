// Stand-in for JiGuang JShare's QZone platform name (cn.jiguang.share.qqmodel), written from this app's callers.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}

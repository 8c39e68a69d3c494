// Stand-in for JiGuang JShare's ShareParams (cn.jiguang.share.android.api), written from this app's callers.
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String title;
    private String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

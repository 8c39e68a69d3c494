// Stand-in for JiGuang JShare's JShareInterface (cn.jiguang.share.android.api), written from this app's callers.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class JShareInterface {

    /**
     * The body is empty here, while JShare's init sets up the SDK.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Nothing leaves the machine: the share is reported complete to the listener on the main thread.
     */
    public static void share(String platName, ShareParams params, PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onComplete(new Platform(platName), Platform.ACTION_SHARE, new HashMap<>()));
    }
}

/*
 * Classifies the current connection into a NetType using the system ConnectivityManager, reached
 * through the Application held by ZoarManager.
 */
package com.melbetro.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melbetro.library.ZoarManager;
import com.melbetro.library.enums.NetType;

public final class NetWorkUtils {

    /**
     * The type of the active network: NONE when there is none or it is not connected, CMNET for a
     * mobile "cmnet" access point, CMWAP for any other mobile one.
     */
    public static NetType getNetType() {
        ConnectivityManager manager = (ConnectivityManager) ZoarManager.getDefault().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // getExtraInfo holds the mobile access point name and may be null. equalsIgnoreCase on
            // the constant returns false for null, which gives CMWAP.
            return "cmnet".equalsIgnoreCase(info.getExtraInfo()) ? NetType.CMNET : NetType.CMWAP;
        }
        // Connected networks of any other type, such as Ethernet, fall to AUTO.
        return NetType.AUTO;
    }
}

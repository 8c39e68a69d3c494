/*
 * A singleton that turns system connectivity changes into NetEventBus posts. After setApplication,
 * registerNetListener installs a ConnectivityManager network callback on API 21 and up, or a
 * CONNECTIVITY_CHANGE broadcast receiver below that. Either path ends in netChange, which posts a
 * NetType to every subscriber. register and unRegister only forward to the bus and return this for
 * chaining.
 */
package com.melbetro.library;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.melbetro.library.enums.NetType;
import com.melbetro.library.util.Logs;
import com.melbetro.library.util.NetWorkUtils;

public class NetManager {

    private Application application;
    private static final String TAG = "NetManager";
    public static String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static volatile NetManager instance;

    /**
     * Guards against installing a second callback or receiver; nothing here resets it.
     */
    private boolean registered = false;

    public static NetManager getDefault() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    private NetManager() {
    }


    public NetManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Throws with a setup message when setApplication has not run.
     */
    public Application getApplication(){
        if(application==null){
            throw new NullPointerException("你必须在Application初始化NetManager");
        }
        return application;
    }



    /**
     * Needs setApplication first. The application field is read directly, so a missing application
     * fails with a plain NullPointerException rather than the message from getApplication.
     */
    public void registerNetListener(){

        if(registered){
            Log.e(TAG,"方法已经注册过了");
            return;
        }
        // Lollipop is API 21, where NetworkCallback is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestNetwork();
        }else{
            // Below API 21 the system connectivity broadcast drives updates, and
            // NetBroadcastReceiver calls netChange for each one.
            NetBroadcastReceiver receiver = new NetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CONNECTIVITY_CHANGE);
            application.registerReceiver(receiver,intentFilter);
        }

        registered = true;
    }


    public NetManager register(Object o){
        NetEventBus.getDefault().register(o);
        return this;
    }
    public NetManager unRegister(Object o){
        NetEventBus.getDefault().unRegister(o);
        return this;
    }
    /**
     * Android 5.0 使用NetworkCallback 来代替广播进行网络状态监控
     */
    @SuppressLint("MissingPermission")
    private void requestNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // The request is built with no added criteria, and the callback is not unregistered
        // anywhere in this class.
        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);

                    Logs.d(TAG, "onAvailable");
                    // On gaining a network the type is read from NetWorkUtils, not from the
                    // Network argument.
                    netChange();
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    // onLosing, onUnavailable, onCapabilitiesChanged and onLinkPropertiesChanged
                    // only log; none of them posts an event.
                    Logs.d(TAG, "onLosing");

                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Logs.d(TAG, "onLost");
                    // Posts NONE directly, without checking whether another network is still up.
                    netChange(NetType.NONE);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    Logs.d(TAG, "onUnavailable");

                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    Logs.d(TAG, "onCapabilitiesChanged");

                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Logs.d(TAG, "onLinkPropertiesChanged");
                }
            });
        }
    }

    /**
     * Posts the given type unchanged.
     */
    public void netChange(NetType netType){
        NetEventBus.getDefault().post(netType);
    }



    /**
     * Used by the broadcast path and by onAvailable; the type comes from NetWorkUtils.
     */
    public void netChange() {
        NetType netType = NetWorkUtils.getNetType();
        NetEventBus.getDefault().post(netType);
    }

}

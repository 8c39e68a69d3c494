/*
 * An entry-point singleton that holds the Application and a SharedPreferences file name, and
 * offers a shortcut that starts network listening. setApplication must come first, because
 * getSharedPreferences and registerNet both depend on it.
 */
package com.melbetro.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ZoarManager {

    private Application application;
    /**
     * Created under a lock on NetManager.class, the same monitor NetManager uses for its own
     * instance.
     */
    private static ZoarManager instance;
    private String spName="spName";

    public static ZoarManager getDefault() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new ZoarManager();
                }
            }
        }
        return instance;
    }

    private ZoarManager() {
    }

    /**
     * The name is read on every getSharedPreferences call, so changing it affects later calls
     * only.
     */
    public ZoarManager setSpName(String spName) {
        this.spName = spName;
        return this;
    }

    /**
     * Reads the field directly, so calling this before setApplication throws a plain
     * NullPointerException.
     */
    public SharedPreferences getSharedPreferences() {
        return application.getSharedPreferences(spName, Context
                .MODE_PRIVATE);
    }

    public ZoarManager setApplication(Application application) {
        this.application = application;
        return this;
    }
    public ZoarManager registerNet(){
        // getApplication throws if no Application is set, before NetManager is touched.
        NetManager.getDefault().setApplication(getApplication()).registerNetListener();
        return this;
    }

    public Application getApplication(){
        if(application==null){
            throw new NullPointerException("你必须在Application初始化ZoarManager");
        }
        return application;
    }
}

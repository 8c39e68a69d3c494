/*
 * Static setter that stores the given activity injector in a BaseApp's injector field.
 */
package com.meldarel.family.base;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjector {

    public static void injectActivityInjector(BaseApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.injector = activityInjector;
    }

}

/*
 * Declares an injector interface for DynamicInfoActivity and its factory. Neither carries Dagger
 * annotations, so nothing is generated from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.DynamicInfoActivity;

import dagger.android.AndroidInjector;

public abstract class DynamicInfoActivityModule {
    public interface DynamicInfoActivitySubcomponent extends AndroidInjector<DynamicInfoActivity> {
        interface Factory extends AndroidInjector.Factory<DynamicInfoActivity> {
        }
    }
}

/*
 * Declares an injector interface and factory type for FamilyPermissionActivity. There are no
 * Dagger annotations, so Dagger generates nothing from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyPermissionActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyPermissionActivityModule {

    public interface FamilyPermissionActivitySubcomponent extends AndroidInjector<FamilyPermissionActivity> {

        interface Factory extends AndroidInjector.Factory<FamilyPermissionActivity> {
        }
    }
}

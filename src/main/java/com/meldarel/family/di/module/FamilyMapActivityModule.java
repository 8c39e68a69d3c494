/*
 * Declares an injector interface for FamilyMapActivity and its factory type. Neither is annotated,
 * so Dagger generates nothing from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyMapActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyMapActivityModule {
    public interface FamilyMapActivitySubcomponent extends AndroidInjector<FamilyMapActivity> {
        interface Factory extends AndroidInjector.Factory<FamilyMapActivity> {
        }
    }
}

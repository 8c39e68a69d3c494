/*
 * Declares an injector interface for FamilySituationActivity and its factory. Neither is
 * annotated, so this file by itself produces no generated code.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilySituationActivity;

import dagger.android.AndroidInjector;

public abstract class FamilySituationActivityModule {
    public interface FamilySituationActivitySubcomponent extends AndroidInjector<FamilySituationActivity> {
        interface Factory extends AndroidInjector.Factory<FamilySituationActivity> {
        }
    }
}

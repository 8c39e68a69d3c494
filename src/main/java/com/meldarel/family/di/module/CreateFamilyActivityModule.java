/*
 * Declares an injector interface and factory type for CreateFamilyActivity, but carries no Dagger
 * annotations, so Dagger generates nothing from it alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.CreateFamilyActivity;

import dagger.android.AndroidInjector;

public abstract class CreateFamilyActivityModule {

    public interface CreateFamilyActivitySubcomponent extends AndroidInjector<CreateFamilyActivity> {

        interface Factory extends AndroidInjector.Factory<CreateFamilyActivity> {
        }
    }
}

/*
 * Declares an injector interface for CreateFamilyTreeActivity and its factory type. Neither is
 * annotated, so Dagger generates nothing from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.CreateFamilyTreeActivity;

import dagger.android.AndroidInjector;

public abstract class CreateFamilyTreeActivityModule {

    public interface CreateFamilyTreeActivitySubcomponent extends AndroidInjector<CreateFamilyTreeActivity> {

        interface Factory extends AndroidInjector.Factory<CreateFamilyTreeActivity> {
        }
    }
}

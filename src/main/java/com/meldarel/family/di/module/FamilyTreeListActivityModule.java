/*
 * Declares an injector interface and factory type for FamilyTreeListActivity. With no Dagger
 * annotations, nothing is generated from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyTreeListActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyTreeListActivityModule {

    public interface FamilyTreeListActivitySubcomponent extends AndroidInjector<FamilyTreeListActivity> {

        interface Factory extends AndroidInjector.Factory<FamilyTreeListActivity> {
        }
    }
}

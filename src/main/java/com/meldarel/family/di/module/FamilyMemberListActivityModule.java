/*
 * Declares an injector interface and factory type for FamilyMemberListActivity. There are no
 * Dagger annotations, so this file by itself produces no generated code.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyMemberListActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyMemberListActivityModule {

    public interface FamilyMemberListActivitySubcomponent extends AndroidInjector<FamilyMemberListActivity> {

        interface Factory extends AndroidInjector.Factory<FamilyMemberListActivity> {
        }
    }
}

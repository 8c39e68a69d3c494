/*
 * Declares an injector interface for FamilyMoneyChangActivity and its factory type. Neither
 * carries Dagger annotations, so nothing is generated from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.FamilyMoneyChangActivity;

import dagger.android.AndroidInjector;

public abstract class FamilyMoneyChangActivityModule {

    public interface FamilyMoneyChangActivitySubcomponent extends AndroidInjector<FamilyMoneyChangActivity> {

        interface Factory extends AndroidInjector.Factory<FamilyMoneyChangActivity> {
        }
    }
}

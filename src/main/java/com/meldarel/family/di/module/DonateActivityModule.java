/*
 * Declares an injector interface and factory type for DonateActivity. With no Dagger annotations,
 * this file by itself produces no generated code.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.DonateActivity;

import dagger.android.AndroidInjector;

public abstract class DonateActivityModule {

    public interface DonateActivitySubcomponent extends AndroidInjector<DonateActivity> {

        interface Factory extends AndroidInjector.Factory<DonateActivity> {
        }
    }
}

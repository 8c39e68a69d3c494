package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.CountryCodeActivity;

import dagger.android.AndroidInjector;

/**
 * Injector contract for CountryCodeActivity; the nested factory builds one injector per instance.
 */
public abstract class CountryCodeActivityModule {

    public interface CountryCodeActivitySubcomponent extends AndroidInjector<CountryCodeActivity> {

        interface Factory extends AndroidInjector.Factory<CountryCodeActivity> {
        }
    }
}

/*
 * Registers a Dagger subcomponent with a dagger.android factory for injecting CountryCodeActivity.
 * It takes effect only when a parent component includes this module.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.CountryCodeActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CountryCodeActivityModule.CountryCodeActivitySubcomponent.class)
public abstract class CountryCodeActivityModule {

    @Subcomponent
    public interface CountryCodeActivitySubcomponent extends AndroidInjector<CountryCodeActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CountryCodeActivity> {
        }
    }
}

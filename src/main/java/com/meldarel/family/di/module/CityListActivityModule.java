/*
 * Declares a Dagger subcomponent that injects CityListActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.CityListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CityListActivityModule.CityListActivitySubcomponent.class)
public abstract class CityListActivityModule {
    @Subcomponent
    public interface CityListActivitySubcomponent extends AndroidInjector<CityListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CityListActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects ProvinceListActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ProvinceListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ProvinceListActivityModule.ProvinceListActivitySubcomponent.class)
public abstract class ProvinceListActivityModule {
    @Subcomponent
    public interface ProvinceListActivitySubcomponent extends AndroidInjector<ProvinceListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProvinceListActivity> {
        }
    }
}

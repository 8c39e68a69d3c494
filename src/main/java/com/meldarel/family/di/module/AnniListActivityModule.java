/*
 * Declares a Dagger subcomponent that injects AnniListActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AnniListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AnniListActivityModule.AnniListActivitySubcomponent.class)
public abstract class AnniListActivityModule {
    @Subcomponent
    public interface AnniListActivitySubcomponent extends AndroidInjector<AnniListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AnniListActivity> {
        }
    }
}

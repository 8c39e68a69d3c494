/*
 * Declares a Dagger subcomponent that injects MemorialHallInfoActivity; any component that
 * includes this module gets it as a child, and its nested factory builds one injector for each
 * activity instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MemorialHallInfoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MemorialHallInfoActivityModule.MemorialHallInfoActivitySubcomponent.class)
public abstract class MemorialHallInfoActivityModule {
    @Subcomponent
    public interface MemorialHallInfoActivitySubcomponent extends AndroidInjector<MemorialHallInfoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemorialHallInfoActivity> {
        }
    }
}

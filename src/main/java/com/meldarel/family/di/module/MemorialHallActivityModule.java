/*
 * Declares a Dagger subcomponent that injects MemorialHallActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MemorialHallActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MemorialHallActivityModule.MemorialHallActivitySubcomponent.class)
public abstract class MemorialHallActivityModule {
    @Subcomponent
    public interface MemorialHallActivitySubcomponent extends AndroidInjector<MemorialHallActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemorialHallActivity> {
        }
    }
}

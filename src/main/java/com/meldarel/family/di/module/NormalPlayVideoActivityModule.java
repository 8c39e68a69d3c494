/*
 * Declares a Dagger subcomponent that injects NormalPlayVideoActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per activity
 * instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.NormalPlayVideoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NormalPlayVideoActivityModule.NormalPlayVideoActivitySubcomponent.class)
public abstract class NormalPlayVideoActivityModule {
    @Subcomponent
    public interface NormalPlayVideoActivitySubcomponent extends AndroidInjector<NormalPlayVideoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NormalPlayVideoActivity> {
        }
    }
}

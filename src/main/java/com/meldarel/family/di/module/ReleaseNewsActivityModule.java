/*
 * Declares a Dagger subcomponent that injects ReleaseNewsActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ReleaseNewsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ReleaseNewsActivityModule.ReleaseNewsActivitySubcomponent.class)
public abstract class ReleaseNewsActivityModule {
    @Subcomponent
    public interface ReleaseNewsActivitySubcomponent extends AndroidInjector<ReleaseNewsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReleaseNewsActivity> {
        }
    }
}

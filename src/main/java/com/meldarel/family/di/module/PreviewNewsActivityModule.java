/*
 * Declares a Dagger subcomponent that injects PreviewNewsActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.PreviewNewsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PreviewNewsActivityModule.PreviewNewsActivitySubcomponent.class)
public abstract class PreviewNewsActivityModule {
    @Subcomponent
    public interface PreviewNewsActivitySubcomponent extends AndroidInjector<PreviewNewsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreviewNewsActivity> {
        }
    }
}

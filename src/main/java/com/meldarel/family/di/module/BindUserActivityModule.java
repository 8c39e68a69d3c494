/*
 * Declares a Dagger subcomponent that injects BindUserActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.BindUserActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = BindUserActivityModule.BindUserActivitySubcomponent.class)
public abstract class BindUserActivityModule {
    @Subcomponent
    public interface BindUserActivitySubcomponent extends AndroidInjector<BindUserActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BindUserActivity> {
        }
    }
}

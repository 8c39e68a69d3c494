/*
 * Declares a Dagger subcomponent that injects WebActivity; a component including this module gains
 * it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.WebActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WebActivityModule.WebActivitySubcomponent.class)
public abstract class WebActivityModule {
    @Subcomponent
    public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects PublishDynamicActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per activity
 * instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.PublishDynamicActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PublishDynamicActivityModule.PublishDynamicActivitySubcomponent.class)
public abstract class PublishDynamicActivityModule {
    @Subcomponent
    public interface PublishDynamicActivitySubcomponent extends AndroidInjector<PublishDynamicActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PublishDynamicActivity> {
        }
    }
}

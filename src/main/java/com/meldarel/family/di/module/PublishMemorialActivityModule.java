/*
 * Declares a Dagger subcomponent that injects PublishMemorialActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per activity
 * instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.PublishMemorialActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PublishMemorialActivityModule.PublishMemorialActivitySubcomponent.class)
public abstract class PublishMemorialActivityModule {
    @Subcomponent
    public interface PublishMemorialActivitySubcomponent extends AndroidInjector<PublishMemorialActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PublishMemorialActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects StoryDetailActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.StoryDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = StoryDetailActivityModule.StoryDetailActivitySubcomponent.class)
public abstract class StoryDetailActivityModule {
    @Subcomponent
    public interface StoryDetailActivitySubcomponent extends AndroidInjector<StoryDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StoryDetailActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects AddStoryActivity; including this module in a
 * component adds it as a child, created per activity instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AddStoryActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AddStoryActivityModule.AddStoryActivitySubcomponent.class)
public abstract class AddStoryActivityModule {

    @Subcomponent
    public interface AddStoryActivitySubcomponent extends AndroidInjector<AddStoryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddStoryActivity> {
        }
    }
}

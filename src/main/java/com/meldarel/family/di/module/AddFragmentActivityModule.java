/*
 * Declares a Dagger subcomponent that injects AddFragmentActivity; any component that includes
 * this module gets it as a child, and its factory creates one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AddFragmentActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AddFragmentActivityModule.AddFragmentActivitySubcomponent.class)
public abstract class AddFragmentActivityModule {

    @Subcomponent
    public interface AddFragmentActivitySubcomponent extends AndroidInjector<AddFragmentActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddFragmentActivity> { }
    }
}

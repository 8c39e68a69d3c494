/*
 * Declares a Dagger subcomponent that injects DynamicListFragment; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.DynamicListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = DynamicListFragmentModule.DynamicListFragmentSubcomponent.class)
public abstract class DynamicListFragmentModule {
    @Subcomponent
    public interface DynamicListFragmentSubcomponent extends AndroidInjector<DynamicListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DynamicListFragment> {
        }
    }
}

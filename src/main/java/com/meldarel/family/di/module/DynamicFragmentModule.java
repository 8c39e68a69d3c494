/*
 * Declares a Dagger subcomponent that injects DynamicFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.DynamicFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = DynamicFragmentModule.DynamicFragmentSubcomponent.class)
public abstract class DynamicFragmentModule {
    @Subcomponent
    public interface DynamicFragmentSubcomponent extends AndroidInjector<DynamicFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DynamicFragment> { }
    }
}

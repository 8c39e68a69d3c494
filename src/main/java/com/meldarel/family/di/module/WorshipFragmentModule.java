/*
 * Declares a Dagger subcomponent that injects WorshipFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.WorshipFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WorshipFragmentModule.WorshipFragmentSubcomponent.class)
public abstract class WorshipFragmentModule {
    @Subcomponent
    public interface WorshipFragmentSubcomponent extends AndroidInjector<WorshipFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WorshipFragment> { }
    }

}

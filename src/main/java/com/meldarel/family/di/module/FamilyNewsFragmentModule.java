/*
 * Declares a Dagger subcomponent that injects FamilyNewsFragment; a component including this
 * module gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.FamilyNewsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FamilyNewsFragmentModule.FamilyNewsFragmentSubcomponent.class)
public abstract class FamilyNewsFragmentModule {
    @Subcomponent
    public interface FamilyNewsFragmentSubcomponent extends AndroidInjector<FamilyNewsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FamilyNewsFragment> { }
    }
}

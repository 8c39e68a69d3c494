/*
 * Declares a Dagger subcomponent that injects FamilyTreeFragment; a component including this
 * module gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.FamilyTreeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FamilyTreeFragmentModule.FamilyTreeFragmentSubcomponent.class)
public abstract class FamilyTreeFragmentModule {
    @Subcomponent
    public interface FamilyTreeFragmentSubcomponent extends AndroidInjector<FamilyTreeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FamilyTreeFragment> { }
    }
}

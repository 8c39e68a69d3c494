/*
 * Declares a Dagger subcomponent that injects FamilyTreeListFragment; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per fragment
 * instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.FamilyTreeListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FamilyTreeListFragmentModule.FamilyTreeListFragmentSubcomponent.class)
public abstract class FamilyTreeListFragmentModule {
    @Subcomponent
    public interface FamilyTreeListFragmentSubcomponent extends AndroidInjector<FamilyTreeListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FamilyTreeListFragment> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects FamilyMapFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.FamilyMapFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FamilyMapFragmentModule.FamilyMapFragmentSubcomponent.class)
public abstract class FamilyMapFragmentModule {
    @Subcomponent
    public interface FamilyMapFragmentSubcomponent extends AndroidInjector<FamilyMapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FamilyMapFragment> { }
    }
}

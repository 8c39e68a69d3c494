/*
 * Declares a Dagger subcomponent that injects MyFamilyFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.MyFamilyFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MyFamilyFragmentModule.MyFamilyFragmentSubcomponent.class)
public abstract class MyFamilyFragmentModule {
    @Subcomponent
    public interface MyFamilyFragmentSubcomponent extends AndroidInjector<MyFamilyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyFamilyFragment> { }
    }
}

/*
 * Declares a Dagger subcomponent that injects SettingFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.SettingFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SettingFragmentModule.SettingFragmentSubcomponent.class)
public abstract class SettingFragmentModule {
    @Subcomponent
    public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingFragment> {}
    }
}

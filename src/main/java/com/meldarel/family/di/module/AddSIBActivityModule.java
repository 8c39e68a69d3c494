/*
 * Declares a Dagger subcomponent that injects AddSIBActivity; a component including this module
 * gains it as a child, created per instance through the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AddSIBActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AddSIBActivityModule.AddSIBActivitySubcomponent.class)
public abstract class AddSIBActivityModule {
    @Subcomponent
    public interface AddSIBActivitySubcomponent extends AndroidInjector<AddSIBActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddSIBActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects SetPasswordActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.SetPasswordActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SetPasswordActivityModule.SetPasswordActivitySubcomponent.class)
public abstract class SetPasswordActivityModule {
    @Subcomponent
    public interface SetPasswordActivitySubcomponent extends AndroidInjector<SetPasswordActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetPasswordActivity> {
        }
    }
}

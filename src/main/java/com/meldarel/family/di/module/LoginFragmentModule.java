/*
 * Declares a Dagger subcomponent that injects LoginFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.LoginFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoginFragmentModule.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule {

    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment> { }
    }

}

/*
 * Declares a Dagger subcomponent that injects InjectableFragment; a component including this
 * module gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.InjectableFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = InjectableFragmentModule.InjectableFragmentSubcomponent.class)
public abstract class InjectableFragmentModule {
    @Subcomponent
    public interface InjectableFragmentSubcomponent extends AndroidInjector<InjectableFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InjectableFragment> { }
    }
}

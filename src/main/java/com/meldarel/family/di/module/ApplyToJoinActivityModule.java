/*
 * Declares a Dagger subcomponent that injects ApplyToJoinActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ApplyToJoinActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ApplyToJoinActivityModule.ApplyToJoinActivitySubcomponent.class)
public abstract class ApplyToJoinActivityModule {
    @Subcomponent
    public interface ApplyToJoinActivitySubcomponent extends AndroidInjector<ApplyToJoinActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyToJoinActivity> {
        }
    }
}

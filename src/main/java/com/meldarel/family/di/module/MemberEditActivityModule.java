/*
 * Declares a Dagger subcomponent that injects MemberEditActivity; any component that includes this
 * module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MemberEditActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MemberEditActivityModule.MemberEditActivitySubcomponent.class)
public abstract class MemberEditActivityModule {
    @Subcomponent
    public interface MemberEditActivitySubcomponent extends AndroidInjector<MemberEditActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemberEditActivity> {
        }
    }
}

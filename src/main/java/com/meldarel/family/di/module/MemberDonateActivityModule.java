/*
 * Declares a Dagger subcomponent that injects MemberDonateActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MemberDonateActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MemberDonateActivityModule.MemberDonateActivitySubcomponent.class)
public abstract class MemberDonateActivityModule {
    @Subcomponent
    public interface MemberDonateActivitySubcomponent extends AndroidInjector<MemberDonateActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemberDonateActivity> {
        }
    }
}

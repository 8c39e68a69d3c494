/*
 * Declares a Dagger subcomponent that injects InviteFriendActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.InviteFriendActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = InviteFriendActivityModule.InviteFriendActivitySubcomponent.class)
public abstract class InviteFriendActivityModule {
    @Subcomponent
    public interface InviteFriendActivitySubcomponent extends AndroidInjector<InviteFriendActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InviteFriendActivity> {
        }
    }
}

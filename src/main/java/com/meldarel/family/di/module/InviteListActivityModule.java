/*
 * Declares a Dagger subcomponent that injects InviteListActivity; any component that includes this
 * module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.InviteListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = InviteListActivityModule.InviteListActivitySubcomponent.class)
public abstract class InviteListActivityModule {
    @Subcomponent
    public interface InviteListActivitySubcomponent extends AndroidInjector<InviteListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InviteListActivity> {
        }
    }
}

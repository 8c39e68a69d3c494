/*
 * Declares a Dagger subcomponent that injects AddContactActivity; any component that includes this
 * module gets it as a child, built through the nested factory for each activity instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AddContactActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AddContactActivityModule.AddContactActivitySubcomponent.class)
public abstract class AddContactActivityModule {
    @Subcomponent
    public interface AddContactActivitySubcomponent extends AndroidInjector<AddContactActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddContactActivity> {
        }
    }
}

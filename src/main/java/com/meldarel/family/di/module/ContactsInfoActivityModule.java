/*
 * Registers a Dagger subcomponent that injects ContactsInfoActivity. Its nested factory lets
 * dagger.android create that injector for each activity instance once a parent component includes
 * the module.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ContactsInfoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContactsInfoActivityModule.ContactsInfoActivitySubcomponent.class)
public abstract class ContactsInfoActivityModule {
    @Subcomponent
    public interface ContactsInfoActivitySubcomponent extends AndroidInjector<ContactsInfoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContactsInfoActivity> {
        }
    }
}

package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ContactsInfoActivity;

import dagger.android.AndroidInjector;

/**
 * Injector contract for ContactsInfoActivity, with a factory that builds one injector per activity
 * instance.
 */
public abstract class ContactsInfoActivityModule {
    public interface ContactsInfoActivitySubcomponent extends AndroidInjector<ContactsInfoActivity> {
        interface Factory extends AndroidInjector.Factory<ContactsInfoActivity> {
        }
    }
}

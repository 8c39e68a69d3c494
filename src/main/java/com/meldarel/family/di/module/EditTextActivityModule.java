/*
 * Declares an injector interface for EditTextActivity and its factory. Neither is annotated, so
 * Dagger generates nothing from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.EditTextActivity;

import dagger.android.AndroidInjector;

public abstract class EditTextActivityModule {
    public interface EditTextActivitySubcomponent extends AndroidInjector<EditTextActivity> {
        interface Factory extends AndroidInjector.Factory<EditTextActivity> {
        }
    }
}

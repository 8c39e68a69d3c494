/*
 * Declares an injector interface and factory type for EditInfoActivity. There are no Dagger
 * annotations, so this file alone produces no generated code.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.EditInfoActivity;

import dagger.android.AndroidInjector;

public abstract class EditInfoActivityModule {

    public interface EditInfoActivitySubcomponent extends AndroidInjector<EditInfoActivity> {

        interface Factory extends AndroidInjector.Factory<EditInfoActivity> {
        }
    }
}

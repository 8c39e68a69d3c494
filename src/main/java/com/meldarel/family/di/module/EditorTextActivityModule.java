/*
 * Declares an injector interface and factory type for EditorTextActivity. There are no Dagger
 * annotations, so nothing is generated from this file alone.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.EditorTextActivity;

import dagger.android.AndroidInjector;

public abstract class EditorTextActivityModule {
    public interface EditorTextActivitySubcomponent extends AndroidInjector<EditorTextActivity> {
        interface Factory extends AndroidInjector.Factory<EditorTextActivity> {
        }
    }
}

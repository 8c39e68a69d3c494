/*
 * Declares a Dagger subcomponent that injects PhotoActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.PhotoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PhotoActivityModule.PhotoActivitySubcomponent.class)
public abstract class PhotoActivityModule {
    @Subcomponent
    public interface PhotoActivitySubcomponent extends AndroidInjector<PhotoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PhotoActivity> {
        }
    }
}

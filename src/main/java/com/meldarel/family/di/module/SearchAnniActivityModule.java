/*
 * Declares a Dagger subcomponent that injects SearchAnniActivity; any component that includes this
 * module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.SearchAnniActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchAnniActivityModule.SearchAnniActivitySubcomponent.class)
public abstract class SearchAnniActivityModule {
    @Subcomponent
    public interface SearchAnniActivitySubcomponent extends AndroidInjector<SearchAnniActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchAnniActivity> {
        }
    }
}

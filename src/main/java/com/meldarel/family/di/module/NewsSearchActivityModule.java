/*
 * Declares a Dagger subcomponent that injects NewsSearchActivity; any component that includes this
 * module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.NewsSearchActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NewsSearchActivityModule.NewsSearchActivitySubcomponent.class)
public abstract class NewsSearchActivityModule {
    @Subcomponent
    public interface NewsSearchActivitySubcomponent extends AndroidInjector<NewsSearchActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewsSearchActivity> {
        }
    }
}

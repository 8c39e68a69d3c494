/*
 * Declares a Dagger subcomponent that injects NewsDetailActivity; any component that includes this
 * module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.NewsDetailActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NewsDetailActivityModule.NewsDetailActivitySubcomponent.class)
public abstract class NewsDetailActivityModule {
    @Subcomponent
    public interface NewsDetailActivitySubcomponent extends AndroidInjector<NewsDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewsDetailActivity> {
        }
    }
}

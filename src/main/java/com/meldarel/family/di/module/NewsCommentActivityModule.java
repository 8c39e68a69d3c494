/*
 * Declares a Dagger subcomponent that injects NewsCommentActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.NewsCommentActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NewsCommentActivityModule.NewsCommentActivitySubcomponent.class)
public abstract class NewsCommentActivityModule {
    @Subcomponent
    public interface NewsCommentActivitySubcomponent extends AndroidInjector<NewsCommentActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewsCommentActivity> {
        }
    }
}

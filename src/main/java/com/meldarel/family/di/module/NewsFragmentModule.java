/*
 * Declares a Dagger subcomponent that injects NewsFragment; a component including this module
 * gains it as a child, built per fragment instance by the nested factory.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.fragment.NewsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NewsFragmentModule.NewsFragmentSubcomponent.class)
public abstract class NewsFragmentModule {
    @Subcomponent
    public interface NewsFragmentSubcomponent extends AndroidInjector<NewsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewsFragment> { }
    }

}

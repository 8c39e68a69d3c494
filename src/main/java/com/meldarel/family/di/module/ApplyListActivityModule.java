/*
 * Declares a Dagger subcomponent that injects ApplyListActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.ApplyListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ApplyListActivityModule.ApplyListActivitySubcomponent.class)
public abstract class ApplyListActivityModule {
    @Subcomponent
    public interface ApplyListActivitySubcomponent extends AndroidInjector<ApplyListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyListActivity> {
        }
    }
}

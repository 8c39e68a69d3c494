/*
 * Declares a Dagger subcomponent that injects AdminQueryUserActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.AdminQueryUserActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AdminQueryUserActivityModule.AdminQueryUserActivitySubcomponent.class)
public abstract class AdminQueryUserActivityModule {
    @Subcomponent
    public interface AdminQueryUserActivitySubcomponent extends AndroidInjector<AdminQueryUserActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AdminQueryUserActivity> {
        }
    }
}

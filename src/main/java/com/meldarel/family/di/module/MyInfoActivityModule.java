/*
 * Declares a Dagger subcomponent that injects MyInfoActivity; a component including this module
 * gains it as a child, with the nested factory building one injector per instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MyInfoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MyInfoActivityModule.MyInfoActivitySubcomponent.class)
public abstract class MyInfoActivityModule {
    @Subcomponent
    public interface MyInfoActivitySubcomponent extends AndroidInjector<MyInfoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyInfoActivity> {
        }
    }
}

/*
 * Declares a Dagger subcomponent that injects MyFriendCircleActivity; any component that includes
 * this module gets it as a child, and its nested factory builds one injector per activity
 * instance.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.ui.activity.MyFriendCircleActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MyFriendCircleActivityModule.MyFriendCircleActivitySubcomponent.class)
public abstract class MyFriendCircleActivityModule {
    @Subcomponent
    public interface MyFriendCircleActivitySubcomponent extends AndroidInjector<MyFriendCircleActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyFriendCircleActivity> {
        }
    }
}

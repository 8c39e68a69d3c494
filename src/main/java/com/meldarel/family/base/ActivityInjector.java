/*
 * Static setters that write an injected presenter and fragment injector directly into a
 * BaseActivity's fields, which they can reach because both share this package.
 */
package com.meldarel.family.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static <P extends BasePresenter> void injectFragmentInjector(BaseActivity<P> instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

}

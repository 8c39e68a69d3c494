/*
 * Static setter that places an injected presenter into a BaseFragment's presenter field.
 */
package com.meldarel.family.base;

public final class FragmentInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Static setter that puts an injected HttpHelper into a BasePresenter's httpHelper field.
 */
package com.meldarel.family.base;

import com.meldarel.family.data.api.HttpHelper;

public final class PresenterInjector<V extends BaseView> {

    public static <V extends BaseView> void injectHttpHelper(BasePresenter<V> instance, HttpHelper helper) {
        instance.httpHelper = helper;
    }
}

/*
 * MVP view contract for BaseActivity and BaseFragment, giving presenters loading, toast, context,
 * error-code and lifecycle access.
 */
package com.meldarel.family.base;

import android.content.Context;

/**
 * 适用于 MVP 的 View , 封装了一些视图方法
 */
public interface BaseView extends android.arch.lifecycle.LifecycleOwner {

    void showLoading(String msg);

    @Deprecated
    void showLoading();

    void hideLoading();

    Context getContext();

    void showToast(String str);

    void handleErrorCode(String errCode);

    void showLoginExpiredDialog();

}

/*
 * Base fragment for the MVP pages. It keeps its inflated view across view recreation and loads
 * data lazily: initData runs once, after onActivityCreated and after the fragment is marked
 * visible to the user, in either order. onCreateView attaches the presenter on first inflation,
 * binds views, calls initViews, optionally registers on EventBus and registers a local broadcast
 * receiver for a login action; onDestroyView undoes these registrations. It mirrors BaseActivity's
 * loading dialog, toast and login-expiry handling, and hands logout to the hosting BaseActivity.
 */
package com.meldarel.family.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldarel.family.helper.UserPrefs;
import com.melbetro.library.dialog.LoadingDialog;
import com.melbetro.library.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, PageLayout {

    //loading 对话框
    private LoadingDialog loadingDialog;
    protected Context context;

    //ButterKnife
    private Unbinder unbinder;
    //子类自己注入
    protected P presenter;

    //标识本地广播
    private LocalBroadcastManager broadcastManager;

    /**
     * Simple name of the runtime subclass.
     */
    public String className = getClass().getSimpleName();
    /**
     * Set in onActivityCreated and cleared in onDestroyView. dataLoaded stays true across view
     * recreation unless resetViewState clears it.
     */
    boolean viewCreated;
    boolean dataLoaded;
    /**
     * Changed only by setUserVisibleHint, so a fragment that never receives the hint never loads
     * its data.
     */
    protected boolean visible; //是否可见状态

    //缓存Fragment view
    private View rootView;
    /**
     * Saved state from the latest onCreateView, passed to lazyLoad when a visibility change
     * triggers the load.
     */
    private Bundle pendingBundle;

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so presenter is set before any later lifecycle step uses
        // it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.pendingBundle = savedInstanceState;
        // A cached view is detached from its old parent before being returned, because a view can
        // have only one parent. The presenter is attached only on first inflation, and it must
        // already be injected because there is no null check here.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView); // 从parent中移除该View
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            presenter.attachView(this);
        }

        //初始化 EventBus 订阅
        if (isEventBusEnabled()) EventBus.getDefault().register(this);
        // Binds again on every view creation because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //注册本地广播监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.family.login");
        // Registered once per view and unregistered in onDestroyView, so registrations stay paired
        // when the view is recreated.
        broadcastManager.registerReceiver(loginReceiver, intentFilter);

        Log.d("user", getClass().getSimpleName() + "onCreateView");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("user", getClass().getSimpleName() + "onViewCreated");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("user", getClass().getSimpleName() + " onHiddenChanged==" + hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("user", getClass().getSimpleName() + "setUserVisibleHint==" + isVisibleToUser);
        this.visible = isVisibleToUser;
        // If the view is not ready yet, this attempt is skipped and onActivityCreated tries again.
        if (isVisibleToUser) {
            lazyLoad(pendingBundle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("user", getClass().getSimpleName() + "onActivityCreated");
        viewCreated = true;
        lazyLoad(savedInstanceState);
    }

    /**
     * Example: setUserVisibleHint(true) arrives first, so visible is true and viewCreated false,
     * and nothing loads. onActivityCreated then sets viewCreated, and initData runs once. Later
     * visibility changes do nothing because dataLoaded is true.
     */
    public void lazyLoad(Bundle savedInstanceState) {
        if (viewCreated && visible && !dataLoaded) {
            initData(savedInstanceState);
            dataLoaded = true;
        }
    }

    protected void initViews(View view) {

    }

    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public void onResumeCallback() {

    }

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Uses the context stored in onAttach.
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(msg);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog.show();
    }

    @Override
    @Deprecated
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Cleared so lazyLoad waits for the next onActivityCreated. unbinder.unbind assumes
        // onCreateView ran and bound the views.
        viewCreated = false;
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this);
        //广播解除注册
        if (broadcastManager != null) broadcastManager.unregisterReceiver(loginReceiver);
        unbinder.unbind();
        super.onDestroyView();
        Log.d("user", getClass().getSimpleName() + "onDestroyView");
    }

    /**
     * Forces a new inflation and a fresh initData on the next view creation.
     */
    public void resetViewState() {
        rootView = null;
        viewCreated = false;
        dataLoaded = false;
        pendingBundle = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //eventBus 控制标识
    protected boolean isEventBusEnabled() {
        // Override to return true; it is read both when registering and when unregistering, so it
        // must return the same value each time.
        return false;
    }

    public boolean hasCredentials() {
        // Uses the shared UserPrefs instance, while getSavedGenId creates a new one. Both read the
        // legacy gen id.
        UserPrefs prefs = UserPrefs.getInstance();
        String phone = prefs.getPhone();
        String genId = prefs.getGenIdLegacy();
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(genId);
    }

    public String getSavedGenId() {
        UserPrefs prefs = new UserPrefs();
        return prefs.getGenIdLegacy();
    }

    @Override
    public void showToast(String str) {
        if (TextUtils.isEmpty(str))return;
        ToastUtils.showCentre(str);
    }

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach, which is null before attach.
        return context;
    }

    @Override
    public void handleErrorCode(String errCode) {
        if(TextUtils.isEmpty(errCode))return;
        if ("1001".equals(errCode)) {
            showLoginExpiredDialog();
        }
    }

    @Override
    public void showLoginExpiredDialog() {
        new AlertDialog.Builder(context).setTitle("提示")
            .setMessage("登录过期，请重新登录")
            .setPositiveButton("登录", (d, w) -> onLogoutConfirmed(d,w))
            .setNegativeButton("取消", (d, w) -> onLogoutCancelled(d, w)).show();
    }

    private static void onLogoutCancelled(DialogInterface d, int w) {
        d.dismiss();
    }

    private void onLogoutConfirmed(DialogInterface d, int w) {
        // Assumes the host is a BaseActivity; any other host throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.logout();
        d.dismiss();
    }
}

/*
 * Base screen for the MVP pages. onCreate injects dependencies, fixes the orientation, attaches
 * the presenter, inflates the layout from getLayoutId, then calls initViews, binds views, calls
 * initData and optionally registers on EventBus; onDestroy undoes these steps. It also gives
 * subclasses shared view helpers: a reused loading dialog, toolbar titles with a closing
 * navigation action, centred toasts, and login checks read from UserPrefs. Error code 1001 opens a
 * login-expired dialog whose confirmation calls logout, which clears the stored credentials, logs
 * out of the chat client and reopens the login screen after closing the tracked activities.
 */
package com.meldarel.family.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.meldarel.family.App;
import com.meldarel.family.R;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.UserPrefs;
import com.melbetro.library.NetManager;
import com.melbetro.library.dialog.LoadingDialog;
import com.melbetro.library.util.ActivityLifeUtils;
import com.melbetro.library.util.StatusBarUtil;
import com.melbetro.library.util.ToastUtils;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Activity 基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends SwipeBackActivity implements BaseView, PageLayout, HasSupportFragmentInjector {

    //loading dialog
    private LoadingDialog loadingDialog;
    protected boolean active = true;
    /**
     * Read in both onCreate and onDestroy, so it must hold the same value at both points or the
     * EventBus register and unregister calls stop pairing up.
     */
    private boolean eventBusEnabled = false;
    /**
     * Camera access together with external storage read and write.
     */
    public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Simple name of the runtime subclass, not of BaseActivity itself.
     */
    final protected String className = getClass().getSimpleName();

    protected Toolbar toolbar;

    //用于绑定ButterKnife
    private Unbinder unbinder;

    // Presenter 由子类确定
    protected P presenter;

    /**
     * Filled by ActivityInjector.injectFragmentInjector and handed out by supportFragmentInjector,
     * so child fragments calling AndroidSupportInjection.inject find their injector here.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so presenter and fragmentInjector are set before
        // super.onCreate restores any fragments that ask for supportFragmentInjector.
        AndroidInjection.inject(this);
        // Portrait is locked on every API level except Android 8.0 (API 26), where the orientation
        // is left unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);

        //让presenter 知道操作哪个view
        if(presenter != null)presenter.attachView(this);
        if (isStatusBarLightMode()) {
            StatusBarUtil.setNormalLightMode(this);
        }

        //设置contentView 并绑定
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            initViews();
            unbinder = ButterKnife.bind(this);
        }
        // Runs even when there is no layout.
        initData(savedInstanceState);

        // Swipe-back closing is only triggered from the left edge.
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not this activity registered with NetManager.
        NetManager.getDefault().unRegister(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog is dismissed and dropped so it does not outlive the activity window.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Without a layout (getLayoutId -1) nothing was bound.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    public boolean isEventBusEnabled() {
        return eventBusEnabled;
    }

    @Override
    public void showLoading(String msg) {
        // One dialog is created lazily and reused. If it is already showing, it is dismissed and
        // shown again with the new message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Looks up R.id.toolbar only on first use and installs it as the action bar. The navigation
     * click listener is set again on every call and finishes the activity.
     */
    public void setToolbarTitle(String title) {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void setTitle(int resId) {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resId);
            toolbar.setNavigationOnClickListener(view -> onCloseClicked(view));
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public boolean isAdmin(){
        // True only when the stored value is exactly "admin"; a null or empty value gives false.
        String user = UserPrefs.getUserAdmin();
        if(!TextUtils.isEmpty(user) && user.equals("admin")){
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Subclasses return false to skip the light status bar mode set in onCreate.
     */
    protected boolean isStatusBarLightMode() {
        return true;
    }


    @Override
    public void showToast(String str) {
        // Null or empty text is silently dropped; the resource-id overload below has no such
        // check.
        if(TextUtils.isEmpty(str))return;
        ToastUtils.showCentre(str);
    }

    public void showToast(int txtId){
        ToastUtils.showCentre(txtId);
    }

    protected boolean isEmptyString(String data) {
        return TextUtils.isEmpty(data);
    }

    public void setEventBusEnabled(boolean eventBusEnabled) {
        this.eventBusEnabled = eventBusEnabled;
    }

    public boolean hasSavedCredentials() {
        UserPrefs prefs = new UserPrefs();
        // Requires both the legacy gen id and the phone to be non-empty. getStoredAccount reads
        // getGenId rather than getGenIdLegacy.
        return !TextUtils.isEmpty(prefs.getGenIdLegacy()) && !TextUtils.isEmpty(prefs.getPhone());
    }

    public String getStoredAccount() { return new UserPrefs().getGenId(); }

    @Override
    public void handleErrorCode(String errCode) {
        if(TextUtils.isEmpty(errCode))return;
        // Only code 1001 is handled; any other code is ignored.
        if ("1001".equals(errCode)) {
            showLoginExpiredDialog();
        }
    }

    @Override
    public void showLoginExpiredDialog() {
        // The exception is swallowed so the dialog below still appears if the chat logout fails.
        try {
            EMClient.getInstance().logout(false, null);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Confirming runs logout; cancelling only dismisses and leaves the user on this screen.
        new AlertDialog.Builder(this).setTitle("提示")
            .setMessage("登录过期，请重新登录")
            .setPositiveButton("登录", (d, w) -> onLogoutConfirmed())
            .setNegativeButton("取消", (d, w) -> onLogoutCancelled(d, w)).show();
    }

    private static void onLogoutCancelled(DialogInterface d, int w) {
        d.dismiss();
    }

    private void onLogoutConfirmed() {
        this.logout();
    }

    /**
     * Null or empty text leaves the view's current text; returns this so calls can be chained.
     */
    public BaseActivity setTextIfNotEmpty(TextView v, String text) {
        if(!TextUtils.isEmpty(text))
            v.setText(text);
        return this;
    }

    /**
     * Clears every stored credential to an empty string, then logs out of the chat client and then
     * the App. The success and error callbacks do the same thing: they move to the UI thread,
     * close all activities tracked by ActivityLifeUtils and open the login screen with flag 1. So
     * the user reaches login even if the App logout fails.
     */
    public void logout() {
        UserPrefs userPrefs = new UserPrefs();
        userPrefs.setPassword("").setPhone("").setToken("").setUserIcon("")
            .setUsername("").setGenId("").setUserAdmin("");
        EMClient.getInstance().logout(true);
        App.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLifeUtils.getDefault().clearActivities();
                        NavigationHelper.openLoginWithMsg(BaseActivity.this, 1);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLifeUtils.getDefault().clearActivities();
                        NavigationHelper.openLoginWithMsg(BaseActivity.this, 1);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Hook that runs after setContentView and before view binding, and only when getLayoutId is
     * not -1.
     */
    protected void initViews() {
    }
}

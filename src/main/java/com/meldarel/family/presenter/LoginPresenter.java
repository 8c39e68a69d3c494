/*
 * Logs in in two stages: a server login by phone and password, then a login to the Hyphenate
 * EMClient chat service with the returned gen id and the same password. The loading indicator
 * stays up across both stages and is hidden on the main thread when the chat login ends. The view
 * gets showLogin with the server's LoginBean only when the chat login succeeds.
 */
package com.meldarel.family.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.meldarel.family.App;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.LoginContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.LoginBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.db.DemoDBManager;
import com.melbetro.library.util.Logs;
import com.melbetro.library.util.ToastUtils;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {


    /**
     * Sent as the login type on every request, so each login here is a phone login.
     */
    String loginType = "phone";

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public void login(String mobile, String pwd) {
        view.showLoading("登录中...");
        subscribe(httpHelper.userLogin(loginType, mobile, pwd)
                , new HttpObserver<BaseBean>(view) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleLoginResult(baseBean);
                    }

                    public void handleLoginResult(BaseBean<LoginBean> loginBean) {
                        if (loginBean.getStatusCode() == 1) {
                            // Loading is shown again and kept up while the chat login runs; it is
                            // hidden only inside the EMCallBack.
                            view.showLoading();
                            connectChat(loginBean.getData(), pwd);
                        } else {
                            view.hideLoading();
                            // Every non-1 status gives the same wrong-credentials toast; the
                            // server message is not shown.
                            view.showToast("账号或密码错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden first, then super.onError runs.
                        view.hideLoading();
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * Closes the local database and sets the app user name to the gen id before the chat login
     * starts, so both are in place by the time either callback runs.
     */
    public void connectChat(final LoginBean loginBean, String pwd) {
        DemoDBManager.getInstance().closeDB();
        App.getInstance().setUserName(loginBean.getGenId());
        // The UI work in both callbacks is posted with runOnUiThread, which needs
        // view.getContext() to be an Activity.
        EMClient.getInstance().login(loginBean.getGenId(), pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("main", loginBean.getGenId() + "登录聊天服务器成功！");
                // Groups and conversations are loaded and the push nickname is set to the gen id
                // before the view is told. A failed nickname update is only logged.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                if (!EMClient.getInstance().pushManager().updatePushNickname(
                        loginBean.getGenId())) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                Logs.d("login",App.getInstance().getUserName());

                // Helper data is loaded on the callback's own thread, before the UI step is
                // posted.
                App.getInstance().getHelper().loadData();
                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        view.hideLoading();
                        view.showLogin(loginBean);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        view.hideLoading();
                        // On chat failure the view never receives the LoginBean, even though the
                        // server login succeeded; only a centered toast appears.
                        ToastUtils.showCentre("聊天登录异常");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });


    }


}

/*
 * Collects a phone number and password, validates the phone, and signs in through LoginPresenter.
 * initData fills both fields from stored prefs, watches them to enable or dim the login button,
 * and subscribes to button taps throttled to one per second. On success, showLogin stores the
 * returned account data in UserPrefs. It announces the login by an event bus post and a local
 * broadcast, then closes the hosting activity, opening the main screen first when the host asks
 * for a non-zero tab.
 */
package com.meldarel.family.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.LoginContract;
import com.meldarel.family.data.bean.LoginBean;
import com.meldarel.family.data.eventbus.LoginEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.presenter.LoginPresenter;
import com.meldarel.family.ui.activity.LoginActivity;
import com.melbetro.library.util.RegexUtils;


import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment<LoginPresenter> implements TextWatcher, LoginContract.LoginView {


    @BindView(R.id.text_input_phone)
    TextInputEditText textInputPhone;
    @BindView(R.id.text_input_layout_phone)
    TextInputLayout textInputLayoutPhone;
    @BindView(R.id.text_input_password)
    TextInputEditText textInputPassword;
    @BindView(R.id.text_input_layout_password)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Written by doLogin and read by showLogin, so the credentials saved are the ones that were
     * actually submitted.
     */
    private String phone, password;


    @Override
    public void initData(Bundle savedInstanceState) {
        // One watcher serves both fields, since its callbacks read both fields anyway.
        textInputPhone.addTextChangedListener(this);
        textInputPassword.addTextChangedListener(this);
        // Filling the fields after the watchers are attached can trigger onTextChanged, so the
        // button state follows the saved values.
        fillSavedAccount();
        // throttleFirst passes the first tap and ignores further taps for one second, so a quick
        // double tap sends one login request.
        com.jakewharton.rxbinding2.view.RxView.clicks(btLogin)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::doLogin);
    }

    private void doLogin(Object click) throws Exception {
        phone = textInputPhone.getText().toString().trim();
        password = textInputPassword.getText().toString().trim();
        // Only the phone format is checked here; the trimmed password goes to the presenter as it
        // is.
        if (!RegexUtils.isPhone(phone)) {
            textInputPhone.setError(getResources().getString(R.string.format_error));
            return;
        }
        presenter.login(phone, password);
    }

    public void fillSavedAccount() {
        String phone = UserPrefs.getInstance().getPhone();
        String password = UserPrefs.getInstance().getPassword();
        textInputPhone.setText(phone);
        textInputPassword.setText(password);
    }

    /**
     * Any edit in either field clears the error state on both layouts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textInputLayoutPhone.setErrorEnabled(false);
        textInputLayoutPassword.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = textInputPhone.getText().toString().trim();
        String password = textInputPassword.getText().toString().trim();

        // Both trimmed fields must be non-empty. For example, a password of only spaces keeps the
        // button unclickable and dimmed to alpha 100 out of 255.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            btLogin.setClickable(false);
            btLogin.getBackground().setAlpha(100);
        } else {
            btLogin.setClickable(true);
            btLogin.getBackground().setAlpha(255);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showLogin(LoginBean result) {
        btLogin.setClickable(false);
        // tabIndex stays 0 unless the host is a LoginActivity reporting another initial tab; only
        // a non-zero value opens the main screen before finishing.
        int tabIndex = 0;
        if (getActivity() instanceof LoginActivity) {
            tabIndex = ((LoginActivity) getActivity()).getInitialTab();
        }
        // The setters are chained. The role is stored as the user admin value, which
        // FamilyNewsFragment compares with "admin" to show its add area.
        new UserPrefs().setPassword(password).setPhone(phone).setToken(result.getToken())
                .setUserIcon(result.getHeadImg()).setUsername(result.getNickName())
                .setUserAdmin(result.getRole()).setGenIdLegacy(result.getGenId());

        showToast("登录成功");

        // Subscribers such as FamilyTreeListFragment refresh when they receive this event.
        EventBus.getDefault().post(new LoginEvent());

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.family.login"));

        if (tabIndex != 0) {
            NavigationHelper.openMain(context);
        }
        getActivity().finish();

    }

    @OnClick(R.id.tv_forget_password)
    public void onClick(View view) {
        // Reads the current phone so the set-password screen can be pre-filled with it.
        phone = textInputPhone.getText().toString().trim();

        switch (view.getId()) {
            case R.id.bt_login:
                break;
            case R.id.tv_forget_password:
                NavigationHelper.openSetPassword(context, phone);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }
}

/*
 * Registers a phone account with an SMS captcha inside the login screen's pager. Both buttons
 * share onClick, which first requires a valid phone number. The captcha button asks the presenter
 * for a code, and register sends phone, captcha, password and invite code. showRegistered then
 * moves the new account into the login page.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.RegisterContract;
import com.meldarel.family.presenter.RegisterPresenter;
import com.melbetro.library.util.RegexUtils;

/**
 * 注册: the second page of LoginActivity.
 */
public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.bt_get_captcha)
    Button btGetCaptcha;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.bt_register)
    Button btRegister;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.bt_get_captcha, R.id.bt_register})
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        // A malformed number stops both actions and marks the field.
        if (!RegexUtils.isPhone(phone)) {
            etPhone.setError(getString(R.string.format_error));
            return;
        }
        switch (view.getId()) {
            case R.id.bt_get_captcha:
                // The button is handed to the presenter along with the number.
                presenter.requestCaptcha(phone, btGetCaptcha);
                break;
            case R.id.bt_register:
                String captcha = etCaptcha.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both fields are trimmed before the check, so whitespace-only input is rejected;
                // the invite code may stay empty.
                if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(password)) {
                    showToast("验证码和密码不能为空");
                    return;
                }
                presenter.register(phone, captcha, password, etInviteCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Registered: the new account is filled into the login page, which is shown.
     */
    @Override
    public void showRegistered(String account, String captcha, String pwd) {
        showToast("注册成功，请登录");
        // Every fragment in the same manager is checked, so the LoginFragment sharing the pager
        // gets the phone and password filled in before page 0, the login page, is shown.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                ((LoginFragment) fragment).textInputPhone.setText(account);
                ((LoginFragment) fragment).textInputPassword.setText(pwd);
            }
        }
        ((ViewPager) getActivity().findViewById(R.id.view_pager)).setCurrentItem(0);
    }
}

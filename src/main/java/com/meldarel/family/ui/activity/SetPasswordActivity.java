/*
 * Resets a password with an SMS captcha. The phone field is prefilled from the "msg1" extra, the
 * captcha button asks the presenter for a code, and submit sends phone, new password and captcha
 * to the presenter. Both buttons share onClick, which first requires a valid phone number.
 * showResult closes the screen once a result is delivered.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.ResultContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.presenter.SetPasswordPresenter;
import com.melbetro.library.util.RegexUtils;

/**
 * 找回密码: "msg1" is the phone typed on the login page.
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements ResultContract.ResultView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.bt_get_captcha)
    Button btGetCaptcha;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.set_password);
        // A missing extra leaves the field empty, and the user types the number.
        etPhone.setText(getIntent().getStringExtra("msg1"));
    }

    @OnClick({R.id.bt_get_captcha, R.id.bt_submit})
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        // The phone check runs before either button's action, so neither a captcha request nor a
        // submit goes out with a malformed number.
        if (!RegexUtils.isPhone(phone)) {
            etPhone.setError(getString(R.string.format_error));
            return;
        }
        switch (view.getId()) {
            case R.id.bt_get_captcha:
                // The button is passed to the presenter along with the number.
                presenter.requestCaptcha(phone, btGetCaptcha);
                break;
            case R.id.bt_submit:
                String captcha = etCaptcha.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both fields are trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(password)) {
                    showToast("验证码和密码不能为空");
                    return;
                }
                // In the order backCaptcha sends them: username, password, captchaClient.
                presenter.changePassword(phone, password, captcha);
                break;
        }
    }

    @Override
    public void showResult(BaseBean<Object> result) {
        // Any result delivered here closes the screen.
        finish();
    }
}

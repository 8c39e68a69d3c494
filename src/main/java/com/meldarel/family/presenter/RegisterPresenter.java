/*
 * Runs the sign-up screen through two server calls that share the phone captcha type.
 * requestCaptcha asks for a code and, on status 1, locks the button into a countdown. register
 * submits account, password and captcha, and on status 1 hands those same typed values to the
 * view. Any other status only shows the server message as a toast.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.RegisterContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.RegisterBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

    /**
     * Passed as the type to both getCaptcha and userRegister, so the two requests always name the
     * same type.
     */
    String captchaType = "phone";

    @SuppressLint("CheckResult")
    public void requestCaptcha(String account, final Button btnCaptcha) {
        subscribe(httpHelper.getCaptcha(captchaType, account), new HttpObserver<BaseBean<String>>(view, true) {
            @Override
            public void onSuccess(BaseBean<String> t) {
                handleCaptchaResponse(t);
            }

            public void handleCaptchaResponse(BaseBean<String> t){
                if (t.getStatusCode() == 1){
                    //如果获得验证码成功，显示倒计时，不可点击
                    startCountdown(btnCaptcha);
                }else{
                    view.showToast(t.getMsg());
                }
            }
        });
    }

    public void register(String account, String captcha, String pwd, String invite) {
        subscribe(httpHelper.userRegister(captchaType, account, account, pwd, captcha), new HttpObserver<BaseBean<RegisterBean>>(view, true) {
            @Override
            public void onSuccess(BaseBean<RegisterBean> t) {
                handleRegisterResponse(t);
            }

            public void handleRegisterResponse(BaseBean<RegisterBean> t){
                if (t.getStatusCode() == 1) {//注册成功
                    // On status 1 the view gets back the typed account, captcha and password, not
                    // data from the RegisterBean.
                    view.showRegistered(account, captcha, pwd);
                } else {
                    view.showToast(t.getMsg());
                }
            }
        });
    }

    /**
     * intervalRange(1, 60, 0, 1, SECONDS) emits 1 at once and then 2 to 60 a second apart, so the
     * label reads 59 down to 0. Completion right after the 60th value restores the button. Values
     * are observed on the main thread because they touch the widget.
     */
    private void startCountdown(final Button btnCaptcha) {
        //发送验证码倒计时60秒
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> updateCountdownText(btnCaptcha, time))
                .doOnComplete(() -> resetCaptchaButton(btnCaptcha))
                .as(autoDisposeScope())
                .subscribe();
    }

    private static void updateCountdownText(Button btnCaptcha, Long time) throws Exception {
        btnCaptcha.setText(60 - time+"秒后重发");
        btnCaptcha.setClickable(false);
    }

    private static void resetCaptchaButton(Button btnCaptcha) throws Exception {
        btnCaptcha.setText(R.string.get_captcha);
        btnCaptcha.setClickable(true);
    }
}

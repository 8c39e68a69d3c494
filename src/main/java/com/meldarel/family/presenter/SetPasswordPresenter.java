/*
 * Resets a password by phone in two steps that share the phone captcha type. requestCaptcha
 * fetches a code and starts a 60-step countdown on the button. changePassword sends the name,
 * captcha and code arguments to backCaptcha under its own loading dialog. Both calls show the
 * server message whether or not the status is 1.
 */
package com.meldarel.family.presenter;

import android.view.View;
import android.widget.Button;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.ResultContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.dialog.LoadingDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SetPasswordPresenter extends BasePresenter<ResultContract.ResultView> {

    String captchaType = "phone";
    /**
     * The parameter named view shadows the presenter's field, so the presenter's view is reached
     * as this.view or SetPasswordPresenter.this.view. The parameter must be a Button, because it
     * is cast before the countdown.
     */
    public void requestCaptcha(String phone, final View view) {
        subscribe(httpHelper.getCaptcha(captchaType, phone), new HttpObserver<BaseBean<String>>(this.view,true) {
            @Override
            public void onSuccess(BaseBean<String> t) {
                handleCaptchaResponse(t);
            }

            public void handleCaptchaResponse(BaseBean<String> t){
                if (t.getStatusCode() == 1){
                    //如果获得验证码成功，显示倒计时
                    startCountdown((Button) view);
                }
                SetPasswordPresenter.this.view.showToast(t.getMsg());
            }
        });
    }

    public void changePassword(String name, String captcha, String code) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("修改密码");
        loadingDialog.show();
        // The dialog is local to this call and is closed in onFinal.
        subscribe(httpHelper.backCaptcha(captchaType,name, captcha,code), new HttpObserver<BaseBean<Object>>(view) {
            @Override
            public void onSuccess(BaseBean<Object> t) {
                handlePasswordResponse(t);
            }

            public void handlePasswordResponse(BaseBean<Object> t){
                if (t.getStatusCode() == 1) {
                    SetPasswordPresenter.this.view.showResult(t);
                }
                SetPasswordPresenter.this.view.showToast(t.getMsg());
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same timing as the register screen: values 1 to 60, one per second from the start, show 59
     * down to 0. Completion then restores the label and makes the button clickable again.
     */
    private void startCountdown(Button viewBtn) {
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> updateCountdownText(viewBtn, time))
                .doOnComplete(() -> resetCaptchaButton(viewBtn))
                .as(autoDisposeScope())
                .subscribe();
    }

    private static void updateCountdownText(Button viewBtn, Long time) throws Exception {
        viewBtn.setText(60 - time+"秒后重发");
        viewBtn.setClickable(false);
    }

    private static void resetCaptchaButton(Button viewBtn) throws Exception {
        viewBtn.setText(R.string.get_captcha);
        viewBtn.setClickable(true);
    }
}

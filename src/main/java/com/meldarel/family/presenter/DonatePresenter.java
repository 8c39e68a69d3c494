/*
 * Starts a donation to a family through WeChat Pay or Alipay. For WeChat, the server's
 * WechatPayBean is handed to the view, which launches the payment. For Alipay, the server's order
 * string goes to PayTask inside the stream, and Alipay's result status then replaces the server
 * status. onPayResult or onPayError settles the outcome on the view.
 */
package com.meldarel.family.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.PayContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.util.Logs;

import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DonatePresenter extends BasePresenter<PayContract.PayView> {

    public void donateByWeChat(FamilyTreeInfoBean family, double fee) {
        // Status 1 passes the order data to showWechatPay. This presenter does not see how the
        // payment ends.
        subscribe(httpHelper.weChatDonetion(getGenId(), family.getFamilyId(), fee), new HttpObserver(view, R.string.loading) {
            @Override
            public void onSuccess(Object response) {
                handleWechatPay((BaseBean<WechatPayBean>) response);
            }

            public void handleWechatPay(BaseBean<WechatPayBean> result) {
                if (result.getStatusCode() == 1) {
                    view.showWechatPay(result.getData());
                }else {
                    view.showToast(result.getMsg());
                }
            }
        });
    }

    public void donateByAliPay(FamilyTreeInfoBean family, double fee) {
        // This loading is hidden inside flatMap when the server answers with status 1. Otherwise
        // onPayResult or onPayError hides it.
        view.showLoading("加载中..");
        httpHelper.aliPayDonetion(getGenId(), family.getFamilyId(), fee)
                .flatMap(new Function<BaseBean<String>, ObservableSource<BaseBean<String>>>() {
                    @Override
                    public ObservableSource<BaseBean<String>> apply(BaseBean<String> result) throws Exception {
                        if (result.getStatusCode() == 1) {
                            view.hideLoading();
                            // context is cast to Activity, so the presenter must be attached to an
                            // Activity here. payV2 returns once the Alipay flow ends, and the true
                            // flag asks PayTask to show its own loading UI.
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> map = alipay.payV2(result.getData(), true);
                            Set<String> set = map.keySet();
                            String resultStatus = "";
                            String resultInfo = "";
                            String memo = "";
                            // Copies the resultStatus, result and memo entries from the returned
                            // map. Missing keys leave the empty-string defaults.
                            for (String key: set) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    resultStatus = map.get(key);
                                }else if (TextUtils.equals(key, "result")) {
                                    resultInfo = map.get(key);
                                }else if (TextUtils.equals(key, "memo")) {
                                    memo = map.get(key);
                                }
                            }
                            result.setMsg(memo);
                            // Replaces the server status with Alipay's resultStatus, which is why
                            // onPayResult also accepts 9000. An empty or non-numeric resultStatus
                            // makes parseInt throw, and that exception reaches onPayError.
                            result.setStatusCode(Integer.parseInt(resultStatus));
                        }
                        // A server response without status 1 passes through unchanged, so
                        // onPayResult toasts its message.
                        return Observable.just(result);
                    }
                }).compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(baseBean -> onPayResult(baseBean), throwable -> onPayError(throwable));
    }

    private void onPayResult(BaseBean baseBean) throws Exception {
        // Accepts either the server's code 1 or Alipay's 9000. Any other code hides loading and
        // toasts the message carried in baseBean.
        if (baseBean.getStatusCode() == 1 || baseBean.getStatusCode() == 9000) {
            view.showToast("支付成功");
            view.onPaid();
        }else {
            view.hideLoading();
            view.showToast(baseBean.getMsg());
        }
        Logs.d("thread_name", "当前线程成功=="+ Thread.currentThread().getName());
    }

    /**
     * Receives request failures and exceptions thrown inside flatMap, including the parseInt
     * failure above.
     */
    private void onPayError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showToast(throwable.getMessage());
        Logs.d("thread_name", "当前线程错误=="+ throwable.getMessage());
    }
}

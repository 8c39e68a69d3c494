/*
 * Handles two recharge payments for getGenId() and reports the outcome to a PayResultView. The
 * WeChat path asks the server for payment data and gives it to the view on status 1. The Alipay
 * path asks for an order string and runs the Alipay SDK on it inside flatMap. It then overwrites
 * the bean's status and message with the SDK's result and sends the bean to handlePayResult, or
 * any error to handlePayError. Both paths treat status 1 as server success.
 */
package com.meldarel.family.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.PayResultContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.util.Logs;

import java.util.Map;

public class FamilyMoneyChangPresenter extends BasePresenter<PayResultContract.PayResultView> {


    /**
     * Sends the amount with getGenId(). On status 1 the view receives the WechatPayBean; any other
     * status shows the server message as a toast.
     */
    public void payWeChatExchange(double amount) {

        subscribe(httpHelper.weChatExchange(getGenId(), amount),
                new HttpObserver<BaseBean>(view, R.string.loading) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The observer is typed with a raw BaseBean, so this call into the generic
                        // helper is unchecked and the data type is assumed, not verified.
                        handleWechatPayResult(baseBean);
                    }

                    public void handleWechatPayResult(BaseBean<WechatPayBean> baseBean) {

                        if (baseBean.getStatusCode() == 1) {
                            view.showPayResult(baseBean.getData());
                        } else {
                            view.showToast(baseBean.getMsg());
                        }
                    }
                });

    }


    public void payAliPayExchange(double amount) {
        // This chain has no HttpObserver, so the loading indicator is shown here and hidden by
        // hand, either in the flatMap or in one of the two handlers.
        view.showLoading("加载中..");
        httpHelper.aliPayExchange(getGenId(), amount)
                .flatMap(new io.reactivex.functions.Function<BaseBean<String>, io.reactivex.ObservableSource<BaseBean<String>>>() {
                    @Override
                    public io.reactivex.ObservableSource<BaseBean<String>> apply(BaseBean<String> baseBean) throws Exception {
                        return handleAliPayResult(baseBean);
                    }

                    // Runs the Alipay SDK and copies its result status and memo onto the bean
                    public io.reactivex.ObservableSource<BaseBean<String>> handleAliPayResult(BaseBean<String> baseBean)
                            throws Exception {

                        // Only on server status 1 is getData() handed to the SDK as the order
                        // string. Any other bean passes through unchanged, so handlePayResult sees
                        // the server's own code and message.
                        if (baseBean.getStatusCode() == 1) {
                            view.hideLoading();
                            // The cast needs the presenter's context to be an Activity; otherwise
                            // the ClassCastException ends the chain in handlePayError.
                            Map<String, String> result = new PayTask((Activity) context)
                                    .payV2(baseBean.getData(), true);
                            String resultStatus = "";
                            String memo = "";
                            // Only the resultStatus and memo entries are copied out. A key absent
                            // from the map leaves its variable at the initial value.
                            for (String key : result.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    resultStatus = result.get(key);
                                } else if (TextUtils.equals(key, "result")) {
                                    String str = result.get(key);
                                } else if (TextUtils.equals(key, "memo")) {
                                    memo = result.get(key);
                                }

                            }
                            baseBean.setMsg(memo);
                            // Example: an SDK status of 9000 becomes the bean's status, and
                            // handlePayResult then reports success; any other code shows the memo.
                            // A missing or non-numeric status makes parseInt throw, and flatMap
                            // routes that exception to handlePayError.
                            baseBean.setStatusCode(Integer.parseInt(resultStatus));
                            return io.reactivex.Observable.just(baseBean);
                        } else {

                            return io.reactivex.Observable.just(baseBean);
                        }
                    }


                })
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(v -> handlePayResult(v), e -> handlePayError(e))
        ;
    }


    /**
     * Receives each bean the Alipay chain emits, carrying either the server's refusal or the SDK's
     * result.
     */
    private void handlePayResult(BaseBean baseBean) throws Exception {
        // 1 is the server's success code, 9000 the Alipay result status of a completed payment
        if (baseBean.getStatusCode() == 1 || baseBean.getStatusCode() == 9000) {
            view.showToast("支付成功");
            // Loading is not hidden here because the flatMap already hid it before the SDK ran.
            view.onPaid();
        } else {
            // Covers a server refusal, where loading is still shown and the message is the
            // server's, and an SDK failure, where loading is already hidden and the message is the
            // SDK memo.
            view.hideLoading();
            view.showToast(baseBean.getMsg());
        }
        Logs.d("thread_name", "当前线程成功==" + Thread.currentThread().getName());
    }


    /**
     * Receives network errors and any exception thrown inside the flatMap, such as a failed cast
     * or parse, and shows its message.
     */
    private void handlePayError(Throwable e) throws Exception {
        view.hideLoading();

        view.showToast(e.getMessage());
        Logs.d("thread_name", "当前线程错误==" + e.getMessage());
    }

}

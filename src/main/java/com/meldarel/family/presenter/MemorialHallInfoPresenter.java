/*
 * Drives a memorial hall detail screen for getGenId(). It loads the detail, takes two worship
 * payments and toggles follow. The detail load reports a three-way load state, and the WeChat
 * payment hands payment data to the view. The Alipay payment runs the Alipay SDK inside a flatMap
 * and sends the rewritten bean to handlePayResult, or any error to handlePayError. follow disables
 * the tapped layout until its request finishes.
 */
package com.meldarel.family.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MemorialHallInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.MemorialHallInfoBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.util.Logs;

import java.util.Map;

public class MemorialHallInfoPresenter extends BasePresenter<MemorialHallInfoContract.MemorialHallInfoView> {


    public void loadMemorialDetail(String annId) {

        // annId selects the memorial to load, and getGenId() is sent with it.
        subscribe(httpHelper.selAnniDetail(getGenId(), annId)
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleDetail(baseBean);
                    }

                    public void handleDetail(BaseBean<MemorialHallInfoBean> baseBean) {
                        // Load state is 0 when the detail loaded, 1 when the server refused, and 2
                        // on a network error.
                        view.showLoadState(baseBean.getStatusCode() == 1 ? 0 : 1);
                        if (baseBean.getStatusCode() == 1) {
                            view.showMemorialHallInfo(baseBean.getData());
                        } else {
                            view.showToast(baseBean.getMsg());
                        }
                    }

                    // Unlike the other handlers, super.onError is skipped, so showLoadState(2) is
                    // the only error report here.
                    @Override
                    public void onError(Throwable e) {
                        view.showLoadState(2);
                    }
                });
    }


    /**
     * totalFee is sent as the string given. On status 1 the view receives the WechatPayBean;
     * otherwise the server message is shown.
     */
    public void weChatWorship(String annId, String totalFee) {

        subscribe(httpHelper.weChatWorship(getGenId(), annId, totalFee)
                , new HttpObserver<BaseBean>(view, R.string.loading) {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleWechatResult(baseBean);
                    }

                    public void handleWechatResult(BaseBean<WechatPayBean> baseBean) {

                        if (baseBean.getStatusCode() == 1) {
                            view.showWechatPay(baseBean.getData());
                        } else {
                            view.showToast(baseBean.getMsg());
                        }
                    }
                });
    }


    public void aliPayWorship(String annId, String totalFee) {

        // This chain has no HttpObserver, so loading is shown here and hidden by hand, either in
        // the flatMap or in one of the two handlers.
        view.showLoading("加载中..");
        httpHelper.aliPayWorship(getGenId(), annId, totalFee)
                .flatMap(new io.reactivex.functions.Function<BaseBean<String>, io.reactivex.ObservableSource<BaseBean<String>>>() {
                    @Override
                    public io.reactivex.ObservableSource<BaseBean<String>> apply(BaseBean<String> baseBean) throws Exception {
                        return handleAliPayResult(baseBean);
                    }

                    // Runs the Alipay SDK and copies its result status and memo onto the bean
                    public io.reactivex.ObservableSource<BaseBean<String>> handleAliPayResult(BaseBean<String> baseBean)
                            throws Exception {

                        // Only on server status 1 is getData() handed to the SDK as the order
                        // string. Any other bean passes through unchanged, with the server's own
                        // code and message.
                        if (baseBean.getStatusCode() == 1) {
                            view.hideLoading();
                            // The cast needs the presenter's context to be an Activity; otherwise
                            // the ClassCastException ends the chain in handlePayError.
                            Map<String, String> result = new PayTask((Activity) context)
                                    .payV2(baseBean.getData(), true);
                            String resultStatus = "";
                            String memo = "";
                            // Only resultStatus and memo are copied out; a missing key leaves its
                            // variable at the initial value.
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
                            // Example: an SDK status of 9000 becomes the bean's status and counts
                            // as paid; other codes show the memo. A missing or non-numeric status
                            // makes parseInt throw, and flatMap routes that exception to
                            // handlePayError.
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
            // showProgress follows the success toast. Loading was already hidden in the flatMap
            // before the SDK ran.
            view.showProgress();
        } else {
            // Covers a server refusal, where loading is still shown, and an SDK failure, where the
            // message is the SDK memo.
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


    /**
     * Disables the layout before sending, so repeated taps cannot start a second follow request.
     * Success, refusal and error each re-enable it.
     */
    public void follow(LinearLayout layout, String annId, int state) {
        layout.setClickable(false);
        subscribe(httpHelper.follow(getGenId(), annId, state),
                new HttpObserver(view, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw observer delivers an Object, which is cast to a BaseBean here
                        // without a check.
                        handleFollowResult((BaseBean<Object>) o);
                    }

                    public void handleFollowResult(BaseBean<Object> baseBean) {
                        view.showToast(baseBean.getMsg());
                        if (baseBean.getStatusCode() == 1) {
                            // The view receives the requested state only on status 1, so a refusal
                            // leaves the shown follow state as it was.
                            view.showFollowState(state);
                        }
                        layout.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The layout is re-enabled before super.onError runs.
                        layout.setClickable(true);
                        super.onError(e);
                    }
                });
    }
}

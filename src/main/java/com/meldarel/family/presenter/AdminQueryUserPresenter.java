/*
 * Backs an administrator's member screen: it fetches one member's details, deletes a member or a
 * story, and starts a membership payment through WeChat Pay or Alipay. Each action subscribes to
 * one httpHelper request. The WeChat path only passes WechatPayBean data to showWechatPay. The
 * Alipay path runs the payment inside the stream: the server returns an order string,
 * PayTask.payV2 pays with it, and the payment's status and memo replace the bean's before
 * handleAlipayResponse or onPayError report to the view.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MemberContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.util.Logs;

import java.util.Map;

public class AdminQueryUserPresenter extends BasePresenter<MemberContract.MemberView> {

    public void queryUser(String memberId) {//管理员查询用户
        // getMemberInfo takes the member id before the gen id, unlike the other httpHelper calls
        // here.
        subscribe(httpHelper.getMemberInfo(memberId,getGenId()), new HttpObserver<BaseBean<MemberBean>>(view,true) {
            @Override
            public void onSuccess(BaseBean<MemberBean> result) {
                if (result.getStatusCode() == 1) {
                    view.showMember(result.getData());

                } else {
                    // Only code "2069" also calls showPaidOnly. Every non-success response
                    // still shows the server message.
                    if (result.getCode().equals("2069")){
                        view.showPaidOnly();
                    }
                    view.showToast(result.getMsg());
                }
                // finishRefresh(true) runs for every parsed response, whatever its status; onError
                // reports false after the base handling.
                view.finishRefresh(true);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.finishRefresh(false);
            }
        });
    }

    public void deleteStory(String deedId) {//删除事迹
        subscribe(httpHelper.deleteDeeds(getGenId(), deedId), new HttpObserver<BaseBean<Object>>(view) {
            @Override
            public void onSuccess(BaseBean<Object> result) {

            }
        });
    }

    public void deleteMember(String userId, String familyId) {
        subscribe(httpHelper.delMember(getGenId(), userId, familyId), new HttpObserver<BaseBean<Object>>(view, R.string.delete_the) {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                view.showToast(result.getMsg());
                if (result.getStatusCode() == 1) {
                    view.onMemberDeleted();
                }
            }
        });
    }

    public void payByWechat(String familyId) {
        subscribe(httpHelper.wechatMemberPay(getGenId(), familyId), new HttpObserver<BaseBean<WechatPayBean>>(view,R.string.loading) {
            @Override
            public void onSuccess(BaseBean<WechatPayBean> result) {
                if (result.getStatusCode() == 1) {
                    view.showWechatPay(result.getData());
                } else {
                    view.showToast(result.getMsg());
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    public void payByAlipay(String familyId) {
        // The loading indicator is hidden before payV2 when the server returns status 1, on any
        // other status in handleAlipayResponse, and in onPayError.
        view.showLoading("加载中..");
        httpHelper.aliPayMemberInfo(getGenId(), familyId)
                .flatMap(new io.reactivex.functions.Function<BaseBean<String>, io.reactivex.ObservableSource<BaseBean<String>>>() {
                    @Override
                    public io.reactivex.ObservableSource<BaseBean<String>> apply(BaseBean<String> response) throws Exception {
                        return parsePayResult(response);
                    }


                    // runs the Alipay payment and puts its result status and memo into the bean
                    public io.reactivex.ObservableSource<BaseBean<String>> parsePayResult(BaseBean<String> bean) throws Exception {
                        // Only a server status of 1 starts the payment. Any other bean passes
                        // through unchanged, so handleAlipayResponse sees the server's own status
                        // and message.
                        if (bean.getStatusCode() == 1) {
                            view.hideLoading();
                            // context must be an Activity; any other context makes this cast
                            // throw, and the error ends in onPayError.
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> result = alipay.payV2(bean.getData(), true);

                            String resultStatus = "";
                            String resultInfo = "";
                            String memo = "";
                            // Only the three named keys are read; a missing key leaves its value
                            // as the empty string.
                            for (String key : result.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    resultStatus = result.get(key);
                                } else if (TextUtils.equals(key, "result")) {
                                    resultInfo = result.get(key);
                                } else if (TextUtils.equals(key, "memo")) {
                                    memo = result.get(key);
                                }

                            }
                            bean.setMsg(memo);
                            // The payment status replaces the server's 1, so "9000" becomes 9000.
                            // If resultStatus is absent, parseInt("") throws NumberFormatException
                            // and the stream ends in onPayError.
                            bean.setStatusCode(Integer.parseInt(resultStatus));
                        }
                        return io.reactivex.Observable.just(bean);
                    }


                })
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(bean -> handleAlipayResponse(bean), e -> onPayError(e));

    }


    private void handleAlipayResponse(BaseBean bean) throws Exception {
        // 9000 is the payment status accepted as paid. A status of 1 reaches this check only when
        // the payment status itself was "1", because parsePayResult overwrites the server's 1.
        if (bean.getStatusCode() == 1 || bean.getStatusCode() == 9000) {
            view.showToast("支付成功");
            view.onPaid();
        } else {
            view.hideLoading();
            view.showToast(bean.getMsg());
        }


        Logs.d("thread_name", "当前线程成功==" + Thread.currentThread().getName());
    }

    private void onPayError(Throwable e) throws Exception {
        view.hideLoading();
        // The toast shows the throwable's own message, such as the NumberFormatException text
        // raised in parsePayResult.
        view.showToast(e.getMessage());

        Logs.d("thread_name", "当前线程错误==" + e.getMessage());
    }
}

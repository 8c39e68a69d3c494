/*
 * Lists fixed recharge amounts and starts a payment for the row tapped. A tap needs three things
 * in order: the protocol checkbox ticked, the runtime permissions granted, and a payment mode
 * chosen in a dialog. The chosen mode goes to the presenter together with the row's amount. The
 * presenter answers through PayResultView: showPayResult turns the returned order fields into a
 * WeChat pay request, sent through the API object registered in initData, and onPaid broadcasts a
 * WechatPayEvent.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meldarel.family.R;
import com.meldarel.family.adapter.FamilyMoneyChangAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.PayResultContract;
import com.meldarel.family.data.bean.FamilyMoneyBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.eventbus.WechatPayEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.FamilyMoneyChangPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyMoneyChangActivity extends BaseActivity<FamilyMoneyChangPresenter> implements
        PayResultContract.PayResultView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;

    private FamilyMoneyChangAdapter adapter;

    /**
     * The adapter is built on this list, and click positions index into it, so it must stay in the
     * same order as the rows shown.
     */
    List<FamilyMoneyBean> moneyList = new ArrayList<>();

    /**
     * Both permissions must be granted for the pay dialog to open, and RxPermissions emits one
     * combined result for the whole set.
     */
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_money_chang;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_money_chang);

        adapter = new FamilyMoneyChangAdapter(moneyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Any child view click on a row counts as a purchase request for that row.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });

        tvPayProtocol.setOnClickListener(view -> {
            openPayProtocol(view);
        });


        // Both steps run once per initData, before the user can tap a row and start a payment.
        loadPayItems();
        registerWechat();
    }


    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // Without the ticked protocol box the tap only shows a hint, and nothing is requested.
        if (!checkbox.isChecked()) {
            showToast(R.string.please_read_add_constant_protocol);
            return;
        }

        requestPayPermission(moneyList.get(position).getMoney());
    }

    /**
     * 查看协议
     */
    private void openPayProtocol(View view) {
        NavigationHelper.openWeb(this,"file:///android_asset/3.html");
    }

    private IWXAPI wxApi;

    private void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @SuppressLint("CheckResult")
    private void requestPayPermission(double money) {
        // The subscription is not kept, and the result arrives asynchronously after the system
        // permission dialogs close.
        new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    showPayDialog(money, granted);
                });

    }


    /**
     * isGranted is true only when every entry in permissions was granted; otherwise a toast is
     * shown and no dialog opens.
     */
    private void showPayDialog(double money, Boolean isGranted) throws Exception {
        if (isGranted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mode_of_payment)
                    .setItems(R.array.pay_list, (dialoginterface, i) -> {
                        onPayModeSelected(money, dialoginterface, i);
                    })
                    .create()
                    .show();

        } else {
            showToast(R.string.not_permissions_not_pay);
        }
    }


    private void onPayModeSelected(double money, DialogInterface dialoginterface, int i) {
        // i is the position in R.array.pay_list, so entry 0 must stay the WeChat choice and entry
        // 1 the Alipay choice; any other index does nothing.
        switch (i) {
            case 0:
                presenter.payWeChatExchange(money);
                break;
            case 1:
                presenter.payAliPayExchange(money);
                break;
        }
    }

    /**
     * Builds four fixed rows, each from two numbers, and replaceData swaps them in and refreshes
     * the list.
     */
    private void loadPayItems() {
        List<FamilyMoneyBean> data = new ArrayList<>();
        data.add(new FamilyMoneyBean(1, 1));
        data.add(new FamilyMoneyBean(9, 10));
        data.add(new FamilyMoneyBean(85, 100));
        data.add(new FamilyMoneyBean(750, 1000));


        adapter.replaceData(data);
    }





    /**
     * Broadcasts a WechatPayEvent to any EventBus subscriber, and this screen does nothing else on
     * payment.
     */
    @Override
    public void onPaid() {
        /**
         * 支付
         */
        EventBus.getDefault().post(new WechatPayEvent());

    }

    @Override
    public void showPayResult(WechatPayBean s) {
        // A null order means nothing is sent and no message is shown.
        if(s == null){
            return;
        }

        try {
            // Each order field is copied unchanged from the presenter's bean, and extData is a
            // fixed string.
            final PayReq req = new PayReq();
            req.appId = s.getAppid();
            req.partnerId = s.getPartnerid();
            req.prepayId = s.getPrepayid();
            req.nonceStr = s.getNoncestr();
            req.timeStamp = s.getTimestamp();
            req.packageValue = s.getPackageValue();
            req.sign = s.getSign();
            req.extData = "app data";

            // wxApi is set in initData, so this relies on initData having run; any exception while
            // building or sending the request shows a failure toast instead.
            wxApi.sendReq(req);

        } catch (Exception e) {
            showToast("支付失败");
        }

    }


}

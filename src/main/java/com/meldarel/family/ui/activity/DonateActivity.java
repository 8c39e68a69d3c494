/*
 * Shows a three-column grid of fixed donation amounts plus one entry whose amount the user types
 * in, and carries a donation through the permission check, the payment-mode choice and the
 * presenter. A tap is accepted only while the protocol checkbox is ticked. The amount comes from
 * the item itself, or from PayDialog when the item holds 0.0, and goes to RxPermissions. Once
 * permission is granted, an AlertDialog offers payment modes that map to presenter.donateByWeChat
 * or donateByAliPay, together with the family tree info read from the launching intent. The
 * presenter answers through showWechatPay, which sends a PayReq through the IWXAPI set up in
 * initWechat.
 */
package com.meldarel.family.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.meldarel.family.adapter.DonateAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.PayContract;
import com.meldarel.family.data.bean.DonateBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.DonatePresenter;
import com.meldarel.family.ui.dialog.PayDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DonateActivity extends BaseActivity<DonatePresenter> implements PayContract.PayView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_donate_protocol)
    TextView tvDonateProtocol;

    private DonateAdapter adapter;
    /**
     * onItemClick reads the tapped item from this list by adapter position, so it relies on the
     * adapter holding this same list.
     */
    private List<DonateBean> donateList = new ArrayList<>();

    private IWXAPI wxApi;
    private BroadcastReceiver receiver;
    /**
     * Read from the launching intent's "msg1" extra and passed to every presenter donate call, and
     * stays null if that extra is absent.
     */
    private FamilyTreeInfoBean familyTreeInfo;
    /**
     * RxPermissions.request emits a single Boolean that is true only when both permissions are
     * granted, so denying either one blocks payment.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.family_donate);
        familyTreeInfo = getIntent().getParcelableExtra("msg1");
        adapter = new DonateAdapter(donateList);

        // With three columns the ten items fill three full rows, and the custom-amount entry sits
        // alone in the fourth row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Must run after the adapter is created, because loadDonateItems hands its list straight
        // to the adapter.
        loadDonateItems();

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        initWechat();


        tvDonateProtocol.setOnClickListener(view -> openDonateProtocol(view));
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The checkbox gates every payment path; an unchecked tap only shows a toast and goes no
        // further.
        if (!checkbox.isChecked()) {
            showToast(R.string.please_read_add_constant_protocol);
            return;
        }

        DonateBean item = donateList.get(position);

        // A money value of exactly 0.0 marks the open-amount entry, which is the last one added in
        // loadDonateItems. For example, tapping position 9 opens PayDialog, while tapping position
        // 2 goes straight on with 10.0.
        if (item.getMoney() == 0.0) {
            PayDialog payDialog = new PayDialog();
            payDialog.setListener((dialog, which) -> onPaymentAmountEntered(dialog, which));
            payDialog.show(getSupportFragmentManager(), PayDialog.class.getSimpleName());
        } else {
            this.requestPermissionAndPay(item.getMoney());
        }
    }

    /**
     * Receives the amount typed into PayDialog and continues along the same path as a fixed
     * amount; the dialog argument is not used.
     */
    private void onPaymentAmountEntered(PayDialog dialog, double which) {

        this.requestPermissionAndPay(which);
    }

    private void openDonateProtocol(View view) {
        NavigationHelper.openWeb(this, "file:///android_asset/2.html");
    }


    /**
     * The subscription's Disposable is discarded, which is why CheckResult is suppressed. The
     * result arrives in the callback after the system permission prompt.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionAndPay(double which) {
        new RxPermissions(this).request(permissions)
                .subscribe((Consumer<Boolean>) permission -> showPaymentModes(which, permission));
    }

    /**
     * On grant, the position picked from the pay_list array decides the payment mode; on refusal,
     * only a toast is shown.
     */
    private void showPaymentModes(double which, Boolean permission) throws Exception {
        if (permission) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mode_of_payment)
                    .setItems(R.array.pay_list, (di, i) -> payByMode(which, di, i))
                    .create()
                    .show();
        } else {
            showToast(R.string.not_permissions_not_pay);
        }
    }

    private void payByMode(double which, DialogInterface di, int i) {
        // Position 0 goes to WeChat and position 1 to Alipay, so the entries of R.array.pay_list
        // must stay in that order; any other position is ignored.
        switch (i) {
            case 0:
                presenter.donateByWeChat(familyTreeInfo, which);
                break;
            case 1:
                presenter.donateByAliPay(familyTreeInfo, which);
                break;
            default:
                break;
        }
    }

    /**
     * Registers with WeChat once now and again on every refresh broadcast from WeChat, until
     * onDestroy unregisters the receiver.
     */
    private void initWechat() {

        //注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //将该app注册到微信
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };

        // The receiver stays registered for the life of the activity and is unregistered in
        // onDestroy.
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void loadDonateItems() {

        // The amounts are fixed in code; the final 0.0 entry becomes the custom-amount item
        // handled in onItemClick.
        List<DonateBean> list = new ArrayList<>();

        list.add(new DonateBean(1.0));
        list.add(new DonateBean(5.0));
        list.add(new DonateBean(10.0));
        list.add(new DonateBean(20.0));
        list.add(new DonateBean(50.0));
        list.add(new DonateBean(100.0));
        list.add(new DonateBean(500.0));
        list.add(new DonateBean(1000.0));
        list.add(new DonateBean(10000.0));
        list.add(new DonateBean(0.0));

        adapter.replaceData(list);
    }


    @Override
    public void onPaid() {

    }

    /**
     * The presenter calls this with the server-issued payment parameters, and a null result is
     * dropped silently. Each PayReq field is copied from resultBean, and sendReq hands the request
     * to WeChat through the API registered in initWechat.
     */
    @Override
    public void showWechatPay(WechatPayBean resultBean) {
        if (resultBean == null) {
            return;
        }
        try {
            PayReq req = new PayReq();
            req.appId = resultBean.getAppid();
            req.partnerId = resultBean.getPartnerid();
            req.prepayId = resultBean.getPrepayid();
            req.nonceStr = resultBean.getNoncestr();
            req.timeStamp = resultBean.getTimestamp();
            req.packageValue = resultBean.getPackageValue();
            req.sign = resultBean.getSign();
            req.extData = "app data";
            wxApi.sendReq(req);
        } catch (Exception e) {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver was set by initWechat during initData and is released here before the base
        // class tears down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_donate;
    }
}

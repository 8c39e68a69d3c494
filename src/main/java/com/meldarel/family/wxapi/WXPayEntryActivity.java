/*
 * onCreate hands the launching intent to the WeChat API, which calls onResp on this activity as
 * its event handler. onResp then reports the outcome on the default EventBus, shows a short
 * centred message and finishes.
 */
package com.meldarel.family.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.meldarel.family.data.eventbus.WechatPayEvent;
import com.melbetro.library.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with a payment's result. Paid posts WechatPayEvent with code 200 (the
 * memorial page and the settings header reload on it), anything else the WeChat error code; the
 * result is shown as the Alipay branches show theirs, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app signature.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid. Cancel and failure codes pass through unchanged, so
        // subscribers tell 200 apart from any WeChat code.
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(new WechatPayEvent(paid ? 200 : resp.errCode));
        ToastUtils.showCentre(paid ? "支付成功" : "支付失败");
        finish();
    }
}

/*
 * Shows one memorial hall and lets the user act on it: the presenter loads its detail into the
 * counts, popularity, avatar, follow label and background music, and reports back through the view
 * callbacks. A socket chat client is set up in initData. It sends an entry message once connected
 * and feeds incoming messages into a reversed RecyclerView. Comments go out through the same
 * client. Worship offerings first request permissions, then a payment choice, then a presenter
 * call. A successful WeChat payment arrives as an EventBus event and reloads the detail through
 * showProgress, showLoadingState and loadMemorialDetail. followState and musicUrl are shared
 * between the load callbacks and the click handler.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meldarel.family.R;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.adapter.MemorialMessageAdapter;
import com.meldarel.family.contract.MemorialHallInfoContract;
import com.meldarel.family.base.MultiStateActivity;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.MemorialHallInfoBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.bean.WorshipBean;
import com.meldarel.family.data.eventbus.WechatPayEvent;
import com.meldarel.family.f.ExoPlayerWrapper;
import com.meldarel.family.presenter.MemorialHallInfoPresenter;
import com.meldarel.family.ui.dialog.CommentDialog;
import com.meldarel.family.widget.WorshipDialog;
import com.melbetro.library.bean.MessageChatBean;
import com.melbetro.library.netty.MessageListener;
import com.melbetro.library.netty.NettyClient;
import com.melbetro.library.netty.OnConnectListener;
import com.melbetro.library.widget.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemorialHallInfoActivity extends MultiStateActivity<MemorialHallInfoPresenter>
        implements PlatActionListener, MemorialHallInfoContract.MemorialHallInfoView, MessageListener {
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.ll_concern)
    LinearLayout llConcern;
    @BindView(R.id.tv_fruit_dish)
    TextView tvFruitDish;
    @BindView(R.id.tv_flower)
    TextView tvFlower;
    @BindView(R.id.tv_think_back)
    TextView tvThinkBack;
    @BindView(R.id.tv_worship)
    TextView tvWorship;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    /**
     * Intent extra "msg1". It is the key for the detail load, follow requests, the share URL, chat
     * messages and both payment calls.
     */
    private String memorialId;
    private WorshipDialog worshipDialog;
    private IWXAPI wxApi;
    /**
     * 1 means followed and any other value means not followed. It is written by
     * showMemorialHallInfo and showFollowState and read by updateFollowText and the follow click.
     */
    private int followState;
    private ExoPlayerWrapper musicPlayer;
    /**
     * Kept after loading so the music click can repeat the same check: only a non-empty URL ending
     * in ".mp3" is loaded or played.
     */
    private String musicUrl;
    private NettyClient chatClient;
    private MemorialMessageAdapter chatAdapter;
    private CommentDialog commentDialog;
    /**
     * Both are requested together before the payment choices are shown.
     */
    String[] permissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Backing list handed to chatAdapter.
     */
    List<MessageChatBean> chatMessages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_memorial_hall_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        memorialId = getIntent().getStringExtra("msg1");
        // onEvent(WechatPayEvent) reloads after a WeChat payment; it needs EventBus enabled.
        setEventBusEnabled(true);
        // Extra "msg2" becomes the toolbar title; both extras are null if the caller left them
        // out.
        setToolbarTitle(getIntent().getStringExtra("msg2"));
        presenter.loadMemorialDetail(memorialId);
        registerWxApp();
        musicPlayer = new ExoPlayerWrapper(this);
        chatClient = NettyClient.getInstance();
        // Host and port come from system properties with built-in defaults; Integer.getInteger
        // falls back to 9898 when the property is absent or not a number.
        chatClient.init(System.getProperty("family.socket.host", "203.0.113.10"),
                Integer.getInteger("family.socket.port", 9898));
        chatClient.addMessageListener(this);
        chatAdapter = new MemorialMessageAdapter(chatMessages);
        // reverseLayout is true, so adapter position 0 is drawn at the bottom and the list grows
        // upward.
        rvChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        rvChat.setAdapter(chatAdapter);
        chatClient.setOnConnectListener(new OnConnectListener() {
            @Override
            public void onState(int state) {
                if (state == NettyClient.CONNECT_STATE_SUCCESS) {
                    // The listener is removed after the first success, so the entry message (type
                    // 3) is sent once even if the client reports success again.
                    chatClient.setOnConnectListener(null);
                    MessageChatBean messageChatBean = new MessageChatBean(memorialId,
                            "进入直播间", getStoredAccount(), UserPrefs.getUsername(), 3);
                    chatClient.sendMessage(messageChatBean);
                }
            }
        });
    }

    private void registerWxApp() {
        // The API is created and registered with the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void showLoadingState() {
        super.showLoadingState();
        presenter.loadMemorialDetail(memorialId);
    }

    @Override
    public void showLoadState(int state) {
        showState(state);
    }

    @Override
    public void showMemorialHallInfo(MemorialHallInfoBean data) {
        // A null result leaves every view as it was.
        if (data == null) return;
        List<MemorialHallInfoBean.AnniSaturaCountsBean> anniSaturaCounts = data.getAnniSaturaCounts();
        if (anniSaturaCounts != null && anniSaturaCounts.size() > 0) {
            for (MemorialHallInfoBean.AnniSaturaCountsBean count : anniSaturaCounts) {
                // Only types 1 and 3 are shown, and other types are ignored. For example, type 1
                // with count 5 gives "水果5盘", and type 3 with count 2 gives "鲜花2支".
                switch (count.getType()) {
                    case 1:
                        tvFruitDish.setText("水果" + count.getCount() + "盘");
                        break;
                    case 3:
                        tvFlower.setText("鲜花" + count.getCount() + "支");
                        break;
                }
            }
        }
        AnnisBean anniversary = data.getAnniversary();
        // A null anniversary clears musicUrl, so the music button then only shows the "not found"
        // toast.
        musicUrl = anniversary != null ? anniversary.getMusic() : null;
        // endsWith is case-sensitive, so a URL ending in ".MP3" is neither loaded nor playable.
        if (!TextUtils.isEmpty(musicUrl) && musicUrl.endsWith(".mp3")) {
            musicPlayer.loadUrl(musicUrl);
        }
        if (anniversary != null) {
            String msg = String.format(getResources().getString(R.string.popularity_), anniversary.getNum());
            tvPopularity.setText(msg);
            Glide.with(this).load(anniversary.getImage()).into(civAvatar);
            // Replaces whatever followState held before, so a reload resyncs the label with the
            // server.
            followState = anniversary.getIsFollow();
            updateFollowText();
        }
    }

    private void updateFollowText() {
        if (followState == 1) {
            tvFollow.setText(getResources().getString(R.string.cancle_concern));
        } else {
            tvFollow.setText(getResources().getString(R.string.concern));
        }
    }

    @Override
    public void showWechatPay(WechatPayBean wechatPayBean) {
        if (wechatPayBean == null) {
            return;
        }
        // Any exception while building or sending the request shows a failure toast. The payment
        // outcome arrives later as a WechatPayEvent.
        try {
            IWXAPI wxapi = wxApi;
            PayReq req = new PayReq();
            req.appId = wechatPayBean.getAppid();
            req.partnerId = wechatPayBean.getPartnerid();
            req.prepayId = wechatPayBean.getPrepayid();
            req.nonceStr = wechatPayBean.getNoncestr();
            req.timeStamp = wechatPayBean.getTimestamp();
            req.packageValue = wechatPayBean.getPackageValue();
            req.sign = wechatPayBean.getSign();
            req.extData = "app data";
            wxapi.sendReq(req);
        } catch (Exception e) {
            showToast("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatPayEvent event) {
        // Only code 200 reloads the page; every other code is ignored here.
        if (event.getCode() == 200) {
            showProgress();
        }
    }

    @Override
    public void showProgress() {
        // Maps to the full loading state and a refetch.
        showLoadingState();
    }

    @Override
    public void showFollowState(int status) {
        // Normalises any status other than 1 to 0, which keeps followState a strict 0/1 flag for
        // the next toggle.
        followState = status == 1 ? 1 : 0;
        updateFollowText();
    }

    @Override
    @OnClick({R.id.ll_concern,
            R.id.iv_music,
            R.id.iv_share,
            R.id.tv_think_back,
            R.id.tv_worship})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_concern:
                // Requests the opposite of the current state. followState changes only when the
                // presenter reports back through showFollowState.
                int flag = followState == 1 ? 0 : 1;
                presenter.follow(llConcern, memorialId, flag);
                break;
            case R.id.iv_music:
                // Same check as in showMemorialHallInfo, so nothing was loaded whenever this
                // fails.
                if (TextUtils.isEmpty(musicUrl) || !musicUrl.endsWith(".mp3")) {
                    showToast("未找到纪念音乐");
                    return;
                }
                // Toggles between play and pause from the player's current state.
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.play();
                } else {
                    musicPlayer.pause();
                }
                break;
            case R.id.iv_share:
                // The share link is built from memorialId and is used both for copying and for the
                // platform shares.
                final String url = "http://share.example:8080/jp/anni/share?anniId=" + memorialId;
                final String[] items = new String[]{"分享地址", "微信好友", "朋友圈", "qq好友",
                        "qq空间", "取消"};
                new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
                    ShareParams params = new ShareParams();
                    params.setShareType(3);
                    params.setTitle("示例应用下载");
                    params.setUrl(url);
                    // which is the index into items. Index 5 matches no case and only dismisses
                    // the dialog.
                    switch (which) {
                        case 0:
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newRawUri("label", Uri.parse(url));
                            // Stored as a raw URI clip, so the copied text is the URL itself.
                            clipboardManager.setPrimaryClip(clipData);
                            showToast("复制链接成功");
                            break;
                        case 1:
                            JShareInterface.share(Wechat.Name, params, this);
                            break;
                        case 2:
                            JShareInterface.share(WechatMoments.Name, params, this);
                            break;
                        case 3:
                            JShareInterface.share(QQ.Name, params, this);
                            break;
                        case 4:
                            JShareInterface.share(QZone.Name, params, this);
                            break;
                    }
                    // Runs after every choice, including the copy and the share calls.
                    dialog.dismiss();
                }).show();
                break;
            case R.id.tv_think_back:
                showCommentDialog(getResources().getString(R.string.say_something));
                break;
            case R.id.tv_worship:
                showWorshipDialog();
                break;
            default:
                // The retry views of the error and empty states (this override hid MultiStateActivity's).
                super.onClick(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the music when the screen leaves the foreground. Nothing resumes it
        // on return; the user must tap the music button again.
        musicPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The chat client is shut down before the player is released. musicPlayer is then nulled,
        // so no later callback can reach the released player through this field.
        chatClient.onDestroy();
        musicPlayer.destroy();
        musicPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        showToast("分享成功");
        // A successful share closes this screen as well as showing the toast.
        finish();
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.d("share", String.valueOf(error.getMessage()));
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void receiveMsg(MessageChatBean msg) {
        // A null message is dropped before any work is posted to the main thread.
        if (msg == null) return;
        // Index 0 is the bottom of the reversed list, so new messages appear there. This runs on the
        // netty thread, so the list is changed on the main thread.
        runOnUiThread(() -> chatAdapter.addData(0, msg));
    }

    public void showCommentDialog(String hint) {
        // A fresh dialog is created each time, so the hint and listener never carry over from an
        // earlier one.
        commentDialog = new CommentDialog();
        commentDialog.setHint(hint);
        commentDialog.setListener((dialog, content) -> {
            sendComment(dialog, content);
        });
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    private void sendComment(CommentDialog dialog, String content) {
        // Comments are sent as type 0, while the entry message uses type 3. Nothing is added
        // locally here; the list only grows when receiveMsg delivers a message.
        MessageChatBean messageChatBean = new MessageChatBean(memorialId, content, getStoredAccount(), UserPrefs.getUsername(), 0);
        chatClient.sendMessage(messageChatBean);
    }

    @SuppressLint("CheckResult")
    private void showWorshipDialog() {
        // The dialog and its listener are created once and reused. If it already exists it is
        // dismissed first, then shown again under the same tag.
        if (worshipDialog == null) {
            worshipDialog = new WorshipDialog();
            worshipDialog.setOnWorshipListener(bean -> onWorshipSelected(bean));
        } else {
            worshipDialog.dismiss();
        }
        worshipDialog.show(getSupportFragmentManager(), WorshipDialog.class.getSimpleName());
    }

    private void onWorshipSelected(WorshipBean bean) {
        // The bean's id is captured before the asynchronous permission request, so the later
        // payment call uses the item chosen here.
        final String id = bean.getId();
        // RxPermissions emits a single true only when every listed permission is granted.
        new RxPermissions(this).request(permissions)
                .subscribe(granted -> showPayMethods(id, granted));
    }

    /**
     * Declared to throw Exception so it can be called directly from the subscribe lambda.
     */
    private void showPayMethods(String id, Boolean granted) throws Exception {
        if (granted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mode_of_payment)
                    .setItems(R.array.pay_list, (dialog, which) -> payWith(id, dialog, which))
                    .create()
                    .show();
        } else {
            showToast(R.string.not_permissions_not_pay);
        }
    }

    private void payWith(String id, DialogInterface dialog, int which) {
        // Index 0 pays with WeChat and index 1 with Alipay; any other index does nothing. Both
        // calls pass the hall id and the worship item id.
        switch (which) {
            case 0:
                presenter.weChatWorship(memorialId, id);
                break;
            case 1:
                presenter.aliPayWorship(memorialId, id);
                break;
        }
    }

}

/*
 * Shows one member's details above a list of stories, with actions on the member (edit, invite,
 * add story, delete), on each story, and a pay panel. The presenter loads the member on every
 * resume and on pull-to-refresh. It answers through showMember or showPaidOnly, then
 * finishRefresh. memberBean and stories hold the latest answer, which the header buttons and row
 * menus act on. Payments go through the presenter too: WeChat comes back as a request this screen
 * hands to the WeChat API, and Alipay comes back as onPaid.
 */
package com.meldarel.family.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meldarel.family.R;
import com.meldarel.family.adapter.AdminQueryUserAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.MemberContract;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.WechatPayBean;
import com.meldarel.family.data.eventbus.AddFamilyEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.AdminQueryUserPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree member's details and stories ("msg1" FamilyMember, "msg2" the tree's FamilyTreeInfoBean).
 * When the server answers that the details are paid-only, the pay panel appears; only a later
 * answer of the server with the details hides it again.
 */
public class AdminQueryUserActivity extends BaseActivity<AdminQueryUserPresenter> implements MemberContract.MemberView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    /**
     * Taken from "msg1" in initData and never replaced. Every query, delete, invite and story
     * action uses its member id or family id.
     */
    private FamilyMember familyMember;
    /**
     * Null until the first showMember, so bt_edit tapped before the first answer passes null to
     * the edit screen.
     */
    private MemberBean memberBean;
    /**
     * onItemChildClick reads rows from this list by position, so it must stay the list the adapter
     * was built on.
     */
    private List<MemberBean.DeedsUserMembersBean> stories = new ArrayList<>();
    private AdminQueryUserAdapter adapter;
    /**
     * The header's info line. It keeps its old text when a later answer has no FamilyMemberInfo.
     */
    private TextView tvInfo;
    private IWXAPI wxApi;
    /**
     * RxPermissions reports one combined result for the set, so both must be granted before a
     * payment mode is offered.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_query_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        familyMember = getIntent().getParcelableExtra("msg1");
        setToolbarTitle(familyMember.getMemberName());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent but not attached, so it takes the list's layout
        // params and is added once through addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.header_admin_query_user, recyclerView, false);
        tvInfo = header.findViewById(R.id.tv_info);
        // Passes whatever memberBean holds at tap time, so the editor sees the last loaded
        // details.
        header.findViewById(R.id.bt_edit).setOnClickListener(v -> NavigationHelper.openMemberEdit(this, familyMember, memberBean));
        header.findViewById(R.id.bt_invite).setOnClickListener(v -> NavigationHelper.openInviteFriend(this, familyMember));
        // A null story opens AddStoryActivity in add mode.
        header.findViewById(R.id.bt_add_story).setOnClickListener(v -> NavigationHelper.openAddStory(this, familyMember, null));
        // Deletion waits for confirmation and sends both the member id and the family id. The
        // screen closes only when onMemberDeleted comes back.
        header.findViewById(R.id.bt_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_to_delete_it)
                .setPositiveButton(R.string.confirm, (d, w) -> presenter.deleteMember(familyMember.getMemberId(), familyMember.getFamilyId()))
                .setNegativeButton(R.string.cancel, null).show());
        adapter = new AdminQueryUserAdapter(stories);
        adapter.addHeaderView(header);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        // The member and all its stories come in one answer, so only refresh is enabled.
        smartRefresh.setEnableLoadMore(false);
        // Reruns the same query as onResume; the presenter ends the spinner through finishRefresh.
        smartRefresh.setOnRefreshListener(refreshLayout -> presenter.queryUser(familyMember.getMemberId()));
        // Created and registered once per screen; showWechatPay sends through this instance, after
        // registration.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Reloads on every return, so stories added or edited and member edits show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // initData never queries, so this call also makes the first load when the screen opens.
        presenter.queryUser(familyMember.getMemberId());
    }

    /**
     * tv_title reads the story; iv_menu offers edit and delete.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MemberBean.DeedsUserMembersBean story = stories.get(position);
        // Any other child view, the iv_menu, falls through to the edit/delete menu.
        if (view.getId() == R.id.tv_title) {
            NavigationHelper.openStoryDetail(this, story);
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.editor), getString(R.string.delete)}, (d, which) -> {
                    if (which == 0) {
                        // Passing the story makes AddStoryActivity edit it and send its deedsId
                        // rather than add a new one.
                        NavigationHelper.openAddStory(this, familyMember, story);
                    } else {
                        presenter.deleteStory(story.getDeedsId());
                        // The row leaves the list at once, before any answer from the presenter.
                        // The next reload in onResume or on refresh shows the server's list again.
                        adapter.remove(position);
                    }
                }).show();
    }

    /**
     * bt_pay: both permissions, then the pay mode (R.array.pay_list: 0 WeChat, 1 Alipay).
     */
    @SuppressLint("CheckResult")
    public void onClick() {
        new RxPermissions(this).request(permissions).subscribe(granted -> {
            if (!granted) {
                showToast(R.string.not_permissions_not_pay);
                return;
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mode_of_payment)
                    .setItems(R.array.pay_list, (d, i) -> {
                        // Both paths send only the member id. Any index other than 0 or 1 does
                        // nothing.
                        if (i == 0) presenter.payByWechat(familyMember.getMemberId());
                        else if (i == 1) presenter.payByAlipay(familyMember.getMemberId());
                    }).show();
        });
    }

    @Override
    public void showMember(MemberBean bean) {
        memberBean = bean;
        llPay.setVisibility(View.GONE);
        MemberBean.FamilyMemberInfoBean info = bean.getFamilyMemberInfo();
        if (info != null) {
            // The seven values fill R.string.member_info in this order. text turns each null into
            // an empty string, so the string never shows "null".
            tvInfo.setText(getString(R.string.member_info, text(info.getBirthday()), text(info.getPhone()),
                    text(info.getEmail()), text(info.getTag()), text(info.getRank()), text(info.getDeathTime()), text(info.getDesc())));
        }
        // A null story list becomes an empty one, which clears rows from an earlier answer.
        adapter.replaceData(bean.getDeedsUserMembers() == null ? new ArrayList<>() : bean.getDeedsUserMembers());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Code "2069": the details are paid-only.
     */
    @Override
    public void showPaidOnly() {
        llPay.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh(boolean success) {
        smartRefresh.finishRefresh(success);
    }

    @Override
    public void showWechatPay(WechatPayBean bean) {
        // A null answer sends nothing. Otherwise each server field is copied unchanged into its
        // PayReq field.
        if (bean == null) return;
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackageValue();
        req.sign = bean.getSign();
        wxApi.sendReq(req);
    }

    /**
     * Alipay reported success: ask the server again; it decides whether the details are shown.
     */
    @Override
    public void onPaid() {
        presenter.queryUser(familyMember.getMemberId());
    }

    /**
     * The member was deleted: the tree reloads and this screen closes.
     */
    @Override
    public void onMemberDeleted() {
        EventBus.getDefault().post(new AddFamilyEvent());
        finish();
    }
}

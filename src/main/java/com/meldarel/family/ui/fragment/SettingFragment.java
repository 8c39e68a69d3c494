/*
 * Shows the signed-in user's avatar, name, ID and family-coin balance, or a login row when
 * hasCredentials() is false, above a list of rows that each open another screen. onResumeCallback
 * picks which header row is visible and asks SettingPresenter to load the user. The presenter
 * answers through showUserSetting. Login, profile-update and WeChat-pay events arriving on the
 * main thread rerun that load. The unread count on the messages row is read from MainActivity each
 * time the header is refreshed.
 */
package com.meldarel.family.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.UserSettingContract;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.eventbus.LoginEvent;
import com.meldarel.family.data.eventbus.UpdateInfoEvent;
import com.meldarel.family.data.eventbus.WechatPayEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.SettingPresenter;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.widget.EaseItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置: MainActivity's fifth tab. The header shows the user when logged in, a login row otherwise.
 */
public class SettingFragment extends BaseFragment<SettingPresenter> implements UserSettingContract.UserSettingView {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_family_currency)
    TextView tvFamilyCurrency;
    @BindView(R.id.rl_my_info)
    RelativeLayout rlMyInfo;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.eiv_family_manager)
    EaseItemView eivFamilyManager;
    @BindView(R.id.eiv_family_permission_setting)
    EaseItemView eivFamilyPermissionSetting;
    @BindView(R.id.eiv_pay)
    EaseItemView eivPay;
    @BindView(R.id.eiv_donate)
    EaseItemView eivDonate;
    @BindView(R.id.eiv_message_list)
    EaseItemView eivMessageList;
    @BindView(R.id.eiv_friend)
    EaseItemView eivFriend;
    @BindView(R.id.eiv_family_apply)
    EaseItemView eivFamilyApply;
    @BindView(R.id.eiv_service_email)
    EaseItemView eivServiceEmail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first setup goes through the same path as later refreshes, so the header state and
        // the unread label are set before the fragment is first shown.
        onResumeCallback();
    }

    /**
     * Called by MainActivity after a login, and on start.
     */
    @Override
    public void onResumeCallback() {
        // Read once so that both visibility flips and the load decision agree; exactly one of the
        // two header rows is visible at any time.
        boolean logged = hasCredentials();
        rlMyInfo.setVisibility(logged ? View.VISIBLE : View.GONE);
        rlLogin.setVisibility(logged ? View.GONE : View.VISIBLE);
        if (logged) {
            // The result comes back through showUserSetting. When logged out nothing is loaded,
            // and earlier user text stays in the hidden header.
            presenter.loadUser();
        }
        // Runs in both login states, so the messages row label follows MainActivity's counters on
        // every header refresh.
        refreshUnreadState();
    }

    /**
     * Unread chat messages plus unread invite notices, counted as MainActivity counts them for the tab badge.
     */
    public void refreshUnreadState() {
        // The host must be MainActivity, which supplies both counters.
        MainActivity main = (MainActivity) getActivity();
        int count = main.getUnreadMessageCount() + main.getUnreadInviteCount();
        // A positive total is appended in parentheses: 3 unread messages and 2 invites give the
        // my_friend title followed by " (5)". A total of zero shows the bare title.
        eivMessageList.setText(count > 0 ? getString(R.string.my_friend) + " (" + count + ")"
                : getString(R.string.my_friend));
    }

    @Override
    public void showUserSetting(UserBean user) {
        // A null user leaves the header as it was.
        if (user == null) {
            return;
        }
        // Without an image URL the previous avatar is kept rather than cleared. Glide.with(this)
        // ties the request to this fragment's lifecycle.
        if (!TextUtils.isEmpty(user.getHeadImg())) {
            Glide.with(this).load(user.getHeadImg()).into(ivIcon);
        }
        tvName.setText(user.getNickName());
        tvUserId.setText("ID: " + user.getGenId());
        // An empty balance blanks the field; otherwise the unit is appended directly, so "120"
        // shows as "120家族币".
        tvFamilyCurrency.setText(TextUtils.isEmpty(user.getMoney()) ? "" : user.getMoney() + "家族币");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Handlers run on the main thread (ThreadMode.MAIN), so they may touch views. A login reruns
     * the whole header switch, not only the load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onResumeCallback();
    }

    /**
     * Profile edits and payments only reload the user data; they neither re-check hasCredentials()
     * nor switch header rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateInfoEvent event) {
        presenter.loadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(WechatPayEvent event) {
        presenter.loadUser();
    }

    /**
     * R.id.eiv_memorial_hall has no bound field; ButterKnife attaches its click by id alone, so
     * the layout must contain that view.
     */
    @OnClick({R.id.rl_my_info, R.id.rl_login, R.id.eiv_family_manager, R.id.eiv_family_permission_setting,
            R.id.eiv_pay, R.id.eiv_donate, R.id.eiv_message_list, R.id.eiv_friend, R.id.eiv_family_apply,
            R.id.eiv_service_email, R.id.eiv_memorial_hall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_info:
                NavigationHelper.openMyInfo(context);
                break;
            case R.id.rl_login:
                NavigationHelper.openLogin(context);
                break;
            case R.id.eiv_family_manager:
                // These rows open even when logged out; hasCredentials() is evaluated at tap time
                // and passed along as an argument.
                NavigationHelper.openFamilyTreeManager(context, hasCredentials());
                break;
            case R.id.eiv_family_permission_setting:
                // Permission setting and donation open the same list screen, told apart only by
                // the last argument (0 here, 2 for donate).
                NavigationHelper.openFamilyTreeList(context, hasCredentials(), 0);
                break;
            case R.id.eiv_pay:
                NavigationHelper.openFamilyMoneyChange(context);
                break;
            case R.id.eiv_donate:
                NavigationHelper.openFamilyTreeList(context, hasCredentials(), 2);
                break;
            case R.id.eiv_message_list:
                // Messages and friends share one screen, selected by 1 or 2.
                NavigationHelper.openAddFragment(context, 1);
                break;
            case R.id.eiv_friend:
                NavigationHelper.openAddFragment(context, 2);
                break;
            case R.id.eiv_family_apply:
                NavigationHelper.openApplyList(context);
                break;
            case R.id.eiv_service_email:
                // The dialog only displays the address; the positive button has no listener and
                // simply dismisses the dialog.
                new AlertDialog.Builder(context).setTitle(R.string.service_email)
                        .setMessage(R.string.service_email_address)
                        .setPositiveButton("确定", null).show();
                break;
            case R.id.eiv_memorial_hall:
                NavigationHelper.openMemorialHall(context);
                break;
        }
    }
}

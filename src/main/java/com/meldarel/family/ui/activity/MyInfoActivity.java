/*
 * Shows the signed-in user's profile and links to editing it, to the user's friend circle and to
 * logout. The presenter is asked for the profile on start, whenever an UpdateInfoEvent arrives and
 * when edit is pressed before any profile is held. Each answer comes back through showUserProfile.
 * That method stores the user for the edit button and fills the views.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.UserProfileContract;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.eventbus.UpdateInfoEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.MyInfoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements UserProfileContract.UserProfileView {


    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.tv_next)
    TextView tvNext;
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

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;


    /**
     * Last profile passed to showUserProfile; null until the first answer and again after a null
     * answer.
     */
    private UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.my_data);
        presenter.loadUserInfo();
        tvNext.setText(R.string.editor);
        tvNext.setOnClickListener(this::onEditClicked);
    }


    private void onEditClicked(View view) {

        // Before any profile has arrived, pressing edit fetches one instead of opening the editor;
        // the user must press edit again once it has loaded.
        if (user == null) {
            presenter.loadUserInfo();
            return;
        }
        NavigationHelper.openEditInfo(this, user);
    }


    @OnClick({R.id.bt_logout, R.id.tv_my_friend_circle})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_logout:

                logout();
                break;
            case R.id.tv_my_friend_circle:
                NavigationHelper.openFriendCircle(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateInfoEvent updateInfoEvent) {
        presenter.loadUserInfo();
    }


    @Override
    public void showUserProfile(UserBean user) {

        // The user is stored before the null check, so a null answer also clears the profile held
        // for the edit button.
        this.user = user;

        if (user == null) {
            return;
        }
        String headImg = user.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            Glide.with(this).load(headImg).into(ivIcon);
        }
        setTextIfNotEmpty(tvName, user.getNickName());
        // The "ID: " prefix makes this text never empty, so the ID line is always overwritten,
        // even when getGenId returns nothing.
        setTextIfNotEmpty(tvUserId, "ID: " + user.getGenId());
        setTextIfNotEmpty(tvBirthday, user.getBirthday());

        String money = user.getMoney();
        // An empty balance hides the currency line rather than showing an empty one.
        if (TextUtils.isEmpty(money)) {
            tvFamilyCurrency.setVisibility(View.GONE);
        } else {
            tvFamilyCurrency.setVisibility(View.VISIBLE);
            setTextIfNotEmpty(tvFamilyCurrency, user.getMoney() + "家族币");
        }
        // Sex code 0 shows the "man" text; every other code shows "woman".
        tvSex.setText(user.getSex() == 0 ? R.string.man : R.string.woman);
    }
}

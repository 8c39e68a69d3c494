package com.meldarel.family.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.HMSPushHelper;
import com.hyphenate.util.NetUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.App;
import com.meldarel.family.ApkService;
import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentListPagerAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.InviteContract;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.bean.VersionBean;
import com.meldarel.family.data.eventbus.ApkEvent;
import com.meldarel.family.data.eventbus.CreateFamilyEvent;
import com.meldarel.family.data.eventbus.LoginEvent;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.helper.ApkInstaller;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.MainPresenter;
import com.meldarel.family.ui.fragment.DynamicListFragment;
import com.meldarel.family.ui.fragment.FamilyMapFragment;
import com.meldarel.family.ui.fragment.FamilyNewsFragment;
import com.meldarel.family.ui.fragment.FamilyTreeListFragment;
import com.meldarel.family.ui.fragment.SettingFragment;
import com.meldarel.family.ui.weight.SlideViewPager;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;
import com.meldarel.family.ui.weight.tab.SimpleTabEntity;
import com.meldarel.family.ui.weight.tab.listener.OnTabSelectListener;
import com.meldarel.family.ui.weight.tab.listener.TabEntity;
import com.meldarel.family.wxapi.chat.permission.ChatCallback;
import com.meldarel.family.wxapi.chat.permission.ChatHelper;
import com.meldarel.family.widget.NoAnimator;
import com.melbetro.library.util.Logs;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements InviteContract.InviteView {

    @BindView(R.id.slide_view_pager)
    SlideViewPager  slideViewPager;//app主页面ViewPager
    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;//自定义Tab指示器
    private boolean                      dialogShowing;
    private boolean                      conflict;
    private BroadcastReceiver            logoutReceiver;
    private String[]                     tabTitles      = {"家族风采", "家族地图", "我的家族", "家族动态", "设置"};
    private int[]                        unselectedIcons = {R.mipmap.tab_family_unselect, R.mipmap
            .tab_map_unselect, R.mipmap.tab_hall_unselect, R.mipmap.tab_people_unselect, R
            .mipmap.tab_setting_unselect};
    private int[]                        selectedIcons  = {R.mipmap.tab_family_select, R.mipmap
            .tab_map_select, R.mipmap.tab_hall_select, R.mipmap.tab_people_select, R.mipmap
            .tab_setting_select};
    private ArrayList<TabEntity>         tabEntities    = new ArrayList<>();
    private FamilyTreeListFragment       familyTreeFragment;
    List<BaseFragment> fragments = new ArrayList<>();
    String[]           permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private SettingFragment   settingFragment;
    private InviteMessgeDao inviteMessgeDao;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver     contactChangeReceiver;
    private android.app.AlertDialog.Builder dialogBuilder;
    private int  selectedTab     = -1;
    private boolean     accountRemoved; //是否删除了账号
    private boolean     wasLoggedIn;
    EMClientListener clientListener    = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            if (success) {
                refreshUnreadOnUi();
            }
        }
    };
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                App.getInstance().getNotifier().vibrateAndPlayTone(message);
            }

            Logs.d(className, "onMessageReceived");
            refreshUnreadOnUi();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            refreshUnreadOnUi();
            Logs.d(className, "onMessageRead");
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            Logs.d(className, "onMessageRead");
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
            Logs.d(className, "onMessageRead");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            Logs.d(className, "onMessageRead");
            refreshUnreadOnUi();
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object change) {
            Logs.d(className, "onMessageRead");
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public  void initData(Bundle savedInstanceState) {
        setSwipeBackEnabled(false);
        wasLoggedIn = hasSavedCredentials();
        //检查电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        //账号被移除或被踢下线时重新登录
        if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) || getIntent()
                .getBooleanExtra("kicked_by_change_password", false) || getIntent()
                .getBooleanExtra("kicked_by_another_device", false))) {
            App.getInstance().logout(false, null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (getIntent() != null && getIntent().getBooleanExtra("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        App.getInstance().setMainLooper(getMainLooper());
        new RxPermissions(this).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
            }
        });
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {//初始化Tab
            tabEntities.add(new SimpleTabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }


        fragments.clear();
        fragments.add(new FamilyNewsFragment());//家族风采
        fragments.add(new FamilyMapFragment());//家族地图

        familyTreeFragment = new FamilyTreeListFragment();
        fragments.add(familyTreeFragment);//我的家族
        fragments.add(new DynamicListFragment());//家族动态

        settingFragment = new SettingFragment();
        fragments.add(settingFragment);//我的设置
        initTabs();

        presenter.loadInvites();
        presenter.checkVersion();
        initChatCallback();
        registerListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isConflict", conflict);
        outState.putBoolean("account_removed", accountRemoved);
    }

    void registerListeners() {
        Logs.d(className, "login==" + EMClient.getInstance().getCurrentUser());
        registerContactReceiver();
        EMClient.getInstance().contactManager().setContactListener(new ContactListener());
        EMClient.getInstance().addClientListener(clientListener);
        EMClient.getInstance().addMultiDeviceListener(new MultiDeviceListener());
        EMClient.getInstance().addConnectionListener(new ConnectionListener());//服务器连接情况监听
        registerLogoutReceiver();
        HMSPushHelper.getInstance().getHMSToken(this);
        registerMessageListener();
    }

    public class MultiDeviceListener implements EMMultiDeviceListener {
        @Override
        public void onContactEvent(int event, String target, String ext) {
        }

        @Override
        public void onGroupEvent(int event, String target, final List<String> username) {
            if (event == 13 && ChatActivity.instance != null) {
                ChatActivity.instance.finish();
            }
        }
    }

    private void registerLogoutReceiver() {
        // A login registers again: the receiver of the earlier call goes first.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                App.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        registerReceiver(logoutReceiver, filter);
    }

    //初始化ViewPager和Tab
    private void initTabs() {
        slideViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragments));
        commonTabLayout.setTabData(tabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                slideViewPager.setCurrentItem(position);
                refreshFamilyTree(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 2 && fragments.get(position) instanceof FamilyTreeListFragment) {
                    fragments.get(position).onResumeCallback();
                }

            }
        });
    }

    //初次登陆成功 需要加载最新的家族信息
    private void refreshFamilyTree(int position) {
        if (!wasLoggedIn && hasSavedCredentials()) {
            if (position == 2 && fragments.get(position) instanceof FamilyTreeListFragment) {
                fragments.get(position).onResumeCallback();
            }
            wasLoggedIn = hasSavedCredentials();
        }
    }

    @TargetApi (Build.VERSION_CODES.M)
    private void initChatCallback() {
        ChatHelper.getInstance().setCallback(this, new ChatCallback() {
            @Override
            public void onReady() {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {//登录成功
        presenter.loadInvites();
        registerListeners();
        refreshFragments();
    }



    private void refreshFragments() {
        if (selectedTab != -1) {
            fragments.get(selectedTab).onResumeCallback();
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (selectedTab != i) {
                fragments.get(i).resetViewState();
            }
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(CreateFamilyEvent event) {//创建家族成功
        if (familyTreeFragment != null) {
            familyTreeFragment.onResumeCallback();
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onApkEvent(ApkEvent event) {
        ApkInstaller.install(MainActivity.this, event.getApkFile());
    }

    @Override
    protected void onResume() {
        EaseUI.getInstance().getNotifier().reset();
        super.onResume();
        registerMessageListener();
    }

    private void registerMessageListener() {
        updateTabBadge();
        App.getInstance().registerActivity(this);
        //register message event listener
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public int getUnreadInviteCount() {
        if (inviteMessgeDao == null) {
            inviteMessgeDao = new InviteMessgeDao(this);
        }
        return inviteMessgeDao.getUnreadMessagesCount();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogBuilder != null) {
            dialogBuilder.create().dismiss();
            dialogBuilder = null;
            dialogShowing = false;
        }
        unregisterContactReceiver();
        try {
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {

        }
    }

    private void unregisterContactReceiver() {
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(contactChangeReceiver);
        }
    }

    private void refreshUnreadOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTabBadge();
                if (selectedTab == 4 && settingFragment != null) {
                    settingFragment.refreshUnreadState();
                }
            }
        });
    }

    public void updateTabBadge() {
        int count = getUnreadMessageCount() + getUnreadInviteCount();
        if (commonTabLayout == null) {
            return;
        }
        if (count > 0) {
            commonTabLayout.showTabBadge(4);
        } else {
            commonTabLayout.hideTabBadge(4);
        }
    }

    //获取 获取环信未读消息数量
    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    @Override
    public void showInvites(List<InviteBean> inviteList) {
        if (inviteList == null || inviteList.size() == 0) {
            return;
        }

        ArrayList<InviteBean> inviteBeans = new ArrayList<>(inviteList);
        new AlertDialog.Builder(this)
                .setMessage("您有家族邀请或申请需要处理是否进入")// 设置内容
                .setPositiveButton("进入", (dialog, which) -> {
                    dialog.dismiss();
                    NavigationHelper.openInviteList(MainActivity.this, inviteBeans);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create()// 创建
                .show();
        // 显示
    }

    @Override
    public void showVersion(VersionBean versionBean) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(versionBean.getMessage())
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(MainActivity.this, ApkService.class);
                    intent.putExtra("msg1", versionBean.getVersionUrl());
                    startService(intent);
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }

    private void registerContactReceiver() {
        unregisterContactReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contact_changed");
        filter.addAction("action_group_changed");
        contactChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateTabBadge();
                if (selectedTab == 4 && settingFragment != null) {
                    settingFragment.refreshUnreadState();
                }
                intent.getAction();
            }
        };
        localBroadcastManager.registerReceiver(contactChangeReceiver, filter);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new NoAnimator();
    }
    public class ContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
            Logs.d(className, "username==" + username);
        }

        @Override
        public void onContactDeleted(final String username) {
            Logs.d(className, "username==" + username);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ChatActivity.instance != null && ChatActivity.instance.userId != null &&
                            username.equals(ChatActivity.instance.userId)) {
                        String removedText = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(MainActivity.this, ChatActivity.instance.getChatUserId() + removedText, Toast
                                .LENGTH_LONG).show();
                        ChatActivity.instance.finish();
                    }
                    updateTabBadge();
                }
            });
        }

        @Override
        public void onContactInvited(String username, String reason) {
            Logs.d(className, "username==" + username);
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            Logs.d(className, "username==" + username);
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            Logs.d(className, "username==" + username);
        }
    }

    private class ConnectionListener implements EMConnectionListener {
        @Override
        public void onDisconnected(final int errorCode) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Log.d(className, "error==" + errorCode);
                    if (errorCode != EMError.USER_REMOVED && errorCode !=
                            EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        NetUtils.hasNetwork(MainActivity.this);
                    }
                }
            });
        }

        @Override
        public void onConnected() {
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeClientListener(clientListener);
        App.getInstance().unregisterActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ApkInstaller.handleInstallResult(MainActivity.this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        ChatHelper.getInstance().handlePermissions(permissions, grantResults);
    }
}

/*
 * Sets up process-wide services when the Android application starts. A static block registers
 * default refresh header and footer creators for SmartRefreshLayout and a Glide-based image loader
 * for NineGridView. attachBaseContext installs multidex. onCreate starts crash reporting and
 * publishes the static instance and context. It then builds the Dagger component that injects the
 * activity injector and supplies the HttpHelper, and initializes Zoar, sharing, push and leak
 * detection before registering a contact listener. Code that uses getInstance, the component or
 * activityInjector must run after onCreate.
 */
package com.meldarel.family.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.jiguang.share.android.api.JShareInterface;

import com.bumptech.glide.Glide;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.HMSPushHelper;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.meldarel.family.App;
import com.meldarel.family.R;
import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.injection.AppComponent;
import com.meldarel.family.injection.AppComponentImpl;
import com.meldarel.family.di.module.HttpHelperModule;
import com.meldarel.family.di.module.NetworkModule;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.ZoarManager;
import com.melbetro.library.util.ActivityLifeUtils;
import com.melbetro.library.util.Logs;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

public class BaseApp extends Application implements HasActivityInjector {

  //保存单例对象
  private static BaseApp instance;

  /**
   * Preference name handed to ZoarManager in initZoar.
   */
  private String spName = "family";

  /**
   * Only logs each contact event under the tag "baseapp"; onCreate registers it after every other
   * init step.
   */
  public class ContactListener implements EMContactListener {//实现环信监听接口

    @Override
    public void onContactAdded(String username) {
      //好友请求被同意，主动添加好友的回调
      Logs.d("baseapp", "username==" + username);
    }

    @Override
    public void onContactDeleted(String username) {
      //被删除时回调此方法
      Logs.d("baseapp", "username==" + username);
    }


    @Override
    public void onContactInvited(String username, String reason) {
      Logs.d("baseapp", "username==" + username);
      //收到好友邀请的回调
    }

    @Override
    public void onFriendRequestAccepted(String username) {
      //好友请求被同意，被邀请方的回调
      Logs.d("baseapp", "username==" + username);
    }

    @Override
    public void onFriendRequestDeclined(String username) {
      //好友请求被拒绝，被邀请方的回调
      Logs.d("baseapp", "username==" + username);
    }
  }

  //appContext
  private static Context appContext;

  /**
   * Null until onCreate builds it, so getHttpHelper fails if called earlier.
   */
  private AppComponent appComponent;

  /**
   * Filled by appComponent.inject(this) in onCreate and returned by activityInjector, so
   * activities cannot be injected before then.
   */
  @Inject
  DispatchingAndroidInjector<Activity> injector;

  private HttpHelper httpHelper;

  /**
   * Returns null until onCreate has assigned the field.
   */
  public static BaseApp getInstance() {
    return instance;
  }

  static {
    // The static block runs once when the class loads, before any layout exists, so every
    // SmartRefreshLayout without its own header or footer uses these creators.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
      @Override
      public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Each new header also sets the layout's primary colors to the theme primary on a white
        // accent.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeResources(new int[]{R.color.mainTabSelect, R.color.colorAccent, R.color.colorBlack});
        return header;//返回一个MaterialHeader对象
      }
    });
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator() { //设置全局默认加载更多样式
      @Override
      public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        return new ClassicsFooter(context).setDrawableSize(20.0F);
      }
    });
    // Images in NineGridView are loaded by Glide straight from the URL.
    NineGridView.setImageLoader(new NineGridView.ImageLoader() {
      @Override
      public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
      }

      @Override
      public Bitmap getCacheImage(String url) {
        // Returning null means no cached bitmap is ever offered to NineGridView.
        return null;
      }
    });
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Multidex must be installed here, before onCreate, so classes in secondary dex files can load
    // during initialization.
    android.support.multidex.MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Crash reporting starts first, so crashes in the later init steps can be reported; the last
    // argument turns on debug mode.
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

    //初始化Context
    appContext = this;
    // instance and appContext are set before the other init calls, so getInstance is non-null for
    // anything those calls reach.
    instance = this;
    OssUploader.getInstance(this);

    appComponent = AppComponentImpl.builder()
        .httpHelperModule(new HttpHelperModule(this))
        .networkModule(new NetworkModule(this)).build();
    // Must run before any activity asks for injection, since it fills the injector field.
    appComponent.inject(this);
    httpHelper = appComponent.getHttpHelper();

    initZoar();
    initShare();
    initPush();
    initLeakDetection();

    EMClient.getInstance().contactManager().setContactListener(new ContactListener());
  }

  private void initLeakDetection() {
    if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
      return;
    }
    // Installs leak detection only when not running in LeakCanary's own analysis process.
    com.squareup.leakcanary.LeakCanary.install(this);
  }

  /**
   * App is initialized in every process, but the HMS agent and push error listener are set up only
   * in the main process.
   */
  public void initPush() {
    //使用Application对象作为context来初始化SDK
    App.getInstance().init(this);
    // 需要保证在主进程中初始化此sd;
    if(EaseUI.getInstance().isMainProcess(this)) {
      //如果使用华为推送需要初始化华为推送
      HMSPushHelper.getInstance().initHMSAgent(this);
      //初始化环信推送
      EMPushHelper.getInstance().setPushListener(new PushListener() {
        @Override
        public void onError(EMPushType pushType, long errorCode) {
          EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
        }
      });

    }
  }

  private void initZoar() {
    ZoarManager.getDefault().setApplication(this)
        .setSpName(spName)
        .registerNet();
    ActivityLifeUtils.getDefault().registerLife(this);
  }

  private void initShare() {
    JShareInterface.init(this);
    // Sharing runs with debug mode always on.
    JShareInterface.setDebugMode(true);
  }

  /**
   * Asks the component again instead of returning the cached httpHelper field.
   */
  public HttpHelper getHttpHelper() {
    return appComponent.getHttpHelper();
  }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return injector;
  }
}

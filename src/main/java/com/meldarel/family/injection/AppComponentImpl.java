/*
 * Builds the app's object graph with Dagger. One root component keeps memoized providers for the
 * network stack and a single HttpHelper, and gives each listed activity or fragment its own small
 * subcomponent that fills in a presenter. A component comes from AppComponentBuilder, which needs
 * both modules; the constructor then runs initialize, which sets every provider field.
 * inject(BaseApp) gives the application a dispatcher keyed by class. When that dispatcher is asked
 * to inject an activity or fragment, it looks up the matching factory provider and builds a
 * subcomponent, which creates a new presenter and sets the shared HttpHelper on it. Activities
 * also receive a fragment dispatcher built from the same class map.
 */
package com.meldarel.family.injection;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.meldarel.family.base.ActivityInjector;
import com.meldarel.family.base.AppInjector;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.base.FragmentInjector;
import com.meldarel.family.data.api.HttpApi;
import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.data.api.HttpImpl;
import com.meldarel.family.data.api.HttpImpl_Factory;
import com.meldarel.family.di.module.AddContactActivityModule.AddContactActivitySubcomponent;
import com.meldarel.family.di.module.AddFragmentActivityModule.AddFragmentActivitySubcomponent;
import com.meldarel.family.di.module.AddSIBActivityModule.AddSIBActivitySubcomponent;
import com.meldarel.family.di.module.AddStoryActivityModule.AddStoryActivitySubcomponent;
import com.meldarel.family.di.module.AdminQueryUserActivityModule.AdminQueryUserActivitySubcomponent;
import com.meldarel.family.di.module.AnniListActivityModule.AnniListActivitySubcomponent;
import com.meldarel.family.di.module.ApplyListActivityModule.ApplyListActivitySubcomponent;
import com.meldarel.family.di.module.ApplyToJoinActivityModule.ApplyToJoinActivitySubcomponent;
import com.meldarel.family.di.module.BindUserActivityModule.BindUserActivitySubcomponent;
import com.meldarel.family.di.module.CityListActivityModule.CityListActivitySubcomponent;
import com.meldarel.family.di.module.ContactsInfoActivityModule.ContactsInfoActivitySubcomponent;
import com.meldarel.family.di.module.CookieJarFactory;
import com.meldarel.family.di.module.CountryCodeActivityModule.CountryCodeActivitySubcomponent;
import com.meldarel.family.di.module.CreateFamilyActivityModule.CreateFamilyActivitySubcomponent;
import com.meldarel.family.di.module.CreateFamilyTreeActivityModule.CreateFamilyTreeActivitySubcomponent;
import com.meldarel.family.di.module.DonateActivityModule.DonateActivitySubcomponent;
import com.meldarel.family.di.module.DynamicFragmentModule.DynamicFragmentSubcomponent;
import com.meldarel.family.di.module.DynamicInfoActivityModule.DynamicInfoActivitySubcomponent;
import com.meldarel.family.di.module.DynamicListFragmentModule.DynamicListFragmentSubcomponent;
import com.meldarel.family.di.module.EditInfoActivityModule.EditInfoActivitySubcomponent;
import com.meldarel.family.di.module.EditTextActivityModule.EditTextActivitySubcomponent;
import com.meldarel.family.di.module.EditorTextActivityModule.EditorTextActivitySubcomponent;
import com.meldarel.family.di.module.FamilyMapActivityModule.FamilyMapActivitySubcomponent;
import com.meldarel.family.di.module.FamilyMapFragmentModule.FamilyMapFragmentSubcomponent;
import com.meldarel.family.di.module.FamilyMemberListActivityModule.FamilyMemberListActivitySubcomponent;
import com.meldarel.family.di.module.FamilyMoneyChangActivityModule.FamilyMoneyChangActivitySubcomponent;
import com.meldarel.family.di.module.FamilyNewsFragmentModule.FamilyNewsFragmentSubcomponent;
import com.meldarel.family.di.module.FamilyPermissionActivityModule.FamilyPermissionActivitySubcomponent;
import com.meldarel.family.di.module.FamilySituationActivityModule.FamilySituationActivitySubcomponent;
import com.meldarel.family.di.module.FamilyTreeFragmentModule.FamilyTreeFragmentSubcomponent;
import com.meldarel.family.di.module.FamilyTreeListActivityModule.FamilyTreeListActivitySubcomponent;
import com.meldarel.family.di.module.FamilyTreeListFragmentModule.FamilyTreeListFragmentSubcomponent;
import com.meldarel.family.di.module.FamilyTreeManagerActivityModule.FamilyTreeManagerActivitySubcomponent;
import com.meldarel.family.di.module.GuideActivityModule.GuideActivitySubcomponent;
import com.meldarel.family.di.module.HttpApiFactory;
import com.meldarel.family.di.module.HttpHelperFactory;
import com.meldarel.family.di.module.HttpHelperModule;
import com.meldarel.family.di.module.InjectableFragmentModule.InjectableFragmentSubcomponent;
import com.meldarel.family.di.module.InviteFriendActivityModule.InviteFriendActivitySubcomponent;
import com.meldarel.family.di.module.InviteListActivityModule.InviteListActivitySubcomponent;
import com.meldarel.family.di.module.LoginActivityModule.LoginActivitySubcomponent;
import com.meldarel.family.di.module.LoginFragmentModule.LoginFragmentSubcomponent;
import com.meldarel.family.di.module.MainActivityModule.MainActivitySubcomponent;
import com.meldarel.family.di.module.MemberDonateActivityModule.MemberDonateActivitySubcomponent;
import com.meldarel.family.di.module.MemberEditActivityModule.MemberEditActivitySubcomponent;
import com.meldarel.family.di.module.MemorialHallActivityModule.MemorialHallActivitySubcomponent;
import com.meldarel.family.di.module.MemorialHallInfoActivityModule.MemorialHallInfoActivitySubcomponent;
import com.meldarel.family.di.module.MyFamilyFragmentModule.MyFamilyFragmentSubcomponent;
import com.meldarel.family.di.module.MyFriendCircleActivityModule.MyFriendCircleActivitySubcomponent;
import com.meldarel.family.di.module.MyInfoActivityModule.MyInfoActivitySubcomponent;
import com.meldarel.family.di.module.NetworkModule;
import com.meldarel.family.di.module.NewsCommentActivityModule.NewsCommentActivitySubcomponent;
import com.meldarel.family.di.module.NewsDetailActivityModule.NewsDetailActivitySubcomponent;
import com.meldarel.family.di.module.NewsFragmentModule.NewsFragmentSubcomponent;
import com.meldarel.family.di.module.NewsSearchActivityModule.NewsSearchActivitySubcomponent;
import com.meldarel.family.di.module.NormalPlayVideoActivityModule.NormalPlayVideoActivitySubcomponent;
import com.meldarel.family.di.module.OkHttpClientBuilderFactory;
import com.meldarel.family.di.module.OkHttpClientFactory;
import com.meldarel.family.di.module.PhotoActivityModule.PhotoActivitySubcomponent;
import com.meldarel.family.di.module.PreviewNewsActivityModule.PreviewNewsActivitySubcomponent;
import com.meldarel.family.di.module.ProvinceListActivityModule.ProvinceListActivitySubcomponent;
import com.meldarel.family.di.module.PublishDynamicActivityModule.PublishDynamicActivitySubcomponent;
import com.meldarel.family.di.module.PublishMemorialActivityModule.PublishMemorialActivitySubcomponent;
import com.meldarel.family.di.module.RegisterFragmentModule.RegisterFragmentSubcomponent;
import com.meldarel.family.di.module.ReleaseNewsActivityModule.ReleaseNewsActivitySubcomponent;
import com.meldarel.family.di.module.RetrofitBuilderFactory;
import com.meldarel.family.di.module.SearchAnniActivityModule.SearchAnniActivitySubcomponent;
import com.meldarel.family.di.module.SetPasswordActivityModule.SetPasswordActivitySubcomponent;
import com.meldarel.family.di.module.SettingFragmentModule.SettingFragmentSubcomponent;
import com.meldarel.family.di.module.SplashActivityModule.SplashActivitySubcomponent;
import com.meldarel.family.di.module.StoryDetailActivityModule.StoryDetailActivitySubcomponent;
import com.meldarel.family.di.module.WebActivityModule.WebActivitySubcomponent;
import com.meldarel.family.di.module.WorshipFragmentModule.WorshipFragmentSubcomponent;
import com.meldarel.family.presenter.AddContactPresenter;
import com.meldarel.family.presenter.AddContactPresenterFactory;
import com.meldarel.family.presenter.AddSIBPresenter;
import com.meldarel.family.presenter.AddSIBPresenter_Factory;
import com.meldarel.family.presenter.AddStoryPresenter;
import com.meldarel.family.presenter.AddStoryPresenter_Factory;
import com.meldarel.family.presenter.AdminQueryUserPresenter;
import com.meldarel.family.presenter.AdminQueryUserPresenter_Factory;
import com.meldarel.family.presenter.AnniListPresenter;
import com.meldarel.family.presenter.AnniListPresenter_Factory;
import com.meldarel.family.presenter.ApplyListPresenter;
import com.meldarel.family.presenter.ApplyListPresenter_Factory;
import com.meldarel.family.presenter.ApplyToJoinPresenter;
import com.meldarel.family.presenter.ApplyToJoinPresenter_Factory;
import com.meldarel.family.presenter.BindUserPresenter;
import com.meldarel.family.presenter.BindUserPresenter_Factory;
import com.meldarel.family.presenter.ContactsInfoPresenter;
import com.meldarel.family.presenter.ContactsInfoPresenter_Factory;
import com.meldarel.family.presenter.CountryCodePresenter;
import com.meldarel.family.presenter.CountryCodePresenter_Factory;
import com.meldarel.family.presenter.CreateFamilyPresenter;
import com.meldarel.family.presenter.CreateFamilyPresenter_Factory;
import com.meldarel.family.presenter.DonatePresenter;
import com.meldarel.family.presenter.DonatePresenter_Factory;
import com.meldarel.family.presenter.DynamicInfoPresenter;
import com.meldarel.family.presenter.DynamicInfoPresenter_Factory;
import com.meldarel.family.presenter.DynamicPresenter;
import com.meldarel.family.presenter.DynamicPresenter_Factory;
import com.meldarel.family.presenter.EditInfoPresenter;
import com.meldarel.family.presenter.EditInfoPresenter_Factory;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.presenter.EmptyPresenter_Factory;
import com.meldarel.family.presenter.FamilyMapPresenter;
import com.meldarel.family.presenter.FamilyMapPresenter_Factory;
import com.meldarel.family.presenter.FamilyMoneyChangPresenter;
import com.meldarel.family.presenter.FamilyMoneyChangPresenter_Factory;
import com.meldarel.family.presenter.FamilyPermissionPresenter;
import com.meldarel.family.presenter.FamilyPermissionPresenter_Factory;
import com.meldarel.family.presenter.FamilySituationPresenter;
import com.meldarel.family.presenter.FamilySituationPresenter_Factory;
import com.meldarel.family.presenter.FamilyTreeListPresenter;
import com.meldarel.family.presenter.FamilyTreeListPresenter_Factory;
import com.meldarel.family.presenter.FamilyTreePresenter;
import com.meldarel.family.presenter.FamilyTreePresenter_Factory;
import com.meldarel.family.presenter.InviteFriendPresenter;
import com.meldarel.family.presenter.InviteFriendPresenter_Factory;
import com.meldarel.family.presenter.InviteListPresenter;
import com.meldarel.family.presenter.InviteListPresenter_Factory;
import com.meldarel.family.presenter.LoginPresenter;
import com.meldarel.family.presenter.LoginPresenter_Factory;
import com.meldarel.family.presenter.MainPresenter;
import com.meldarel.family.presenter.MainPresenter_Factory;
import com.meldarel.family.presenter.MemberDonatePresenter;
import com.meldarel.family.presenter.MemberDonatePresenterFactory;
import com.meldarel.family.presenter.MemberPresenter;
import com.meldarel.family.presenter.MemberPresenterFactory;
import com.meldarel.family.presenter.MemorialHallInfoPresenter;
import com.meldarel.family.presenter.MemorialHallInfoPresenterFactory;
import com.meldarel.family.presenter.MemorialHallPresenter;
import com.meldarel.family.presenter.MemorialHallPresenterFactory;
import com.meldarel.family.presenter.MyFriendCirclePresenter;
import com.meldarel.family.presenter.MyFriendCirclePresenter_Factory;
import com.meldarel.family.presenter.MyInfoPresenter;
import com.meldarel.family.presenter.MyInfoPresenter_Factory;
import com.meldarel.family.presenter.NewsCommentPresenter;
import com.meldarel.family.presenter.NewsCommentPresenter_Factory;
import com.meldarel.family.presenter.NewsDetailPresenter;
import com.meldarel.family.presenter.NewsDetailPresenter_Factory;
import com.meldarel.family.presenter.NewsPresenter;
import com.meldarel.family.presenter.NewsPresenter_Factory;
import com.meldarel.family.presenter.NewsSearchPresenter;
import com.meldarel.family.presenter.NewsSearchPresenter_Factory;
import com.meldarel.family.presenter.ProvinceListPresenter;
import com.meldarel.family.presenter.ProvinceListPresenter_Factory;
import com.meldarel.family.presenter.PublishDynamicPresenter;
import com.meldarel.family.presenter.PublishDynamicPresenter_Factory;
import com.meldarel.family.presenter.PublishMemorialPresenter;
import com.meldarel.family.presenter.PublishMemorialPresenter_Factory;
import com.meldarel.family.presenter.RegisterPresenter;
import com.meldarel.family.presenter.RegisterPresenter_Factory;
import com.meldarel.family.presenter.ReleaseNewsPresenter;
import com.meldarel.family.presenter.ReleaseNewsPresenter_Factory;
import com.meldarel.family.presenter.SearchAnniPresenter;
import com.meldarel.family.presenter.SearchAnniPresenter_Factory;
import com.meldarel.family.presenter.SetPasswordPresenter;
import com.meldarel.family.presenter.SetPasswordPresenter_Factory;
import com.meldarel.family.presenter.SettingPresenter;
import com.meldarel.family.presenter.SettingPresenter_Factory;
import com.meldarel.family.presenter.TreeManagerPresenter;
import com.meldarel.family.presenter.TreeManagerPresenter_Factory;
import com.meldarel.family.ui.activity.AddContactActivity;
import com.meldarel.family.ui.activity.AddFragmentActivity;
import com.meldarel.family.ui.activity.AddSIBActivity;
import com.meldarel.family.ui.activity.AddStoryActivity;
import com.meldarel.family.ui.activity.AdminQueryUserActivity;
import com.meldarel.family.ui.activity.AnniListActivity;
import com.meldarel.family.ui.activity.ApplyListActivity;
import com.meldarel.family.ui.activity.ApplyToJoinActivity;
import com.meldarel.family.ui.activity.BindUserActivity;
import com.meldarel.family.ui.activity.CityListActivity;
import com.meldarel.family.ui.activity.ContactsInfoActivity;
import com.meldarel.family.ui.activity.CountryCodeActivity;
import com.meldarel.family.ui.activity.CreateFamilyActivity;
import com.meldarel.family.ui.activity.CreateFamilyTreeActivity;
import com.meldarel.family.ui.activity.DonateActivity;
import com.meldarel.family.ui.activity.DynamicInfoActivity;
import com.meldarel.family.ui.activity.EditInfoActivity;
import com.meldarel.family.ui.activity.EditTextActivity;
import com.meldarel.family.ui.activity.EditorTextActivity;
import com.meldarel.family.ui.activity.FamilyMapActivity;
import com.meldarel.family.ui.activity.FamilyMemberListActivity;
import com.meldarel.family.ui.activity.FamilyMoneyChangActivity;
import com.meldarel.family.ui.activity.FamilyPermissionActivity;
import com.meldarel.family.ui.activity.FamilySituationActivity;
import com.meldarel.family.ui.activity.FamilyTreeListActivity;
import com.meldarel.family.ui.activity.FamilyTreeManagerActivity;
import com.meldarel.family.ui.activity.GuideActivity;
import com.meldarel.family.ui.activity.InviteFriendActivity;
import com.meldarel.family.ui.activity.InviteListActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MemberDonateActivity;
import com.meldarel.family.ui.activity.MemberEditActivity;
import com.meldarel.family.ui.activity.MemorialHallActivity;
import com.meldarel.family.ui.activity.MemorialHallInfoActivity;
import com.meldarel.family.ui.activity.MyFriendCircleActivity;
import com.meldarel.family.ui.activity.MyInfoActivity;
import com.meldarel.family.ui.activity.NewsCommentActivity;
import com.meldarel.family.ui.activity.NewsDetailActivity;
import com.meldarel.family.ui.activity.NewsSearchActivity;
import com.meldarel.family.ui.activity.NormalPlayVideoActivity;
import com.meldarel.family.ui.activity.PhotoActivity;
import com.meldarel.family.ui.activity.PreviewNewsActivity;
import com.meldarel.family.ui.activity.ProvinceListActivity;
import com.meldarel.family.ui.activity.PublishDynamicActivity;
import com.meldarel.family.ui.activity.PublishMemorialActivity;
import com.meldarel.family.ui.activity.ReleaseNewsActivity;
import com.meldarel.family.ui.activity.SearchAnniActivity;
import com.meldarel.family.ui.activity.SetPasswordActivity;
import com.meldarel.family.ui.activity.SplashActivity;
import com.meldarel.family.ui.activity.StoryDetailActivity;
import com.meldarel.family.ui.activity.WebActivity;
import com.meldarel.family.ui.fragment.DynamicFragment;
import com.meldarel.family.ui.fragment.DynamicListFragment;
import com.meldarel.family.ui.fragment.FamilyMapFragment;
import com.meldarel.family.ui.fragment.FamilyNewsFragment;
import com.meldarel.family.ui.fragment.FamilyTreeFragment;
import com.meldarel.family.ui.fragment.FamilyTreeListFragment;
import com.meldarel.family.ui.fragment.InjectableFragment;
import com.meldarel.family.ui.fragment.LoginFragment;
import com.meldarel.family.ui.fragment.MyFamilyFragment;
import com.meldarel.family.ui.fragment.NewsFragment;
import com.meldarel.family.ui.fragment.RegisterFragment;
import com.meldarel.family.ui.fragment.SettingFragment;
import com.meldarel.family.ui.fragment.WorshipFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component. All of its state is the provider fields below, set once in initialize and only
 * read afterwards. The subcomponent factory and implementation classes are non-static inner
 * classes that read those fields directly, so every presenter they create gets this component's
 * single HttpHelper. Two components built separately share none of these providers.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so there is one Retrofit.Builder per component. The only
   * consumer wired here is httpApiProvider's factory, which gets it together with the client.
   */
  private Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;

  /**
   * A single PersistentCookieJar from CookieJarFactory. It is passed only into
   * okHttpClientBuilderProvider, so it must be assigned before that provider is created in
   * initialize.
   */
  private Provider<PersistentCookieJar> persistentCookieJarProvider;

  /**
   * One shared OkHttpClient.Builder, made from the cookie jar provider. Its only consumer here is
   * okHttpClientProvider, so the cookie jar reaches the client through this builder.
   */
  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * A single OkHttpClient built from the shared builder. Together with the Retrofit builder it
   * feeds httpApiProvider, which makes it the client behind HttpApi.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * One HttpApi instance, produced by HttpApiFactory from the Retrofit builder and the client. It
   * is the only input to httpImplProvider.
   */
  private Provider<HttpApi> httpApiProvider;

  /**
   * The only link in the network chain that is not wrapped in DoubleCheck, so this component adds
   * no caching of its own for HttpImpl. Its sole reader is httpHelperProvider's factory.
   */
  private Provider<HttpImpl> httpImplProvider;

  /**
   * The memoized HttpHelper. getHttpHelper returns it, and every subcomponent's injectHttpHelper
   * reads it, so all presenters in one component share the same helper instance.
   */
  private Provider<HttpHelper> httpHelperProvider;

  /**
   * Set in initialize to an anonymous Provider and stored in the class map under
   * MainActivity.class. The map holds this provider, not a factory, so a factory object exists
   * only while an injection is running.
   */
  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  /**
   * Registered under LoginActivity.class. The LoginFragment entry further down is a separate key
   * with its own provider and presenter type.
   */
  private Provider<LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ReleaseNewsActivitySubcomponent.Factory> releaseNewsActivitySubcomponentFactoryProvider;

  private Provider<EditorTextActivitySubcomponent.Factory> editorTextActivitySubcomponentFactoryProvider;

  /**
   * Registered under PreviewNewsActivity.class. Its subcomponent hands out a ReleaseNewsPresenter,
   * not a presenter named after the preview screen.
   */
  private Provider<PreviewNewsActivitySubcomponent.Factory> previewNewsActivitySubcomponentFactoryProvider;

  private Provider<NewsDetailActivitySubcomponent.Factory> newsDetailActivitySubcomponentFactoryProvider;

  private Provider<PhotoActivitySubcomponent.Factory> photoActivitySubcomponentFactoryProvider;

  private Provider<NewsCommentActivitySubcomponent.Factory> newsCommentActivitySubcomponentFactoryProvider;

  private Provider<CreateFamilyActivitySubcomponent.Factory> createFamilyActivitySubcomponentFactoryProvider;

  private Provider<PublishDynamicActivitySubcomponent.Factory> publishDynamicActivitySubcomponentFactoryProvider;

  private Provider<ProvinceListActivitySubcomponent.Factory> provinceListActivitySubcomponentFactoryProvider;

  private Provider<CityListActivitySubcomponent.Factory> cityListActivitySubcomponentFactoryProvider;

  /**
   * Registered under FamilyMapActivity.class. FamilyMapFragment has its own field below, so the
   * activity and the fragment get different presenters.
   */
  private Provider<FamilyMapActivitySubcomponent.Factory> familyMapActivitySubcomponentFactoryProvider;

  private Provider<NewsSearchActivitySubcomponent.Factory> newsSearchActivitySubcomponentFactoryProvider;

  private Provider<ApplyToJoinActivitySubcomponent.Factory> applyToJoinActivitySubcomponentFactoryProvider;

  private Provider<AddSIBActivitySubcomponent.Factory> addSIBActivitySubcomponentFactoryProvider;

  private Provider<CreateFamilyTreeActivitySubcomponent.Factory> createFamilyTreeActivitySubcomponentFactoryProvider;

  private Provider<AdminQueryUserActivitySubcomponent.Factory> adminQueryUserActivitySubcomponentFactoryProvider;

  /**
   * Registered under MemberEditActivity.class. Its subcomponent gets its presenter from
   * MemberPresenterFactory, whose name has no underscore, unlike most of the others.
   */
  private Provider<MemberEditActivitySubcomponent.Factory> memberEditActivitySubcomponentFactoryProvider;

  private Provider<AddStoryActivitySubcomponent.Factory> addStoryActivitySubcomponentFactoryProvider;

  private Provider<StoryDetailActivitySubcomponent.Factory> storyDetailActivitySubcomponentFactoryProvider;

  private Provider<InviteFriendActivitySubcomponent.Factory> inviteFriendActivitySubcomponentFactoryProvider;

  private Provider<ContactsInfoActivitySubcomponent.Factory> contactsInfoActivitySubcomponentFactoryProvider;

  private Provider<CountryCodeActivitySubcomponent.Factory> countryCodeActivitySubcomponentFactoryProvider;

  private Provider<InviteListActivitySubcomponent.Factory> inviteListActivitySubcomponentFactoryProvider;

  private Provider<MyInfoActivitySubcomponent.Factory> myInfoActivitySubcomponentFactoryProvider;

  private Provider<FamilyTreeManagerActivitySubcomponent.Factory> familyTreeManagerActivitySubcomponentFactoryProvider;

  private Provider<DynamicInfoActivitySubcomponent.Factory> dynamicInfoActivitySubcomponentFactoryProvider;

  private Provider<NormalPlayVideoActivitySubcomponent.Factory> normalPlayVideoActivitySubcomponentFactoryProvider;

  private Provider<FamilyPermissionActivitySubcomponent.Factory> familyPermissionActivitySubcomponentFactoryProvider;

  /**
   * Registered under FamilyTreeListActivity.class. Its subcomponent uses TreeManagerPresenter, the
   * same presenter type FamilyTreeManagerActivity gets.
   */
  private Provider<FamilyTreeListActivitySubcomponent.Factory> familyTreeListActivitySubcomponentFactoryProvider;

  private Provider<DonateActivitySubcomponent.Factory> donateActivitySubcomponentFactoryProvider;

  private Provider<FamilyMoneyChangActivitySubcomponent.Factory> familyMoneyChangActivitySubcomponentFactoryProvider;

  private Provider<EditInfoActivitySubcomponent.Factory> editInfoActivitySubcomponentFactoryProvider;

  private Provider<EditTextActivitySubcomponent.Factory> editTextActivitySubcomponentFactoryProvider;

  private Provider<AddFragmentActivitySubcomponent.Factory> addFragmentActivitySubcomponentFactoryProvider;

  private Provider<FamilySituationActivitySubcomponent.Factory> familySituationActivitySubcomponentFactoryProvider;

  private Provider<MemberDonateActivitySubcomponent.Factory> memberDonateActivitySubcomponentFactoryProvider;

  /**
   * Registered under FamilyMemberListActivity.class. Its subcomponent reuses
   * FamilyPermissionPresenter, the type also given to FamilyPermissionActivity.
   */
  private Provider<FamilyMemberListActivitySubcomponent.Factory> familyMemberListActivitySubcomponentFactoryProvider;

  private Provider<AddContactActivitySubcomponent.Factory> addContactActivitySubcomponentFactoryProvider;

  /**
   * Registered under SplashActivity.class. Like the other EmptyPresenter screens, its presenter
   * still gets the shared HttpHelper.
   */
  private Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<GuideActivitySubcomponent.Factory> guideActivitySubcomponentFactoryProvider;

  private Provider<SetPasswordActivitySubcomponent.Factory> setPasswordActivitySubcomponentFactoryProvider;

  private Provider<WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;

  private Provider<ApplyListActivitySubcomponent.Factory> applyListActivitySubcomponentFactoryProvider;

  private Provider<BindUserActivitySubcomponent.Factory> bindUserActivitySubcomponentFactoryProvider;

  private Provider<MyFriendCircleActivitySubcomponent.Factory> myFriendCircleActivitySubcomponentFactoryProvider;

  private Provider<MemorialHallActivitySubcomponent.Factory> memorialHallActivitySubcomponentFactoryProvider;

  private Provider<PublishMemorialActivitySubcomponent.Factory> publishMemorialActivitySubcomponentFactoryProvider;

  private Provider<AnniListActivitySubcomponent.Factory> anniListActivitySubcomponentFactoryProvider;

  private Provider<SearchAnniActivitySubcomponent.Factory> searchAnniActivitySubcomponentFactoryProvider;

  /**
   * The last of the 52 activity factory providers. The fragment providers that follow go into the
   * same class map.
   */
  private Provider<MemorialHallInfoActivitySubcomponent.Factory> memorialHallInfoActivitySubcomponentFactoryProvider;

  /**
   * The first of the 13 fragment factory providers. They sit in the same map as the activity ones,
   * keyed by support-library fragment classes.
   */
  private Provider<FamilyNewsFragmentSubcomponent.Factory> familyNewsFragmentSubcomponentFactoryProvider;

  private Provider<NewsFragmentSubcomponent.Factory> newsFragmentSubcomponentFactoryProvider;

  private Provider<LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

  private Provider<FamilyMapFragmentSubcomponent.Factory> familyMapFragmentSubcomponentFactoryProvider;

  /**
   * Registered under InjectableFragment.class. Only that exact class matches, because the
   * dispatcher looks entries up by the instance's concrete class.
   */
  private Provider<InjectableFragmentSubcomponent.Factory> injectableFragmentSubcomponentFactoryProvider;

  private Provider<MyFamilyFragmentSubcomponent.Factory> myFamilyFragmentSubcomponentFactoryProvider;

  private Provider<SettingFragmentSubcomponent.Factory> settingFragmentSubcomponentFactoryProvider;

  private Provider<DynamicFragmentSubcomponent.Factory> dynamicFragmentSubcomponentFactoryProvider;

  private Provider<FamilyTreeFragmentSubcomponent.Factory> familyTreeFragmentSubcomponentFactoryProvider;

  private Provider<FamilyTreeListFragmentSubcomponent.Factory> familyTreeListFragmentSubcomponentFactoryProvider;

  private Provider<DynamicListFragmentSubcomponent.Factory> dynamicListFragmentSubcomponentFactoryProvider;

  /**
   * The last of the 65 factory provider fields, 52 for activities and 13 for fragments. That total
   * matches the expected size 65 passed to newMapBuilder.
   */
  private Provider<WorshipFragmentSubcomponent.Factory> worshipFragmentSubcomponentFactoryProvider;

  /**
   * Private, so instances come only from AppComponentBuilder.build, which has already checked both
   * modules. All wiring finishes inside this constructor, so no provider field is null once the
   * component is returned.
   */
  private AppComponentImpl(HttpHelperModule httpHelperModuleParam, NetworkModule networkModuleParam) {

    // The modules are not kept in fields of this class. initialize passes them straight into the
    // factory create calls for the network providers.
    initialize(httpHelperModuleParam, networkModuleParam);
  }

  /**
   * Returns a new, empty builder on every call. Both httpHelperModule and networkModule must be
   * set on it before build(), or build throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Injector factories for every activity and fragment.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfActivityInjectors() {
    // Builds a new map on every call, with expected size 65 for 52 activity and 13 fragment
    // entries. Each value is cast to raw Provider because Provider<X.Factory> is not a subtype of
    // Provider<AndroidInjector.Factory<?>> under Java generics, so the cast is unchecked. Keys are
    // exact classes, so a subclass of a listed screen has no entry of its own. A new screen needs
    // a field, a provider assigned in initialize, and a put here.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(65)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(ReleaseNewsActivity.class, (Provider) releaseNewsActivitySubcomponentFactoryProvider)
        .put(EditorTextActivity.class, (Provider) editorTextActivitySubcomponentFactoryProvider)
        .put(PreviewNewsActivity.class, (Provider) previewNewsActivitySubcomponentFactoryProvider)
        .put(NewsDetailActivity.class, (Provider) newsDetailActivitySubcomponentFactoryProvider)
        .put(PhotoActivity.class, (Provider) photoActivitySubcomponentFactoryProvider)
        .put(NewsCommentActivity.class, (Provider) newsCommentActivitySubcomponentFactoryProvider)
        .put(CreateFamilyActivity.class, (Provider) createFamilyActivitySubcomponentFactoryProvider)
        .put(PublishDynamicActivity.class, (Provider) publishDynamicActivitySubcomponentFactoryProvider)
        .put(ProvinceListActivity.class, (Provider) provinceListActivitySubcomponentFactoryProvider)
        .put(CityListActivity.class, (Provider) cityListActivitySubcomponentFactoryProvider)
        .put(FamilyMapActivity.class, (Provider) familyMapActivitySubcomponentFactoryProvider)
        .put(NewsSearchActivity.class, (Provider) newsSearchActivitySubcomponentFactoryProvider)
        .put(ApplyToJoinActivity.class, (Provider) applyToJoinActivitySubcomponentFactoryProvider)
        .put(AddSIBActivity.class, (Provider) addSIBActivitySubcomponentFactoryProvider)
        .put(CreateFamilyTreeActivity.class, (Provider) createFamilyTreeActivitySubcomponentFactoryProvider)
        .put(AdminQueryUserActivity.class, (Provider) adminQueryUserActivitySubcomponentFactoryProvider)
        .put(MemberEditActivity.class, (Provider) memberEditActivitySubcomponentFactoryProvider)
        .put(AddStoryActivity.class, (Provider) addStoryActivitySubcomponentFactoryProvider)
        .put(StoryDetailActivity.class, (Provider) storyDetailActivitySubcomponentFactoryProvider)
        .put(InviteFriendActivity.class, (Provider) inviteFriendActivitySubcomponentFactoryProvider)
        .put(ContactsInfoActivity.class, (Provider) contactsInfoActivitySubcomponentFactoryProvider)
        .put(CountryCodeActivity.class, (Provider) countryCodeActivitySubcomponentFactoryProvider)
        .put(InviteListActivity.class, (Provider) inviteListActivitySubcomponentFactoryProvider)
        .put(MyInfoActivity.class, (Provider) myInfoActivitySubcomponentFactoryProvider)
        .put(FamilyTreeManagerActivity.class, (Provider) familyTreeManagerActivitySubcomponentFactoryProvider)
        .put(DynamicInfoActivity.class, (Provider) dynamicInfoActivitySubcomponentFactoryProvider)
        .put(NormalPlayVideoActivity.class, (Provider) normalPlayVideoActivitySubcomponentFactoryProvider)
        .put(FamilyPermissionActivity.class, (Provider) familyPermissionActivitySubcomponentFactoryProvider)
        .put(FamilyTreeListActivity.class, (Provider) familyTreeListActivitySubcomponentFactoryProvider)
        .put(DonateActivity.class, (Provider) donateActivitySubcomponentFactoryProvider)
        .put(FamilyMoneyChangActivity.class, (Provider) familyMoneyChangActivitySubcomponentFactoryProvider)
        .put(EditInfoActivity.class, (Provider) editInfoActivitySubcomponentFactoryProvider)
        .put(EditTextActivity.class, (Provider) editTextActivitySubcomponentFactoryProvider)
        .put(AddFragmentActivity.class, (Provider) addFragmentActivitySubcomponentFactoryProvider)
        .put(FamilySituationActivity.class, (Provider) familySituationActivitySubcomponentFactoryProvider)
        .put(MemberDonateActivity.class, (Provider) memberDonateActivitySubcomponentFactoryProvider)
        .put(FamilyMemberListActivity.class, (Provider) familyMemberListActivitySubcomponentFactoryProvider)
        .put(AddContactActivity.class, (Provider) addContactActivitySubcomponentFactoryProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(GuideActivity.class, (Provider) guideActivitySubcomponentFactoryProvider)
        .put(SetPasswordActivity.class, (Provider) setPasswordActivitySubcomponentFactoryProvider)
        .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
        .put(ApplyListActivity.class, (Provider) applyListActivitySubcomponentFactoryProvider)
        .put(BindUserActivity.class, (Provider) bindUserActivitySubcomponentFactoryProvider)
        .put(MyFriendCircleActivity.class, (Provider) myFriendCircleActivitySubcomponentFactoryProvider)
        .put(MemorialHallActivity.class, (Provider) memorialHallActivitySubcomponentFactoryProvider)
        .put(PublishMemorialActivity.class, (Provider) publishMemorialActivitySubcomponentFactoryProvider)
        .put(AnniListActivity.class, (Provider) anniListActivitySubcomponentFactoryProvider)
        .put(SearchAnniActivity.class, (Provider) searchAnniActivitySubcomponentFactoryProvider)
        .put(MemorialHallInfoActivity.class, (Provider) memorialHallInfoActivitySubcomponentFactoryProvider)
        .put(FamilyNewsFragment.class, (Provider) familyNewsFragmentSubcomponentFactoryProvider)
        .put(NewsFragment.class, (Provider) newsFragmentSubcomponentFactoryProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
        .put(RegisterFragment.class, (Provider) registerFragmentSubcomponentFactoryProvider)
        .put(FamilyMapFragment.class, (Provider) familyMapFragmentSubcomponentFactoryProvider)
        .put(InjectableFragment.class, (Provider) injectableFragmentSubcomponentFactoryProvider)
        .put(MyFamilyFragment.class, (Provider) myFamilyFragmentSubcomponentFactoryProvider)
        .put(SettingFragment.class, (Provider) settingFragmentSubcomponentFactoryProvider)
        .put(DynamicFragment.class, (Provider) dynamicFragmentSubcomponentFactoryProvider)
        .put(FamilyTreeFragment.class, (Provider) familyTreeFragmentSubcomponentFactoryProvider)
        .put(FamilyTreeListFragment.class, (Provider) familyTreeListFragmentSubcomponentFactoryProvider)
        .put(DynamicListFragment.class, (Provider) dynamicListFragmentSubcomponentFactoryProvider)
        .put(WorshipFragment.class, (Provider) worshipFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Wraps a newly built class map in an Activity dispatcher. The second argument is an empty
   * string-keyed map, so class keys are the only way entries are found. Two calls give two
   * separate dispatchers over equal maps. The fragment keys in the map are never matched by this
   * Activity-typed dispatcher.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(),
        Collections.emptyMap());
  }

  /**
   * Assigns every provider field and runs exactly once, from the constructor. The 65 subcomponent
   * factory providers depend on nothing, so their order does not matter. The network providers at
   * the end are each built from fields set just above them, so moving one earlier would pass a
   * still-null field into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HttpHelperModule httpHelperModuleParam,
      final NetworkModule networkModuleParam) {
    // The provider is not memoized: each get() returns a new MainActivitySubcomponentBuilder. The
    // builder has no state, so making one per injection costs only an allocation.
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<MainActivitySubcomponent.Factory>() {
          @Override
          public MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Same pattern for LoginActivity. The dispatcher calls get() only when a LoginActivity is
    // actually being injected.
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<LoginActivitySubcomponent.Factory>() {
          @Override
          public LoginActivitySubcomponent.Factory get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // New ReleaseNewsActivitySubcomponentBuilder per get(). It is an inner class, so through this
    // component it can still reach httpHelperProvider.
    this.releaseNewsActivitySubcomponentFactoryProvider =
        new Provider<ReleaseNewsActivitySubcomponent.Factory>() {
          @Override
          public ReleaseNewsActivitySubcomponent.Factory get() {
            return new ReleaseNewsActivitySubcomponentBuilder();
          }
        };
    // Provider for the EditorTextActivity entry. It returns a fresh builder on each request, and
    // nothing is cached between injections.
    this.editorTextActivitySubcomponentFactoryProvider =
        new Provider<EditorTextActivitySubcomponent.Factory>() {
          @Override
          public EditorTextActivitySubcomponent.Factory get() {
            return new EditorTextActivitySubcomponentBuilder();
          }
        };
    // Provider for PreviewNewsActivity. The builder it returns ends up producing a
    // ReleaseNewsPresenter.
    this.previewNewsActivitySubcomponentFactoryProvider =
        new Provider<PreviewNewsActivitySubcomponent.Factory>() {
          @Override
          public PreviewNewsActivitySubcomponent.Factory get() {
            return new PreviewNewsActivitySubcomponentBuilder();
          }
        };
    // Provider for NewsDetailActivity. Nothing here touches the network providers, which are
    // assigned later in this method.
    this.newsDetailActivitySubcomponentFactoryProvider =
        new Provider<NewsDetailActivitySubcomponent.Factory>() {
          @Override
          public NewsDetailActivitySubcomponent.Factory get() {
            return new NewsDetailActivitySubcomponentBuilder();
          }
        };
    // Provider for PhotoActivity. It gives a new stateless builder per call.
    this.photoActivitySubcomponentFactoryProvider =
        new Provider<PhotoActivitySubcomponent.Factory>() {
          @Override
          public PhotoActivitySubcomponent.Factory get() {
            return new PhotoActivitySubcomponentBuilder();
          }
        };
    // Provider for NewsCommentActivity. It gives a new builder per call.
    this.newsCommentActivitySubcomponentFactoryProvider =
        new Provider<NewsCommentActivitySubcomponent.Factory>() {
          @Override
          public NewsCommentActivitySubcomponent.Factory get() {
            return new NewsCommentActivitySubcomponentBuilder();
          }
        };
    // Provider for CreateFamilyActivity. The anonymous class holds an implicit reference to this
    // component.
    this.createFamilyActivitySubcomponentFactoryProvider =
        new Provider<CreateFamilyActivitySubcomponent.Factory>() {
          @Override
          public CreateFamilyActivitySubcomponent.Factory get() {
            return new CreateFamilyActivitySubcomponentBuilder();
          }
        };
    // Provider for PublishDynamicActivity. It gives a new builder per call.
    this.publishDynamicActivitySubcomponentFactoryProvider =
        new Provider<PublishDynamicActivitySubcomponent.Factory>() {
          @Override
          public PublishDynamicActivitySubcomponent.Factory get() {
            return new PublishDynamicActivitySubcomponentBuilder();
          }
        };
    // Provider for ProvinceListActivity. CityListActivity's provider follows with the same shape
    // but a different presenter downstream.
    this.provinceListActivitySubcomponentFactoryProvider =
        new Provider<ProvinceListActivitySubcomponent.Factory>() {
          @Override
          public ProvinceListActivitySubcomponent.Factory get() {
            return new ProvinceListActivitySubcomponentBuilder();
          }
        };
    // Provider for CityListActivity. Its subcomponent hands out an EmptyPresenter.
    this.cityListActivitySubcomponentFactoryProvider =
        new Provider<CityListActivitySubcomponent.Factory>() {
          @Override
          public CityListActivitySubcomponent.Factory get() {
            return new CityListActivitySubcomponentBuilder();
          }
        };
    // Provider for the FamilyMapActivity key, kept apart from the FamilyMapFragment provider
    // further down.
    this.familyMapActivitySubcomponentFactoryProvider =
        new Provider<FamilyMapActivitySubcomponent.Factory>() {
          @Override
          public FamilyMapActivitySubcomponent.Factory get() {
            return new FamilyMapActivitySubcomponentBuilder();
          }
        };
    // Provider for NewsSearchActivity. It gives a new builder per call.
    this.newsSearchActivitySubcomponentFactoryProvider =
        new Provider<NewsSearchActivitySubcomponent.Factory>() {
          @Override
          public NewsSearchActivitySubcomponent.Factory get() {
            return new NewsSearchActivitySubcomponentBuilder();
          }
        };
    // Provider for ApplyToJoinActivity. It gives a new builder per call.
    this.applyToJoinActivitySubcomponentFactoryProvider =
        new Provider<ApplyToJoinActivitySubcomponent.Factory>() {
          @Override
          public ApplyToJoinActivitySubcomponent.Factory get() {
            return new ApplyToJoinActivitySubcomponentBuilder();
          }
        };
    // Provider for AddSIBActivity. It gives a new builder per call.
    this.addSIBActivitySubcomponentFactoryProvider =
        new Provider<AddSIBActivitySubcomponent.Factory>() {
          @Override
          public AddSIBActivitySubcomponent.Factory get() {
            return new AddSIBActivitySubcomponentBuilder();
          }
        };
    // Provider for CreateFamilyTreeActivity, whose subcomponent uses EmptyPresenter.
    this.createFamilyTreeActivitySubcomponentFactoryProvider =
        new Provider<CreateFamilyTreeActivitySubcomponent.Factory>() {
          @Override
          public CreateFamilyTreeActivitySubcomponent.Factory get() {
            return new CreateFamilyTreeActivitySubcomponentBuilder();
          }
        };
    // Provider for AdminQueryUserActivity. It gives a new builder per call.
    this.adminQueryUserActivitySubcomponentFactoryProvider =
        new Provider<AdminQueryUserActivitySubcomponent.Factory>() {
          @Override
          public AdminQueryUserActivitySubcomponent.Factory get() {
            return new AdminQueryUserActivitySubcomponentBuilder();
          }
        };
    // Provider for MemberEditActivity. It gives a new builder per call.
    this.memberEditActivitySubcomponentFactoryProvider =
        new Provider<MemberEditActivitySubcomponent.Factory>() {
          @Override
          public MemberEditActivitySubcomponent.Factory get() {
            return new MemberEditActivitySubcomponentBuilder();
          }
        };
    // Provider for AddStoryActivity. StoryDetailActivity's provider follows with an EmptyPresenter
    // downstream.
    this.addStoryActivitySubcomponentFactoryProvider =
        new Provider<AddStoryActivitySubcomponent.Factory>() {
          @Override
          public AddStoryActivitySubcomponent.Factory get() {
            return new AddStoryActivitySubcomponentBuilder();
          }
        };
    // Provider for StoryDetailActivity. It gives a new builder per call.
    this.storyDetailActivitySubcomponentFactoryProvider =
        new Provider<StoryDetailActivitySubcomponent.Factory>() {
          @Override
          public StoryDetailActivitySubcomponent.Factory get() {
            return new StoryDetailActivitySubcomponentBuilder();
          }
        };
    // Provider for InviteFriendActivity. It gives a new builder per call.
    this.inviteFriendActivitySubcomponentFactoryProvider =
        new Provider<InviteFriendActivitySubcomponent.Factory>() {
          @Override
          public InviteFriendActivitySubcomponent.Factory get() {
            return new InviteFriendActivitySubcomponentBuilder();
          }
        };
    // Provider for ContactsInfoActivity. It gives a new builder per call.
    this.contactsInfoActivitySubcomponentFactoryProvider =
        new Provider<ContactsInfoActivitySubcomponent.Factory>() {
          @Override
          public ContactsInfoActivitySubcomponent.Factory get() {
            return new ContactsInfoActivitySubcomponentBuilder();
          }
        };
    // Provider for CountryCodeActivity. It gives a new builder per call.
    this.countryCodeActivitySubcomponentFactoryProvider =
        new Provider<CountryCodeActivitySubcomponent.Factory>() {
          @Override
          public CountryCodeActivitySubcomponent.Factory get() {
            return new CountryCodeActivitySubcomponentBuilder();
          }
        };
    // Provider for InviteListActivity. It gives a new builder per call.
    this.inviteListActivitySubcomponentFactoryProvider =
        new Provider<InviteListActivitySubcomponent.Factory>() {
          @Override
          public InviteListActivitySubcomponent.Factory get() {
            return new InviteListActivitySubcomponentBuilder();
          }
        };
    // Provider for MyInfoActivity. It gives a new builder per call.
    this.myInfoActivitySubcomponentFactoryProvider =
        new Provider<MyInfoActivitySubcomponent.Factory>() {
          @Override
          public MyInfoActivitySubcomponent.Factory get() {
            return new MyInfoActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilyTreeManagerActivity. Its subcomponent creates a TreeManagerPresenter.
    this.familyTreeManagerActivitySubcomponentFactoryProvider =
        new Provider<FamilyTreeManagerActivitySubcomponent.Factory>() {
          @Override
          public FamilyTreeManagerActivitySubcomponent.Factory get() {
            return new FamilyTreeManagerActivitySubcomponentBuilder();
          }
        };
    // Provider for DynamicInfoActivity. It gives a new builder per call.
    this.dynamicInfoActivitySubcomponentFactoryProvider =
        new Provider<DynamicInfoActivitySubcomponent.Factory>() {
          @Override
          public DynamicInfoActivitySubcomponent.Factory get() {
            return new DynamicInfoActivitySubcomponentBuilder();
          }
        };
    // Provider for NormalPlayVideoActivity, whose subcomponent uses EmptyPresenter.
    this.normalPlayVideoActivitySubcomponentFactoryProvider =
        new Provider<NormalPlayVideoActivitySubcomponent.Factory>() {
          @Override
          public NormalPlayVideoActivitySubcomponent.Factory get() {
            return new NormalPlayVideoActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilyPermissionActivity. It gives a new builder per call.
    this.familyPermissionActivitySubcomponentFactoryProvider =
        new Provider<FamilyPermissionActivitySubcomponent.Factory>() {
          @Override
          public FamilyPermissionActivitySubcomponent.Factory get() {
            return new FamilyPermissionActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilyTreeListActivity. Its subcomponent also creates a TreeManagerPresenter.
    this.familyTreeListActivitySubcomponentFactoryProvider =
        new Provider<FamilyTreeListActivitySubcomponent.Factory>() {
          @Override
          public FamilyTreeListActivitySubcomponent.Factory get() {
            return new FamilyTreeListActivitySubcomponentBuilder();
          }
        };
    // Provider for DonateActivity. MemberDonateActivity has a separate provider and presenter.
    this.donateActivitySubcomponentFactoryProvider =
        new Provider<DonateActivitySubcomponent.Factory>() {
          @Override
          public DonateActivitySubcomponent.Factory get() {
            return new DonateActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilyMoneyChangActivity. It gives a new builder per call.
    this.familyMoneyChangActivitySubcomponentFactoryProvider =
        new Provider<FamilyMoneyChangActivitySubcomponent.Factory>() {
          @Override
          public FamilyMoneyChangActivitySubcomponent.Factory get() {
            return new FamilyMoneyChangActivitySubcomponentBuilder();
          }
        };
    // Provider for EditInfoActivity. It is a separate entry from EditTextActivity and
    // EditorTextActivity.
    this.editInfoActivitySubcomponentFactoryProvider =
        new Provider<EditInfoActivitySubcomponent.Factory>() {
          @Override
          public EditInfoActivitySubcomponent.Factory get() {
            return new EditInfoActivitySubcomponentBuilder();
          }
        };
    // Provider for EditTextActivity, whose subcomponent uses EmptyPresenter.
    this.editTextActivitySubcomponentFactoryProvider =
        new Provider<EditTextActivitySubcomponent.Factory>() {
          @Override
          public EditTextActivitySubcomponent.Factory get() {
            return new EditTextActivitySubcomponentBuilder();
          }
        };
    // Provider for AddFragmentActivity, whose subcomponent uses EmptyPresenter.
    this.addFragmentActivitySubcomponentFactoryProvider =
        new Provider<AddFragmentActivitySubcomponent.Factory>() {
          @Override
          public AddFragmentActivitySubcomponent.Factory get() {
            return new AddFragmentActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilySituationActivity. It gives a new builder per call.
    this.familySituationActivitySubcomponentFactoryProvider =
        new Provider<FamilySituationActivitySubcomponent.Factory>() {
          @Override
          public FamilySituationActivitySubcomponent.Factory get() {
            return new FamilySituationActivitySubcomponentBuilder();
          }
        };
    // Provider for MemberDonateActivity. It gives a new builder per call.
    this.memberDonateActivitySubcomponentFactoryProvider =
        new Provider<MemberDonateActivitySubcomponent.Factory>() {
          @Override
          public MemberDonateActivitySubcomponent.Factory get() {
            return new MemberDonateActivitySubcomponentBuilder();
          }
        };
    // Provider for FamilyMemberListActivity. Its subcomponent creates a FamilyPermissionPresenter.
    this.familyMemberListActivitySubcomponentFactoryProvider =
        new Provider<FamilyMemberListActivitySubcomponent.Factory>() {
          @Override
          public FamilyMemberListActivitySubcomponent.Factory get() {
            return new FamilyMemberListActivitySubcomponentBuilder();
          }
        };
    // Provider for AddContactActivity. It gives a new builder per call.
    this.addContactActivitySubcomponentFactoryProvider =
        new Provider<AddContactActivitySubcomponent.Factory>() {
          @Override
          public AddContactActivitySubcomponent.Factory get() {
            return new AddContactActivitySubcomponentBuilder();
          }
        };
    // Provider for SplashActivity. It gives a new builder per call.
    this.splashActivitySubcomponentFactoryProvider =
        new Provider<SplashActivitySubcomponent.Factory>() {
          @Override
          public SplashActivitySubcomponent.Factory get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    // Provider for GuideActivity. It gives a new builder per call.
    this.guideActivitySubcomponentFactoryProvider =
        new Provider<GuideActivitySubcomponent.Factory>() {
          @Override
          public GuideActivitySubcomponent.Factory get() {
            return new GuideActivitySubcomponentBuilder();
          }
        };
    // Provider for SetPasswordActivity. It gives a new builder per call.
    this.setPasswordActivitySubcomponentFactoryProvider =
        new Provider<SetPasswordActivitySubcomponent.Factory>() {
          @Override
          public SetPasswordActivitySubcomponent.Factory get() {
            return new SetPasswordActivitySubcomponentBuilder();
          }
        };
    // Provider for WebActivity, whose subcomponent uses EmptyPresenter.
    this.webActivitySubcomponentFactoryProvider =
        new Provider<WebActivitySubcomponent.Factory>() {
          @Override
          public WebActivitySubcomponent.Factory get() {
            return new WebActivitySubcomponentBuilder();
          }
        };
    // Provider for ApplyListActivity. It gives a new builder per call.
    this.applyListActivitySubcomponentFactoryProvider =
        new Provider<ApplyListActivitySubcomponent.Factory>() {
          @Override
          public ApplyListActivitySubcomponent.Factory get() {
            return new ApplyListActivitySubcomponentBuilder();
          }
        };
    // Provider for BindUserActivity. It gives a new builder per call.
    this.bindUserActivitySubcomponentFactoryProvider =
        new Provider<BindUserActivitySubcomponent.Factory>() {
          @Override
          public BindUserActivitySubcomponent.Factory get() {
            return new BindUserActivitySubcomponentBuilder();
          }
        };
    // Provider for MyFriendCircleActivity. It gives a new builder per call.
    this.myFriendCircleActivitySubcomponentFactoryProvider =
        new Provider<MyFriendCircleActivitySubcomponent.Factory>() {
          @Override
          public MyFriendCircleActivitySubcomponent.Factory get() {
            return new MyFriendCircleActivitySubcomponentBuilder();
          }
        };
    // Provider for MemorialHallActivity. MemorialHallInfoActivity has its own provider below.
    this.memorialHallActivitySubcomponentFactoryProvider =
        new Provider<MemorialHallActivitySubcomponent.Factory>() {
          @Override
          public MemorialHallActivitySubcomponent.Factory get() {
            return new MemorialHallActivitySubcomponentBuilder();
          }
        };
    // Provider for PublishMemorialActivity. It gives a new builder per call.
    this.publishMemorialActivitySubcomponentFactoryProvider =
        new Provider<PublishMemorialActivitySubcomponent.Factory>() {
          @Override
          public PublishMemorialActivitySubcomponent.Factory get() {
            return new PublishMemorialActivitySubcomponentBuilder();
          }
        };
    // Provider for AnniListActivity. It gives a new builder per call.
    this.anniListActivitySubcomponentFactoryProvider =
        new Provider<AnniListActivitySubcomponent.Factory>() {
          @Override
          public AnniListActivitySubcomponent.Factory get() {
            return new AnniListActivitySubcomponentBuilder();
          }
        };
    // Provider for SearchAnniActivity. It gives a new builder per call.
    this.searchAnniActivitySubcomponentFactoryProvider =
        new Provider<SearchAnniActivitySubcomponent.Factory>() {
          @Override
          public SearchAnniActivitySubcomponent.Factory get() {
            return new SearchAnniActivitySubcomponentBuilder();
          }
        };
    // Provider for MemorialHallInfoActivity, the last activity provider assigned here.
    this.memorialHallInfoActivitySubcomponentFactoryProvider =
        new Provider<MemorialHallInfoActivitySubcomponent.Factory>() {
          @Override
          public MemorialHallInfoActivitySubcomponent.Factory get() {
            return new MemorialHallInfoActivitySubcomponentBuilder();
          }
        };
    // The fragment providers start here and follow the same rule: a new builder per get(), nothing
    // cached.
    this.familyNewsFragmentSubcomponentFactoryProvider =
        new Provider<FamilyNewsFragmentSubcomponent.Factory>() {
          @Override
          public FamilyNewsFragmentSubcomponent.Factory get() {
            return new FamilyNewsFragmentSubcomponentBuilder();
          }
        };
    // Provider for NewsFragment. It is separate from FamilyNewsFragment's provider and gives a
    // NewsPresenter downstream.
    this.newsFragmentSubcomponentFactoryProvider =
        new Provider<NewsFragmentSubcomponent.Factory>() {
          @Override
          public NewsFragmentSubcomponent.Factory get() {
            return new NewsFragmentSubcomponentBuilder();
          }
        };
    // Provider for LoginFragment. Its subcomponent creates a LoginPresenter, while LoginActivity
    // gets an EmptyPresenter.
    this.loginFragmentSubcomponentFactoryProvider =
        new Provider<LoginFragmentSubcomponent.Factory>() {
          @Override
          public LoginFragmentSubcomponent.Factory get() {
            return new LoginFragmentSubcomponentBuilder();
          }
        };
    // Provider for RegisterFragment. It gives a new builder per call.
    this.registerFragmentSubcomponentFactoryProvider =
        new Provider<RegisterFragmentSubcomponent.Factory>() {
          @Override
          public RegisterFragmentSubcomponent.Factory get() {
            return new RegisterFragmentSubcomponentBuilder();
          }
        };
    // Provider for FamilyMapFragment. It gives a new builder per call.
    this.familyMapFragmentSubcomponentFactoryProvider =
        new Provider<FamilyMapFragmentSubcomponent.Factory>() {
          @Override
          public FamilyMapFragmentSubcomponent.Factory get() {
            return new FamilyMapFragmentSubcomponentBuilder();
          }
        };
    // Provider for InjectableFragment. It gives a new builder per call.
    this.injectableFragmentSubcomponentFactoryProvider =
        new Provider<InjectableFragmentSubcomponent.Factory>() {
          @Override
          public InjectableFragmentSubcomponent.Factory get() {
            return new InjectableFragmentSubcomponentBuilder();
          }
        };
    // Provider for MyFamilyFragment. It gives a new builder per call.
    this.myFamilyFragmentSubcomponentFactoryProvider =
        new Provider<MyFamilyFragmentSubcomponent.Factory>() {
          @Override
          public MyFamilyFragmentSubcomponent.Factory get() {
            return new MyFamilyFragmentSubcomponentBuilder();
          }
        };
    // Provider for SettingFragment. It gives a new builder per call.
    this.settingFragmentSubcomponentFactoryProvider =
        new Provider<SettingFragmentSubcomponent.Factory>() {
          @Override
          public SettingFragmentSubcomponent.Factory get() {
            return new SettingFragmentSubcomponentBuilder();
          }
        };
    // Provider for DynamicFragment. DynamicListFragment has its own provider below.
    this.dynamicFragmentSubcomponentFactoryProvider =
        new Provider<DynamicFragmentSubcomponent.Factory>() {
          @Override
          public DynamicFragmentSubcomponent.Factory get() {
            return new DynamicFragmentSubcomponentBuilder();
          }
        };
    // Provider for FamilyTreeFragment. It gives a new builder per call.
    this.familyTreeFragmentSubcomponentFactoryProvider =
        new Provider<FamilyTreeFragmentSubcomponent.Factory>() {
          @Override
          public FamilyTreeFragmentSubcomponent.Factory get() {
            return new FamilyTreeFragmentSubcomponentBuilder();
          }
        };
    // Provider for FamilyTreeListFragment. It gives a new builder per call.
    this.familyTreeListFragmentSubcomponentFactoryProvider =
        new Provider<FamilyTreeListFragmentSubcomponent.Factory>() {
          @Override
          public FamilyTreeListFragmentSubcomponent.Factory get() {
            return new FamilyTreeListFragmentSubcomponentBuilder();
          }
        };
    // Provider for DynamicListFragment, whose subcomponent uses EmptyPresenter.
    this.dynamicListFragmentSubcomponentFactoryProvider =
        new Provider<DynamicListFragmentSubcomponent.Factory>() {
          @Override
          public DynamicListFragmentSubcomponent.Factory get() {
            return new DynamicListFragmentSubcomponentBuilder();
          }
        };
    // Provider for WorshipFragment, the last factory provider before the network chain.
    this.worshipFragmentSubcomponentFactoryProvider =
        new Provider<WorshipFragmentSubcomponent.Factory>() {
          @Override
          public WorshipFragmentSubcomponent.Factory get() {
            return new WorshipFragmentSubcomponentBuilder();
          }
        };
    // The network chain starts here. DoubleCheck defers the factory until the first get() and then
    // returns the same instance, with a thread-safe check for concurrent first calls.
    this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModuleParam));
    // Assigned before the client builder because okHttpClientBuilderProvider receives this field
    // as an argument.
    this.persistentCookieJarProvider =
        DoubleCheck.provider(CookieJarFactory.create(networkModuleParam));
    // Reads persistentCookieJarProvider, which is already set one step up. If this line ran first,
    // the factory would receive null.
    this.okHttpClientBuilderProvider =
        DoubleCheck.provider(
            OkHttpClientBuilderFactory.create(networkModuleParam, persistentCookieJarProvider));
    // Depends on the client builder provider assigned just above, so the builder is shared by the
    // one client this provider yields.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(networkModuleParam, okHttpClientBuilderProvider));
    // Needs both retrofitBuilderProvider and okHttpClientProvider, so it has to come after both of
    // them.
    this.httpApiProvider =
        DoubleCheck.provider(
            HttpApiFactory.create(networkModuleParam, retrofitBuilderProvider, okHttpClientProvider));
    // Left unmemoized. The memoized httpHelperProvider wraps the only step that consumes it.
    this.httpImplProvider = HttpImpl_Factory.create(httpApiProvider);
    // The end of the chain. Because DoubleCheck is lazy, the helper is first built on the first
    // getHttpHelper call or the first presenter injection, and every later call returns the cached
    // helper.
    this.httpHelperProvider =
        DoubleCheck.provider(HttpHelperFactory.create(httpHelperModuleParam, httpImplProvider));
  }

  /**
   * Sets the application's activity dispatcher. In this class that dispatcher is handed over only
   * on this path, so it has to run before the app dispatches any activity injection.
   */
  @Override
  public void inject(BaseApp app) {
    injectApp(app);
  }

  /**
   * Returns the same singleton the presenters receive. On the first call anywhere, the lazy
   * network chain behind it gets built.
   */
  @Override
  public HttpHelper getHttpHelper() {
    return httpHelperProvider.get();
  }

  /**
   * Builds a new dispatcher, with a new map, on every call, so injecting the app twice hands it a
   * second, separate dispatcher.
   */
  private BaseApp injectApp(BaseApp instance) {
    AppInjector.injectActivityInjector(instance, activityInjector());
    return instance;
  }

  /**
   * Static, so it can exist before any component. It collects the two required modules, and
   * build() fails if either was never set.
   */
  public static final class AppComponentBuilder {
    /**
     * Null until httpHelperModule(...) is called. build() rejects it while it is still null.
     */
    private HttpHelperModule httpHelperModule;

    /**
     * Null until networkModule(...) is called, and checked by build() in the same way.
     */
    private NetworkModule networkModule;

    /**
     * Private constructor; get instances through AppComponentImpl.builder().
     */
    private AppComponentBuilder() {}

    /**
     * A null module throws NullPointerException from Preconditions.checkNotNull right here, not at
     * build time. Calling it again overwrites the earlier module. Returns the same builder so
     * calls can be chained.
     */
    public AppComponentBuilder httpHelperModule(HttpHelperModule httpHelperModule) {
      this.httpHelperModule = Preconditions.checkNotNull(httpHelperModule);
      return this;
    }

    /**
     * Same rules as httpHelperModule's setter: null throws immediately, and a repeated call
     * replaces the earlier module.
     */
    public AppComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Each call creates a new component with its own memoized providers, so singletons are per
     * component, not per process.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming HttpHelperModule if its setter was never called.
      Preconditions.checkBuilderRequirement(httpHelperModule, HttpHelperModule.class);
      // Checked second. If both modules are missing, the exception names HttpHelperModule, because
      // that check runs first.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new AppComponentImpl(httpHelperModule, networkModule);
    }
  }

  /**
   * The factory that the MainActivity map entry resolves to. A null activity fails fast; otherwise
   * create returns a new subcomponent.
   */
  private final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity arg0) {
      // NullPointerException on null. The subcomponent constructor ignores its argument, so this
      // is the only null check the activity gets on this path.
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for LoginActivity. It rejects null and returns a fresh LoginActivitySubcomponentImpl.
   */
  private final class LoginActivitySubcomponentBuilder implements LoginActivitySubcomponent.Factory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for ReleaseNewsActivity. It rejects null, and each call makes a new subcomponent.
   */
  private final class ReleaseNewsActivitySubcomponentBuilder implements ReleaseNewsActivitySubcomponent.Factory {
    @Override
    public ReleaseNewsActivitySubcomponent create(ReleaseNewsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReleaseNewsActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for EditorTextActivity. It rejects null, then builds a subcomponent that keeps no
   * reference to the activity.
   */
  private final class EditorTextActivitySubcomponentBuilder implements EditorTextActivitySubcomponent.Factory {
    @Override
    public EditorTextActivitySubcomponent create(EditorTextActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditorTextActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for PreviewNewsActivity. It rejects null and returns a subcomponent that supplies
   * ReleaseNewsPresenter.
   */
  private final class PreviewNewsActivitySubcomponentBuilder implements PreviewNewsActivitySubcomponent.Factory {
    @Override
    public PreviewNewsActivitySubcomponent create(PreviewNewsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PreviewNewsActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for NewsDetailActivity. It rejects null and returns a new subcomponent.
   */
  private final class NewsDetailActivitySubcomponentBuilder implements NewsDetailActivitySubcomponent.Factory {
    @Override
    public NewsDetailActivitySubcomponent create(NewsDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsDetailActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for PhotoActivity. It rejects null and returns a new subcomponent.
   */
  private final class PhotoActivitySubcomponentBuilder implements PhotoActivitySubcomponent.Factory {
    @Override
    public PhotoActivitySubcomponent create(PhotoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PhotoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for NewsCommentActivity. It rejects null and returns a new subcomponent.
   */
  private final class NewsCommentActivitySubcomponentBuilder implements NewsCommentActivitySubcomponent.Factory {
    @Override
    public NewsCommentActivitySubcomponent create(NewsCommentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsCommentActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for CreateFamilyActivity. It rejects null and returns a new subcomponent.
   */
  private final class CreateFamilyActivitySubcomponentBuilder implements CreateFamilyActivitySubcomponent.Factory {
    @Override
    public CreateFamilyActivitySubcomponent create(CreateFamilyActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CreateFamilyActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for PublishDynamicActivity. It rejects null and returns a new subcomponent.
   */
  private final class PublishDynamicActivitySubcomponentBuilder implements PublishDynamicActivitySubcomponent.Factory {
    @Override
    public PublishDynamicActivitySubcomponent create(PublishDynamicActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PublishDynamicActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for ProvinceListActivity. It rejects null and returns a new subcomponent.
   */
  private final class ProvinceListActivitySubcomponentBuilder implements ProvinceListActivitySubcomponent.Factory {
    @Override
    public ProvinceListActivitySubcomponent create(ProvinceListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProvinceListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for CityListActivity. It rejects null and returns a new subcomponent.
   */
  private final class CityListActivitySubcomponentBuilder implements CityListActivitySubcomponent.Factory {
    @Override
    public CityListActivitySubcomponent create(CityListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CityListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyMapActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyMapActivitySubcomponentBuilder implements FamilyMapActivitySubcomponent.Factory {
    @Override
    public FamilyMapActivitySubcomponent create(FamilyMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyMapActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for NewsSearchActivity. It rejects null and returns a new subcomponent.
   */
  private final class NewsSearchActivitySubcomponentBuilder implements NewsSearchActivitySubcomponent.Factory {
    @Override
    public NewsSearchActivitySubcomponent create(NewsSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsSearchActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for ApplyToJoinActivity. It rejects null and returns a new subcomponent.
   */
  private final class ApplyToJoinActivitySubcomponentBuilder implements ApplyToJoinActivitySubcomponent.Factory {
    @Override
    public ApplyToJoinActivitySubcomponent create(ApplyToJoinActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ApplyToJoinActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AddSIBActivity. It rejects null and returns a new subcomponent.
   */
  private final class AddSIBActivitySubcomponentBuilder implements AddSIBActivitySubcomponent.Factory {
    @Override
    public AddSIBActivitySubcomponent create(AddSIBActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddSIBActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for CreateFamilyTreeActivity. It rejects null and returns a new subcomponent.
   */
  private final class CreateFamilyTreeActivitySubcomponentBuilder implements CreateFamilyTreeActivitySubcomponent.Factory {
    @Override
    public CreateFamilyTreeActivitySubcomponent create(CreateFamilyTreeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CreateFamilyTreeActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AdminQueryUserActivity. It rejects null and returns a new subcomponent.
   */
  private final class AdminQueryUserActivitySubcomponentBuilder implements AdminQueryUserActivitySubcomponent.Factory {
    @Override
    public AdminQueryUserActivitySubcomponent create(AdminQueryUserActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdminQueryUserActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MemberEditActivity. It rejects null and returns a new subcomponent.
   */
  private final class MemberEditActivitySubcomponentBuilder implements MemberEditActivitySubcomponent.Factory {
    @Override
    public MemberEditActivitySubcomponent create(MemberEditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MemberEditActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AddStoryActivity. It rejects null and returns a new subcomponent.
   */
  private final class AddStoryActivitySubcomponentBuilder implements AddStoryActivitySubcomponent.Factory {
    @Override
    public AddStoryActivitySubcomponent create(AddStoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddStoryActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for StoryDetailActivity. It rejects null and returns a new subcomponent.
   */
  private final class StoryDetailActivitySubcomponentBuilder implements StoryDetailActivitySubcomponent.Factory {
    @Override
    public StoryDetailActivitySubcomponent create(StoryDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new StoryDetailActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for InviteFriendActivity. It rejects null and returns a new subcomponent.
   */
  private final class InviteFriendActivitySubcomponentBuilder implements InviteFriendActivitySubcomponent.Factory {
    @Override
    public InviteFriendActivitySubcomponent create(InviteFriendActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InviteFriendActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for ContactsInfoActivity. It rejects null and returns a new subcomponent.
   */
  private final class ContactsInfoActivitySubcomponentBuilder implements ContactsInfoActivitySubcomponent.Factory {
    @Override
    public ContactsInfoActivitySubcomponent create(ContactsInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContactsInfoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for CountryCodeActivity. It rejects null and returns a new subcomponent.
   */
  private final class CountryCodeActivitySubcomponentBuilder implements CountryCodeActivitySubcomponent.Factory {
    @Override
    public CountryCodeActivitySubcomponent create(CountryCodeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CountryCodeActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for InviteListActivity. It rejects null and returns a new subcomponent.
   */
  private final class InviteListActivitySubcomponentBuilder implements InviteListActivitySubcomponent.Factory {
    @Override
    public InviteListActivitySubcomponent create(InviteListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InviteListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MyInfoActivity. It rejects null and returns a new subcomponent.
   */
  private final class MyInfoActivitySubcomponentBuilder implements MyInfoActivitySubcomponent.Factory {
    @Override
    public MyInfoActivitySubcomponent create(MyInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyInfoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyTreeManagerActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyTreeManagerActivitySubcomponentBuilder implements FamilyTreeManagerActivitySubcomponent.Factory {
    @Override
    public FamilyTreeManagerActivitySubcomponent create(FamilyTreeManagerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyTreeManagerActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for DynamicInfoActivity. It rejects null and returns a new subcomponent.
   */
  private final class DynamicInfoActivitySubcomponentBuilder implements DynamicInfoActivitySubcomponent.Factory {
    @Override
    public DynamicInfoActivitySubcomponent create(DynamicInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DynamicInfoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for NormalPlayVideoActivity. It rejects null and returns a new subcomponent.
   */
  private final class NormalPlayVideoActivitySubcomponentBuilder implements NormalPlayVideoActivitySubcomponent.Factory {
    @Override
    public NormalPlayVideoActivitySubcomponent create(NormalPlayVideoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NormalPlayVideoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyPermissionActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyPermissionActivitySubcomponentBuilder implements FamilyPermissionActivitySubcomponent.Factory {
    @Override
    public FamilyPermissionActivitySubcomponent create(FamilyPermissionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyPermissionActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyTreeListActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyTreeListActivitySubcomponentBuilder implements FamilyTreeListActivitySubcomponent.Factory {
    @Override
    public FamilyTreeListActivitySubcomponent create(FamilyTreeListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyTreeListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for DonateActivity. It rejects null and returns a new subcomponent.
   */
  private final class DonateActivitySubcomponentBuilder implements DonateActivitySubcomponent.Factory {
    @Override
    public DonateActivitySubcomponent create(DonateActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DonateActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyMoneyChangActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyMoneyChangActivitySubcomponentBuilder implements FamilyMoneyChangActivitySubcomponent.Factory {
    @Override
    public FamilyMoneyChangActivitySubcomponent create(FamilyMoneyChangActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyMoneyChangActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for EditInfoActivity. It rejects null and returns a new subcomponent.
   */
  private final class EditInfoActivitySubcomponentBuilder implements EditInfoActivitySubcomponent.Factory {
    @Override
    public EditInfoActivitySubcomponent create(EditInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditInfoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for EditTextActivity. It rejects null and returns a new subcomponent.
   */
  private final class EditTextActivitySubcomponentBuilder implements EditTextActivitySubcomponent.Factory {
    @Override
    public EditTextActivitySubcomponent create(EditTextActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditTextActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AddFragmentActivity. It rejects null and returns a new subcomponent.
   */
  private final class AddFragmentActivitySubcomponentBuilder implements AddFragmentActivitySubcomponent.Factory {
    @Override
    public AddFragmentActivitySubcomponent create(AddFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddFragmentActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilySituationActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilySituationActivitySubcomponentBuilder implements FamilySituationActivitySubcomponent.Factory {
    @Override
    public FamilySituationActivitySubcomponent create(FamilySituationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilySituationActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MemberDonateActivity. It rejects null and returns a new subcomponent.
   */
  private final class MemberDonateActivitySubcomponentBuilder implements MemberDonateActivitySubcomponent.Factory {
    @Override
    public MemberDonateActivitySubcomponent create(MemberDonateActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MemberDonateActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyMemberListActivity. It rejects null and returns a new subcomponent.
   */
  private final class FamilyMemberListActivitySubcomponentBuilder implements FamilyMemberListActivitySubcomponent.Factory {
    @Override
    public FamilyMemberListActivitySubcomponent create(FamilyMemberListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyMemberListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AddContactActivity. It rejects null and returns a new subcomponent.
   */
  private final class AddContactActivitySubcomponentBuilder implements AddContactActivitySubcomponent.Factory {
    @Override
    public AddContactActivitySubcomponent create(AddContactActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddContactActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for SplashActivity. It rejects null and returns a new subcomponent.
   */
  private final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Factory {
    @Override
    public SplashActivitySubcomponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for GuideActivity. It rejects null and returns a new subcomponent.
   */
  private final class GuideActivitySubcomponentBuilder implements GuideActivitySubcomponent.Factory {
    @Override
    public GuideActivitySubcomponent create(GuideActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuideActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for SetPasswordActivity. It rejects null and returns a new subcomponent.
   */
  private final class SetPasswordActivitySubcomponentBuilder implements SetPasswordActivitySubcomponent.Factory {
    @Override
    public SetPasswordActivitySubcomponent create(SetPasswordActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SetPasswordActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for WebActivity. It rejects null and returns a new subcomponent.
   */
  private final class WebActivitySubcomponentBuilder implements WebActivitySubcomponent.Factory {
    @Override
    public WebActivitySubcomponent create(WebActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for ApplyListActivity. It rejects null and returns a new subcomponent.
   */
  private final class ApplyListActivitySubcomponentBuilder implements ApplyListActivitySubcomponent.Factory {
    @Override
    public ApplyListActivitySubcomponent create(ApplyListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ApplyListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for BindUserActivity. It rejects null and returns a new subcomponent.
   */
  private final class BindUserActivitySubcomponentBuilder implements BindUserActivitySubcomponent.Factory {
    @Override
    public BindUserActivitySubcomponent create(BindUserActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new BindUserActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MyFriendCircleActivity. It rejects null and returns a new subcomponent.
   */
  private final class MyFriendCircleActivitySubcomponentBuilder implements MyFriendCircleActivitySubcomponent.Factory {
    @Override
    public MyFriendCircleActivitySubcomponent create(MyFriendCircleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyFriendCircleActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MemorialHallActivity. It rejects null and returns a new subcomponent.
   */
  private final class MemorialHallActivitySubcomponentBuilder implements MemorialHallActivitySubcomponent.Factory {
    @Override
    public MemorialHallActivitySubcomponent create(MemorialHallActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MemorialHallActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for PublishMemorialActivity. It rejects null and returns a new subcomponent.
   */
  private final class PublishMemorialActivitySubcomponentBuilder implements PublishMemorialActivitySubcomponent.Factory {
    @Override
    public PublishMemorialActivitySubcomponent create(PublishMemorialActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PublishMemorialActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for AnniListActivity. It rejects null and returns a new subcomponent.
   */
  private final class AnniListActivitySubcomponentBuilder implements AnniListActivitySubcomponent.Factory {
    @Override
    public AnniListActivitySubcomponent create(AnniListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AnniListActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for SearchAnniActivity. It rejects null and returns a new subcomponent.
   */
  private final class SearchAnniActivitySubcomponentBuilder implements SearchAnniActivitySubcomponent.Factory {
    @Override
    public SearchAnniActivitySubcomponent create(SearchAnniActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchAnniActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MemorialHallInfoActivity, the last activity factory. It rejects null and returns a
   * new subcomponent.
   */
  private final class MemorialHallInfoActivitySubcomponentBuilder implements MemorialHallInfoActivitySubcomponent.Factory {
    @Override
    public MemorialHallInfoActivitySubcomponent create(MemorialHallInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MemorialHallInfoActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * The fragment factories start here. Same contract: a null fragment throws, otherwise a new
   * fragment subcomponent is returned.
   */
  private final class FamilyNewsFragmentSubcomponentBuilder implements FamilyNewsFragmentSubcomponent.Factory {
    @Override
    public FamilyNewsFragmentSubcomponent create(FamilyNewsFragment arg0) {
      // The fragment subcomponent constructors also ignore their argument, so this is the only
      // null check on this path.
      Preconditions.checkNotNull(arg0);
      return new FamilyNewsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for NewsFragment. It rejects null and returns a new subcomponent.
   */
  private final class NewsFragmentSubcomponentBuilder implements NewsFragmentSubcomponent.Factory {
    @Override
    public NewsFragmentSubcomponent create(NewsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for LoginFragment. It rejects null and returns a new subcomponent.
   */
  private final class LoginFragmentSubcomponentBuilder implements LoginFragmentSubcomponent.Factory {
    @Override
    public LoginFragmentSubcomponent create(LoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for RegisterFragment. It rejects null and returns a new subcomponent.
   */
  private final class RegisterFragmentSubcomponentBuilder implements RegisterFragmentSubcomponent.Factory {
    @Override
    public RegisterFragmentSubcomponent create(RegisterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegisterFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyMapFragment. It rejects null and returns a new subcomponent.
   */
  private final class FamilyMapFragmentSubcomponentBuilder implements FamilyMapFragmentSubcomponent.Factory {
    @Override
    public FamilyMapFragmentSubcomponent create(FamilyMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyMapFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for InjectableFragment. It rejects null and returns a new subcomponent.
   */
  private final class InjectableFragmentSubcomponentBuilder implements InjectableFragmentSubcomponent.Factory {
    @Override
    public InjectableFragmentSubcomponent create(InjectableFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InjectableFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for MyFamilyFragment. It rejects null and returns a new subcomponent.
   */
  private final class MyFamilyFragmentSubcomponentBuilder implements MyFamilyFragmentSubcomponent.Factory {
    @Override
    public MyFamilyFragmentSubcomponent create(MyFamilyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyFamilyFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for SettingFragment. It rejects null and returns a new subcomponent.
   */
  private final class SettingFragmentSubcomponentBuilder implements SettingFragmentSubcomponent.Factory {
    @Override
    public SettingFragmentSubcomponent create(SettingFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for DynamicFragment. It rejects null and returns a new subcomponent.
   */
  private final class DynamicFragmentSubcomponentBuilder implements DynamicFragmentSubcomponent.Factory {
    @Override
    public DynamicFragmentSubcomponent create(DynamicFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DynamicFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyTreeFragment. It rejects null and returns a new subcomponent.
   */
  private final class FamilyTreeFragmentSubcomponentBuilder implements FamilyTreeFragmentSubcomponent.Factory {
    @Override
    public FamilyTreeFragmentSubcomponent create(FamilyTreeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyTreeFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for FamilyTreeListFragment. It rejects null and returns a new subcomponent.
   */
  private final class FamilyTreeListFragmentSubcomponentBuilder implements FamilyTreeListFragmentSubcomponent.Factory {
    @Override
    public FamilyTreeListFragmentSubcomponent create(FamilyTreeListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FamilyTreeListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for DynamicListFragment. It rejects null and returns a new subcomponent.
   */
  private final class DynamicListFragmentSubcomponentBuilder implements DynamicListFragmentSubcomponent.Factory {
    @Override
    public DynamicListFragmentSubcomponent create(DynamicListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DynamicListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for WorshipFragment, the last one. It rejects null and returns a new subcomponent.
   */
  private final class WorshipFragmentSubcomponentBuilder implements WorshipFragmentSubcomponent.Factory {
    @Override
    public WorshipFragmentSubcomponent create(WorshipFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WorshipFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for one MainActivity injection. It has no fields, so each inject call builds a
   * new fragment dispatcher and a new MainPresenter, while the HttpHelper inside that presenter is
   * the component-wide singleton.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * The activity passed in by the factory is not stored; inject receives it again as its own
     * argument.
     */
    private MainActivitySubcomponentImpl(MainActivity arg0) {}

    /**
     * Returns a Fragment dispatcher over the outer component's full class map, so fragments hosted
     * by this activity resolve to the 13 fragment factories. The activity keys in the same map are
     * never matched by a Fragment-typed dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * A new presenter per call. Its HttpHelper is set before it is returned, so the activity never
     * receives a presenter without one.
     */
    private MainPresenter presenter() {
      return injectHttpHelper(MainPresenter_Factory.newPresenter());
    }

    /**
     * The public entry point. It delegates to injectActivity, which also returns the instance for
     * internal chaining.
     */
    @Override
    public void inject(MainActivity arg0) {
      injectActivity(arg0);
    }

    /**
     * Reads httpHelperProvider on each call. After the first read it returns the cached helper, so
     * every presenter shares one.
     */
    private MainPresenter injectHttpHelper(MainPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * Sets the fragment dispatcher first and the presenter second, both during one inject call.
     * Code that runs after inject returns can rely on both being set.
     */
    private MainActivity injectActivity(MainActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for LoginActivity. The activity gets an EmptyPresenter, while the LoginFragment
   * subcomponent supplies LoginPresenter.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * Even an EmptyPresenter gets the shared HttpHelper injected.
     */
    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * Same order as the other activities: fragment dispatcher, then presenter.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ReleaseNewsActivity. It supplies an EmptyPresenter, not ReleaseNewsPresenter.
   */
  private final class ReleaseNewsActivitySubcomponentImpl implements ReleaseNewsActivitySubcomponent {
    private ReleaseNewsActivitySubcomponentImpl(ReleaseNewsActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(ReleaseNewsActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private ReleaseNewsActivity injectActivity(ReleaseNewsActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for EditorTextActivity, with an EmptyPresenter carrying the shared helper.
   */
  private final class EditorTextActivitySubcomponentImpl implements EditorTextActivitySubcomponent {
    private EditorTextActivitySubcomponentImpl(EditorTextActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(EditorTextActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private EditorTextActivity injectActivity(EditorTextActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PreviewNewsActivity. Its presenter is a ReleaseNewsPresenter, the same type
   * that is named after the release screen.
   */
  private final class PreviewNewsActivitySubcomponentImpl implements PreviewNewsActivitySubcomponent {
    private PreviewNewsActivitySubcomponentImpl(PreviewNewsActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * A new ReleaseNewsPresenter per injection. It is not shared with any other preview or release
     * screen instance.
     */
    private ReleaseNewsPresenter presenter() {
      return injectHttpHelper(ReleaseNewsPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(PreviewNewsActivity arg0) {
      injectActivity(arg0);
    }

    private ReleaseNewsPresenter injectHttpHelper(ReleaseNewsPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private PreviewNewsActivity injectActivity(PreviewNewsActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NewsDetailActivity, which supplies NewsDetailPresenter.
   */
  private final class NewsDetailActivitySubcomponentImpl implements NewsDetailActivitySubcomponent {
    private NewsDetailActivitySubcomponentImpl(NewsDetailActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private NewsDetailPresenter presenter() {
      return injectHttpHelper(NewsDetailPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(NewsDetailActivity arg0) {
      injectActivity(arg0);
    }

    private NewsDetailPresenter injectHttpHelper(NewsDetailPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * Each inject gives this activity a new fragment dispatcher and a new NewsDetailPresenter.
     */
    private NewsDetailActivity injectActivity(NewsDetailActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PhotoActivity, with an EmptyPresenter.
   */
  private final class PhotoActivitySubcomponentImpl implements PhotoActivitySubcomponent {
    private PhotoActivitySubcomponentImpl(PhotoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(PhotoActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private PhotoActivity injectActivity(PhotoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NewsCommentActivity, which supplies NewsCommentPresenter.
   */
  private final class NewsCommentActivitySubcomponentImpl implements NewsCommentActivitySubcomponent {
    private NewsCommentActivitySubcomponentImpl(NewsCommentActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private NewsCommentPresenter presenter() {
      return injectHttpHelper(NewsCommentPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(NewsCommentActivity arg0) {
      injectActivity(arg0);
    }

    private NewsCommentPresenter injectHttpHelper(NewsCommentPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private NewsCommentActivity injectActivity(NewsCommentActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for CreateFamilyActivity, which supplies CreateFamilyPresenter.
   */
  private final class CreateFamilyActivitySubcomponentImpl implements CreateFamilyActivitySubcomponent {
    private CreateFamilyActivitySubcomponentImpl(CreateFamilyActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private CreateFamilyPresenter presenter() {
      return injectHttpHelper(CreateFamilyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(CreateFamilyActivity arg0) {
      injectActivity(arg0);
    }

    private CreateFamilyPresenter injectHttpHelper(CreateFamilyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private CreateFamilyActivity injectActivity(CreateFamilyActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PublishDynamicActivity, which supplies PublishDynamicPresenter.
   */
  private final class PublishDynamicActivitySubcomponentImpl implements PublishDynamicActivitySubcomponent {
    private PublishDynamicActivitySubcomponentImpl(PublishDynamicActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private PublishDynamicPresenter presenter() {
      return injectHttpHelper(PublishDynamicPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(PublishDynamicActivity arg0) {
      injectActivity(arg0);
    }

    private PublishDynamicPresenter injectHttpHelper(PublishDynamicPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private PublishDynamicActivity injectActivity(PublishDynamicActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ProvinceListActivity, which supplies ProvinceListPresenter.
   */
  private final class ProvinceListActivitySubcomponentImpl implements ProvinceListActivitySubcomponent {
    private ProvinceListActivitySubcomponentImpl(ProvinceListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private ProvinceListPresenter presenter() {
      return injectHttpHelper(ProvinceListPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(ProvinceListActivity arg0) {
      injectActivity(arg0);
    }

    private ProvinceListPresenter injectHttpHelper(ProvinceListPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private ProvinceListActivity injectActivity(ProvinceListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for CityListActivity. It supplies an EmptyPresenter, unlike ProvinceListActivity.
   */
  private final class CityListActivitySubcomponentImpl implements CityListActivitySubcomponent {
    private CityListActivitySubcomponentImpl(CityListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(CityListActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private CityListActivity injectActivity(CityListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyMapActivity, with an EmptyPresenter. FamilyMapFragment is the one that
   * gets FamilyMapPresenter.
   */
  private final class FamilyMapActivitySubcomponentImpl implements FamilyMapActivitySubcomponent {
    private FamilyMapActivitySubcomponentImpl(FamilyMapActivity arg0) {}

    /**
     * The dispatcher handed to this activity covers FamilyMapFragment as well, through that
     * fragment's key in the shared map.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyMapActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyMapActivity injectActivity(FamilyMapActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NewsSearchActivity, which supplies NewsSearchPresenter.
   */
  private final class NewsSearchActivitySubcomponentImpl implements NewsSearchActivitySubcomponent {
    private NewsSearchActivitySubcomponentImpl(NewsSearchActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private NewsSearchPresenter presenter() {
      return injectHttpHelper(NewsSearchPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(NewsSearchActivity arg0) {
      injectActivity(arg0);
    }

    private NewsSearchPresenter injectHttpHelper(NewsSearchPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private NewsSearchActivity injectActivity(NewsSearchActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ApplyToJoinActivity, which supplies ApplyToJoinPresenter.
   */
  private final class ApplyToJoinActivitySubcomponentImpl implements ApplyToJoinActivitySubcomponent {
    private ApplyToJoinActivitySubcomponentImpl(ApplyToJoinActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private ApplyToJoinPresenter presenter() {
      return injectHttpHelper(ApplyToJoinPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(ApplyToJoinActivity arg0) {
      injectActivity(arg0);
    }

    private ApplyToJoinPresenter injectHttpHelper(ApplyToJoinPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private ApplyToJoinActivity injectActivity(ApplyToJoinActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AddSIBActivity, which supplies AddSIBPresenter.
   */
  private final class AddSIBActivitySubcomponentImpl implements AddSIBActivitySubcomponent {
    private AddSIBActivitySubcomponentImpl(AddSIBActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private AddSIBPresenter presenter() {
      return injectHttpHelper(AddSIBPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(AddSIBActivity arg0) {
      injectActivity(arg0);
    }

    private AddSIBPresenter injectHttpHelper(AddSIBPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AddSIBActivity injectActivity(AddSIBActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for CreateFamilyTreeActivity, with an EmptyPresenter.
   */
  private final class CreateFamilyTreeActivitySubcomponentImpl implements CreateFamilyTreeActivitySubcomponent {
    private CreateFamilyTreeActivitySubcomponentImpl(CreateFamilyTreeActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(CreateFamilyTreeActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private CreateFamilyTreeActivity injectActivity(CreateFamilyTreeActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AdminQueryUserActivity, which supplies AdminQueryUserPresenter.
   */
  private final class AdminQueryUserActivitySubcomponentImpl implements AdminQueryUserActivitySubcomponent {
    private AdminQueryUserActivitySubcomponentImpl(AdminQueryUserActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private AdminQueryUserPresenter presenter() {
      return injectHttpHelper(AdminQueryUserPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(AdminQueryUserActivity arg0) {
      injectActivity(arg0);
    }

    private AdminQueryUserPresenter injectHttpHelper(AdminQueryUserPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AdminQueryUserActivity injectActivity(AdminQueryUserActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MemberEditActivity. Its presenter type is MemberPresenter.
   */
  private final class MemberEditActivitySubcomponentImpl implements MemberEditActivitySubcomponent {
    private MemberEditActivitySubcomponentImpl(MemberEditActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * Uses MemberPresenterFactory, without an underscore, as its source of new presenters.
     */
    private MemberPresenter presenter() {
      return injectHttpHelper(MemberPresenterFactory.newPresenter());
    }

    @Override
    public void inject(MemberEditActivity arg0) {
      injectActivity(arg0);
    }

    private MemberPresenter injectHttpHelper(MemberPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MemberEditActivity injectActivity(MemberEditActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AddStoryActivity, which supplies AddStoryPresenter.
   */
  private final class AddStoryActivitySubcomponentImpl implements AddStoryActivitySubcomponent {
    private AddStoryActivitySubcomponentImpl(AddStoryActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private AddStoryPresenter presenter() {
      return injectHttpHelper(AddStoryPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(AddStoryActivity arg0) {
      injectActivity(arg0);
    }

    private AddStoryPresenter injectHttpHelper(AddStoryPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AddStoryActivity injectActivity(AddStoryActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for StoryDetailActivity, with an EmptyPresenter.
   */
  private final class StoryDetailActivitySubcomponentImpl implements StoryDetailActivitySubcomponent {
    private StoryDetailActivitySubcomponentImpl(StoryDetailActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(StoryDetailActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private StoryDetailActivity injectActivity(StoryDetailActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for InviteFriendActivity, which supplies InviteFriendPresenter.
   */
  private final class InviteFriendActivitySubcomponentImpl implements InviteFriendActivitySubcomponent {
    private InviteFriendActivitySubcomponentImpl(InviteFriendActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private InviteFriendPresenter presenter() {
      return injectHttpHelper(InviteFriendPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(InviteFriendActivity arg0) {
      injectActivity(arg0);
    }

    private InviteFriendPresenter injectHttpHelper(InviteFriendPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private InviteFriendActivity injectActivity(InviteFriendActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ContactsInfoActivity, which supplies ContactsInfoPresenter.
   */
  private final class ContactsInfoActivitySubcomponentImpl implements ContactsInfoActivitySubcomponent {
    private ContactsInfoActivitySubcomponentImpl(ContactsInfoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private ContactsInfoPresenter presenter() {
      return injectHttpHelper(ContactsInfoPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(ContactsInfoActivity arg0) {
      injectActivity(arg0);
    }

    private ContactsInfoPresenter injectHttpHelper(ContactsInfoPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private ContactsInfoActivity injectActivity(ContactsInfoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for CountryCodeActivity, which supplies CountryCodePresenter.
   */
  private final class CountryCodeActivitySubcomponentImpl implements CountryCodeActivitySubcomponent {
    private CountryCodeActivitySubcomponentImpl(CountryCodeActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private CountryCodePresenter presenter() {
      return injectHttpHelper(CountryCodePresenter_Factory.newPresenter());
    }

    @Override
    public void inject(CountryCodeActivity arg0) {
      injectActivity(arg0);
    }

    private CountryCodePresenter injectHttpHelper(CountryCodePresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private CountryCodeActivity injectActivity(CountryCodeActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for InviteListActivity, which supplies InviteListPresenter.
   */
  private final class InviteListActivitySubcomponentImpl implements InviteListActivitySubcomponent {
    private InviteListActivitySubcomponentImpl(InviteListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private InviteListPresenter presenter() {
      return injectHttpHelper(InviteListPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(InviteListActivity arg0) {
      injectActivity(arg0);
    }

    private InviteListPresenter injectHttpHelper(InviteListPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private InviteListActivity injectActivity(InviteListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MyInfoActivity, which supplies MyInfoPresenter.
   */
  private final class MyInfoActivitySubcomponentImpl implements MyInfoActivitySubcomponent {
    private MyInfoActivitySubcomponentImpl(MyInfoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private MyInfoPresenter presenter() {
      return injectHttpHelper(MyInfoPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(MyInfoActivity arg0) {
      injectActivity(arg0);
    }

    private MyInfoPresenter injectHttpHelper(MyInfoPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MyInfoActivity injectActivity(MyInfoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyTreeManagerActivity, which supplies TreeManagerPresenter.
   */
  private final class FamilyTreeManagerActivitySubcomponentImpl implements FamilyTreeManagerActivitySubcomponent {
    private FamilyTreeManagerActivitySubcomponentImpl(FamilyTreeManagerActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * Each call makes a separate TreeManagerPresenter, so this screen and FamilyTreeListActivity
     * never share a presenter instance, even though the type is the same.
     */
    private TreeManagerPresenter presenter() {
      return injectHttpHelper(TreeManagerPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyTreeManagerActivity arg0) {
      injectActivity(arg0);
    }

    private TreeManagerPresenter injectHttpHelper(TreeManagerPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyTreeManagerActivity injectActivity(FamilyTreeManagerActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DynamicInfoActivity, which supplies DynamicInfoPresenter.
   */
  private final class DynamicInfoActivitySubcomponentImpl implements DynamicInfoActivitySubcomponent {
    private DynamicInfoActivitySubcomponentImpl(DynamicInfoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private DynamicInfoPresenter presenter() {
      return injectHttpHelper(DynamicInfoPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(DynamicInfoActivity arg0) {
      injectActivity(arg0);
    }

    private DynamicInfoPresenter injectHttpHelper(DynamicInfoPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private DynamicInfoActivity injectActivity(DynamicInfoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NormalPlayVideoActivity, with an EmptyPresenter.
   */
  private final class NormalPlayVideoActivitySubcomponentImpl implements NormalPlayVideoActivitySubcomponent {
    private NormalPlayVideoActivitySubcomponentImpl(NormalPlayVideoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(NormalPlayVideoActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private NormalPlayVideoActivity injectActivity(NormalPlayVideoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyPermissionActivity, which supplies FamilyPermissionPresenter.
   */
  private final class FamilyPermissionActivitySubcomponentImpl implements FamilyPermissionActivitySubcomponent {
    private FamilyPermissionActivitySubcomponentImpl(FamilyPermissionActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private FamilyPermissionPresenter presenter() {
      return injectHttpHelper(FamilyPermissionPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyPermissionActivity arg0) {
      injectActivity(arg0);
    }

    private FamilyPermissionPresenter injectHttpHelper(FamilyPermissionPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyPermissionActivity injectActivity(FamilyPermissionActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyTreeListActivity. It also supplies TreeManagerPresenter, not
   * FamilyTreeListPresenter, which goes to FamilyTreeListFragment.
   */
  private final class FamilyTreeListActivitySubcomponentImpl implements FamilyTreeListActivitySubcomponent {
    private FamilyTreeListActivitySubcomponentImpl(FamilyTreeListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private TreeManagerPresenter presenter() {
      return injectHttpHelper(TreeManagerPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyTreeListActivity arg0) {
      injectActivity(arg0);
    }

    private TreeManagerPresenter injectHttpHelper(TreeManagerPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyTreeListActivity injectActivity(FamilyTreeListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DonateActivity, which supplies DonatePresenter.
   */
  private final class DonateActivitySubcomponentImpl implements DonateActivitySubcomponent {
    private DonateActivitySubcomponentImpl(DonateActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private DonatePresenter presenter() {
      return injectHttpHelper(DonatePresenter_Factory.newPresenter());
    }

    @Override
    public void inject(DonateActivity arg0) {
      injectActivity(arg0);
    }

    private DonatePresenter injectHttpHelper(DonatePresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private DonateActivity injectActivity(DonateActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyMoneyChangActivity, which supplies FamilyMoneyChangPresenter.
   */
  private final class FamilyMoneyChangActivitySubcomponentImpl implements FamilyMoneyChangActivitySubcomponent {
    private FamilyMoneyChangActivitySubcomponentImpl(FamilyMoneyChangActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private FamilyMoneyChangPresenter presenter() {
      return injectHttpHelper(FamilyMoneyChangPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyMoneyChangActivity arg0) {
      injectActivity(arg0);
    }

    private FamilyMoneyChangPresenter injectHttpHelper(FamilyMoneyChangPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyMoneyChangActivity injectActivity(FamilyMoneyChangActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for EditInfoActivity, which supplies EditInfoPresenter.
   */
  private final class EditInfoActivitySubcomponentImpl implements EditInfoActivitySubcomponent {
    private EditInfoActivitySubcomponentImpl(EditInfoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EditInfoPresenter presenter() {
      return injectHttpHelper(EditInfoPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(EditInfoActivity arg0) {
      injectActivity(arg0);
    }

    private EditInfoPresenter injectHttpHelper(EditInfoPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private EditInfoActivity injectActivity(EditInfoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for EditTextActivity, with an EmptyPresenter.
   */
  private final class EditTextActivitySubcomponentImpl implements EditTextActivitySubcomponent {
    private EditTextActivitySubcomponentImpl(EditTextActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(EditTextActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private EditTextActivity injectActivity(EditTextActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AddFragmentActivity, with an EmptyPresenter.
   */
  private final class AddFragmentActivitySubcomponentImpl implements AddFragmentActivitySubcomponent {
    private AddFragmentActivitySubcomponentImpl(AddFragmentActivity arg0) {}

    /**
     * The fragment dispatcher built here is the same kind every activity gets, so
     * AddFragmentActivity has no fragment wiring of its own.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(AddFragmentActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AddFragmentActivity injectActivity(AddFragmentActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilySituationActivity, which supplies FamilySituationPresenter.
   */
  private final class FamilySituationActivitySubcomponentImpl implements FamilySituationActivitySubcomponent {
    private FamilySituationActivitySubcomponentImpl(FamilySituationActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private FamilySituationPresenter presenter() {
      return injectHttpHelper(FamilySituationPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilySituationActivity arg0) {
      injectActivity(arg0);
    }

    private FamilySituationPresenter injectHttpHelper(FamilySituationPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilySituationActivity injectActivity(FamilySituationActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MemberDonateActivity, which supplies MemberDonatePresenter through
   * MemberDonatePresenterFactory.
   */
  private final class MemberDonateActivitySubcomponentImpl implements MemberDonateActivitySubcomponent {
    private MemberDonateActivitySubcomponentImpl(MemberDonateActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private MemberDonatePresenter presenter() {
      return injectHttpHelper(MemberDonatePresenterFactory.newPresenter());
    }

    @Override
    public void inject(MemberDonateActivity arg0) {
      injectActivity(arg0);
    }

    private MemberDonatePresenter injectHttpHelper(MemberDonatePresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MemberDonateActivity injectActivity(MemberDonateActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyMemberListActivity. Its presenter is a FamilyPermissionPresenter, the
   * type FamilyPermissionActivity also receives.
   */
  private final class FamilyMemberListActivitySubcomponentImpl implements FamilyMemberListActivitySubcomponent {
    private FamilyMemberListActivitySubcomponentImpl(FamilyMemberListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    /**
     * A new FamilyPermissionPresenter per injection, never the one given to
     * FamilyPermissionActivity.
     */
    private FamilyPermissionPresenter presenter() {
      return injectHttpHelper(FamilyPermissionPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyMemberListActivity arg0) {
      injectActivity(arg0);
    }

    private FamilyPermissionPresenter injectHttpHelper(FamilyPermissionPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyMemberListActivity injectActivity(FamilyMemberListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AddContactActivity, which supplies AddContactPresenter through
   * AddContactPresenterFactory.
   */
  private final class AddContactActivitySubcomponentImpl implements AddContactActivitySubcomponent {
    private AddContactActivitySubcomponentImpl(AddContactActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private AddContactPresenter presenter() {
      return injectHttpHelper(AddContactPresenterFactory.newPresenter());
    }

    @Override
    public void inject(AddContactActivity arg0) {
      injectActivity(arg0);
    }

    private AddContactPresenter injectHttpHelper(AddContactPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AddContactActivity injectActivity(AddContactActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SplashActivity, with an EmptyPresenter.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private SplashActivity injectActivity(SplashActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for GuideActivity, with an EmptyPresenter.
   */
  private final class GuideActivitySubcomponentImpl implements GuideActivitySubcomponent {
    private GuideActivitySubcomponentImpl(GuideActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(GuideActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private GuideActivity injectActivity(GuideActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SetPasswordActivity, which supplies SetPasswordPresenter.
   */
  private final class SetPasswordActivitySubcomponentImpl implements SetPasswordActivitySubcomponent {
    private SetPasswordActivitySubcomponentImpl(SetPasswordActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private SetPasswordPresenter presenter() {
      return injectHttpHelper(SetPasswordPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(SetPasswordActivity arg0) {
      injectActivity(arg0);
    }

    private SetPasswordPresenter injectHttpHelper(SetPasswordPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private SetPasswordActivity injectActivity(SetPasswordActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for WebActivity, with an EmptyPresenter.
   */
  private final class WebActivitySubcomponentImpl implements WebActivitySubcomponent {
    private WebActivitySubcomponentImpl(WebActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(WebActivity arg0) {
      injectActivity(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private WebActivity injectActivity(WebActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ApplyListActivity, which supplies ApplyListPresenter.
   */
  private final class ApplyListActivitySubcomponentImpl implements ApplyListActivitySubcomponent {
    private ApplyListActivitySubcomponentImpl(ApplyListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private ApplyListPresenter presenter() {
      return injectHttpHelper(ApplyListPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(ApplyListActivity arg0) {
      injectActivity(arg0);
    }

    private ApplyListPresenter injectHttpHelper(ApplyListPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private ApplyListActivity injectActivity(ApplyListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for BindUserActivity, which supplies BindUserPresenter.
   */
  private final class BindUserActivitySubcomponentImpl implements BindUserActivitySubcomponent {
    private BindUserActivitySubcomponentImpl(BindUserActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private BindUserPresenter presenter() {
      return injectHttpHelper(BindUserPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(BindUserActivity arg0) {
      injectActivity(arg0);
    }

    private BindUserPresenter injectHttpHelper(BindUserPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private BindUserActivity injectActivity(BindUserActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MyFriendCircleActivity, which supplies MyFriendCirclePresenter.
   */
  private final class MyFriendCircleActivitySubcomponentImpl implements MyFriendCircleActivitySubcomponent {
    private MyFriendCircleActivitySubcomponentImpl(MyFriendCircleActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private MyFriendCirclePresenter presenter() {
      return injectHttpHelper(MyFriendCirclePresenter_Factory.newPresenter());
    }

    @Override
    public void inject(MyFriendCircleActivity arg0) {
      injectActivity(arg0);
    }

    private MyFriendCirclePresenter injectHttpHelper(MyFriendCirclePresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MyFriendCircleActivity injectActivity(MyFriendCircleActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MemorialHallActivity, which supplies MemorialHallPresenter through
   * MemorialHallPresenterFactory.
   */
  private final class MemorialHallActivitySubcomponentImpl implements MemorialHallActivitySubcomponent {
    private MemorialHallActivitySubcomponentImpl(MemorialHallActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private MemorialHallPresenter presenter() {
      return injectHttpHelper(MemorialHallPresenterFactory.newPresenter());
    }

    @Override
    public void inject(MemorialHallActivity arg0) {
      injectActivity(arg0);
    }

    private MemorialHallPresenter injectHttpHelper(MemorialHallPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MemorialHallActivity injectActivity(MemorialHallActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PublishMemorialActivity, which supplies PublishMemorialPresenter.
   */
  private final class PublishMemorialActivitySubcomponentImpl implements PublishMemorialActivitySubcomponent {
    private PublishMemorialActivitySubcomponentImpl(PublishMemorialActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private PublishMemorialPresenter presenter() {
      return injectHttpHelper(PublishMemorialPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(PublishMemorialActivity arg0) {
      injectActivity(arg0);
    }

    private PublishMemorialPresenter injectHttpHelper(PublishMemorialPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private PublishMemorialActivity injectActivity(PublishMemorialActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for AnniListActivity, which supplies AnniListPresenter.
   */
  private final class AnniListActivitySubcomponentImpl implements AnniListActivitySubcomponent {
    private AnniListActivitySubcomponentImpl(AnniListActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private AnniListPresenter presenter() {
      return injectHttpHelper(AnniListPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(AnniListActivity arg0) {
      injectActivity(arg0);
    }

    private AnniListPresenter injectHttpHelper(AnniListPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private AnniListActivity injectActivity(AnniListActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SearchAnniActivity, which supplies SearchAnniPresenter.
   */
  private final class SearchAnniActivitySubcomponentImpl implements SearchAnniActivitySubcomponent {
    private SearchAnniActivitySubcomponentImpl(SearchAnniActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private SearchAnniPresenter presenter() {
      return injectHttpHelper(SearchAnniPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(SearchAnniActivity arg0) {
      injectActivity(arg0);
    }

    private SearchAnniPresenter injectHttpHelper(SearchAnniPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private SearchAnniActivity injectActivity(SearchAnniActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MemorialHallInfoActivity, the last activity subcomponent. It supplies
   * MemorialHallInfoPresenter through MemorialHallInfoPresenterFactory.
   */
  private final class MemorialHallInfoActivitySubcomponentImpl implements MemorialHallInfoActivitySubcomponent {
    private MemorialHallInfoActivitySubcomponentImpl(MemorialHallInfoActivity arg0) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(mapOfActivityInjectors(), Collections.emptyMap());
    }

    private MemorialHallInfoPresenter presenter() {
      return injectHttpHelper(MemorialHallInfoPresenterFactory.newPresenter());
    }

    @Override
    public void inject(MemorialHallInfoActivity arg0) {
      injectActivity(arg0);
    }

    private MemorialHallInfoPresenter injectHttpHelper(MemorialHallInfoPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MemorialHallInfoActivity injectActivity(MemorialHallInfoActivity instance) {
      ActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      ActivityInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * The fragment subcomponents start here. They build no fragment dispatcher and set only a
   * presenter, so this code wires nothing for fragments nested inside them. This one supplies an
   * EmptyPresenter to FamilyNewsFragment.
   */
  private final class FamilyNewsFragmentSubcomponentImpl implements FamilyNewsFragmentSubcomponent {
    private FamilyNewsFragmentSubcomponentImpl(FamilyNewsFragment arg0) {}

    /**
     * A new EmptyPresenter per injection, with the shared HttpHelper already set.
     */
    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyNewsFragment arg0) {
      injectFragment(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * Sets only the presenter, through FragmentInjector instead of ActivityInjector.
     */
    private FamilyNewsFragment injectFragment(FamilyNewsFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NewsFragment, which supplies NewsPresenter.
   */
  private final class NewsFragmentSubcomponentImpl implements NewsFragmentSubcomponent {
    private NewsFragmentSubcomponentImpl(NewsFragment arg0) {}

    private NewsPresenter presenter() {
      return injectHttpHelper(NewsPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(NewsFragment arg0) {
      injectFragment(arg0);
    }

    private NewsPresenter injectHttpHelper(NewsPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * A single step: the presenter is the only thing injected into the fragment.
     */
    private NewsFragment injectFragment(NewsFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for LoginFragment, which supplies LoginPresenter. The hosting LoginActivity gets
   * an EmptyPresenter.
   */
  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment arg0) {}

    private LoginPresenter presenter() {
      return injectHttpHelper(LoginPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectFragment(arg0);
    }

    private LoginPresenter injectHttpHelper(LoginPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private LoginFragment injectFragment(LoginFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for RegisterFragment, which supplies RegisterPresenter.
   */
  private final class RegisterFragmentSubcomponentImpl implements RegisterFragmentSubcomponent {
    private RegisterFragmentSubcomponentImpl(RegisterFragment arg0) {}

    private RegisterPresenter presenter() {
      return injectHttpHelper(RegisterPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(RegisterFragment arg0) {
      injectFragment(arg0);
    }

    private RegisterPresenter injectHttpHelper(RegisterPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private RegisterFragment injectFragment(RegisterFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyMapFragment, which supplies FamilyMapPresenter.
   */
  private final class FamilyMapFragmentSubcomponentImpl implements FamilyMapFragmentSubcomponent {
    private FamilyMapFragmentSubcomponentImpl(FamilyMapFragment arg0) {}

    private FamilyMapPresenter presenter() {
      return injectHttpHelper(FamilyMapPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyMapFragment arg0) {
      injectFragment(arg0);
    }

    private FamilyMapPresenter injectHttpHelper(FamilyMapPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyMapFragment injectFragment(FamilyMapFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for InjectableFragment, with an EmptyPresenter. It matches only that exact
   * fragment class.
   */
  private final class InjectableFragmentSubcomponentImpl implements InjectableFragmentSubcomponent {
    private InjectableFragmentSubcomponentImpl(InjectableFragment arg0) {}

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(InjectableFragment arg0) {
      injectFragment(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private InjectableFragment injectFragment(InjectableFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MyFamilyFragment, with an EmptyPresenter.
   */
  private final class MyFamilyFragmentSubcomponentImpl implements MyFamilyFragmentSubcomponent {
    private MyFamilyFragmentSubcomponentImpl(MyFamilyFragment arg0) {}

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(MyFamilyFragment arg0) {
      injectFragment(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private MyFamilyFragment injectFragment(MyFamilyFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SettingFragment, which supplies SettingPresenter.
   */
  private final class SettingFragmentSubcomponentImpl implements SettingFragmentSubcomponent {
    private SettingFragmentSubcomponentImpl(SettingFragment arg0) {}

    private SettingPresenter presenter() {
      return injectHttpHelper(SettingPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(SettingFragment arg0) {
      injectFragment(arg0);
    }

    private SettingPresenter injectHttpHelper(SettingPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private SettingFragment injectFragment(SettingFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DynamicFragment, which supplies DynamicPresenter.
   */
  private final class DynamicFragmentSubcomponentImpl implements DynamicFragmentSubcomponent {
    private DynamicFragmentSubcomponentImpl(DynamicFragment arg0) {}

    private DynamicPresenter presenter() {
      return injectHttpHelper(DynamicPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(DynamicFragment arg0) {
      injectFragment(arg0);
    }

    private DynamicPresenter injectHttpHelper(DynamicPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private DynamicFragment injectFragment(DynamicFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyTreeFragment, which supplies FamilyTreePresenter.
   */
  private final class FamilyTreeFragmentSubcomponentImpl implements FamilyTreeFragmentSubcomponent {
    private FamilyTreeFragmentSubcomponentImpl(FamilyTreeFragment arg0) {}

    private FamilyTreePresenter presenter() {
      return injectHttpHelper(FamilyTreePresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyTreeFragment arg0) {
      injectFragment(arg0);
    }

    private FamilyTreePresenter injectHttpHelper(FamilyTreePresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyTreeFragment injectFragment(FamilyTreeFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for FamilyTreeListFragment, which supplies FamilyTreeListPresenter.
   */
  private final class FamilyTreeListFragmentSubcomponentImpl implements FamilyTreeListFragmentSubcomponent {
    private FamilyTreeListFragmentSubcomponentImpl(FamilyTreeListFragment arg0) {}

    private FamilyTreeListPresenter presenter() {
      return injectHttpHelper(FamilyTreeListPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(FamilyTreeListFragment arg0) {
      injectFragment(arg0);
    }

    private FamilyTreeListPresenter injectHttpHelper(FamilyTreeListPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private FamilyTreeListFragment injectFragment(FamilyTreeListFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DynamicListFragment, with an EmptyPresenter. DynamicFragment is the one that
   * gets DynamicPresenter.
   */
  private final class DynamicListFragmentSubcomponentImpl implements DynamicListFragmentSubcomponent {
    private DynamicListFragmentSubcomponentImpl(DynamicListFragment arg0) {}

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(DynamicListFragment arg0) {
      injectFragment(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    private DynamicListFragment injectFragment(DynamicListFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Subcomponent for WorshipFragment, the last entry in the class map. It supplies an
   * EmptyPresenter with the shared helper.
   */
  private final class WorshipFragmentSubcomponentImpl implements WorshipFragmentSubcomponent {
    private WorshipFragmentSubcomponentImpl(WorshipFragment arg0) {}

    private EmptyPresenter presenter() {
      return injectHttpHelper(EmptyPresenter_Factory.newPresenter());
    }

    @Override
    public void inject(WorshipFragment arg0) {
      injectFragment(arg0);
    }

    private EmptyPresenter injectHttpHelper(EmptyPresenter presenter) {
      PresenterInjector.injectHttpHelper(presenter, httpHelperProvider.get());
      return presenter;
    }

    /**
     * Like every fragment subcomponent, it returns the same instance after setting the presenter,
     * and keeps nothing afterwards.
     */
    private WorshipFragment injectFragment(WorshipFragment instance) {
      FragmentInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }
}

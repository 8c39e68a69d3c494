/*
 * Starts each screen of the app with an explicit Intent and passes arguments as extras under the
 * keys msg1 and msg2, which mark position rather than meaning. The receiving activity must read
 * the same key with the same type, so changing a parameter here means changing that screen's
 * reading code too. Methods that take isLogged open the login screen instead when it is false. The
 * ForResult variants use startActivityForResult, so the caller's onActivityResult gets the answer
 * under its request code.
 */
package com.meldarel.family.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meldarel.family.data.bean.BaseReleaseBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.data.bean.UserBean;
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
import com.meldarel.family.ui.activity.StoryDetailActivity;
import com.meldarel.family.ui.activity.WebActivity;

import java.util.ArrayList;

public class NavigationHelper {

    /**
     * Delegates with msg 0, so the login screen always receives 0 under msg1 when no message is
     * wanted.
     */
    public static void openLogin(Context c) {
        openLoginWithMsg(c, 0);
    }

    /**
     * msg is put as an int extra, so the login screen has to read msg1 with an int getter.
     */
    public static void openLoginWithMsg(Context c, int msg) {
        Intent intent = new Intent(c, LoginActivity.class);
        intent.putExtra("msg1", msg);
        c.startActivity(intent);
    }

    /**
     * New-article mode: false goes under msg1 and a null bean under msg2, so the release screen
     * reads msg2 as null.
     */
    public static void openReleaseNews(Context c) {
        openReleaseNewsForEdit(c, false, null);
    }

    /**
     * transferType goes under msg1 and the article under msg2; the receiver tells a fresh article
     * from an edit by these two values.
     */
    public static void openReleaseNewsForEdit(Context c, boolean transferType, NewsDetailBean newsDetailBean) {
        Intent intent = new Intent(c, ReleaseNewsActivity.class);
        intent.putExtra("msg1", transferType);
        intent.putExtra("msg2", newsDetailBean);
        c.startActivity(intent);
    }

    /**
     * des is the starting text. The answer comes back through the caller's onActivityResult with
     * requestCode, so callers need distinct codes to tell it apart from other results.
     */
    public static void openEditorForResult(Activity c, String des, int requestCode) {
        Intent intent = new Intent(c, EditorTextActivity.class);
        intent.putExtra("msg1", des);
        c.startActivityForResult(intent, requestCode);
    }

    /**
     * The key order is the reverse of openReleaseNewsForEdit: here the bean goes under msg1 and
     * the boolean under msg2, so code copied between the two receiving screens must swap the keys.
     */
    public static void openNewsPreview(Context c, boolean transferType, BaseReleaseBean baseReleaseBean) {
        Intent intent = new Intent(c, PreviewNewsActivity.class);
        intent.putExtra("msg1", baseReleaseBean);
        intent.putExtra("msg2", transferType);
        c.startActivity(intent);
    }

    public static void openNewsDetail(Context c, String newsId) {
        Intent intent = new Intent(c, NewsDetailActivity.class);
        intent.putExtra("msg1", newsId);
        c.startActivity(intent);
    }

    public static void openPhoto(Context c, String url) {
        Intent intent = new Intent(c, PhotoActivity.class);
        intent.putExtra("msg1", url);
        c.startActivity(intent);
    }

    public static void openNewsComments(Context c, String mark, NewsDetailBean newsDetailBean) {
        Intent intent = new Intent(c, NewsCommentActivity.class);
        intent.putExtra("msg1", mark);
        intent.putExtra("msg2", newsDetailBean);
        c.startActivity(intent);
    }

    /**
     * When isLogged is false, only the login screen starts. Nothing here remembers the screen that
     * was wanted, so after logging in the user must ask for it again.
     */
    public static void openCreateFamily(Context c, boolean isLogged) {
        if (isLogged) {
            c.startActivity(new Intent(c, CreateFamilyActivity.class));
        } else {
            openLogin(c);
        }
    }

    /**
     * isUser is an int, not a boolean, and it is passed under msg1 unchanged, only on the
     * logged-in path.
     */
    public static void openPublishDynamic(Context c, int isUser, boolean isLogged) {
        if (isLogged) {
            Intent intent = new Intent(c, PublishDynamicActivity.class);
            intent.putExtra("msg1", isUser);
            c.startActivity(intent);
        } else {
            openLogin(c);
        }
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList of a Parcelable type, so MapListBean must
     * stay Parcelable and callers must pass an ArrayList rather than any List.
     */
    public static void openProvinceList(Context context, ArrayList<MapListBean> provinceList) {
        Intent intent = new Intent(context, ProvinceListActivity.class);
        intent.putParcelableArrayListExtra("msg1", provinceList);
        context.startActivity(intent);
    }

    /**
     * Uses the same key and list form as openProvinceList; the city screen reads msg1 as a
     * parcelable array list.
     */
    public static void openCityList(Context context, ArrayList<MapListBean> cityList) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putParcelableArrayListExtra("msg1", cityList);
        context.startActivity(intent);
    }

    /**
     * A single MapListBean goes under msg1, here as one object rather than a list.
     */
    public static void openFamilyMap(Context context, MapListBean mapListBean) {
        Intent intent = new Intent(context, FamilyMapActivity.class);
        intent.putExtra("msg1", mapListBean);
        context.startActivity(intent);
    }

    /**
     * treeId is sent only when the user is logged in; otherwise the login screen opens and treeId
     * is dropped.
     */
    public static void openApplyToJoin(Context context, String treeId, boolean isLogged) {
        if (isLogged) {
            Intent intent = new Intent(context, ApplyToJoinActivity.class);
            intent.putExtra("msg1", treeId);
            context.startActivity(intent);
        } else {
            openLogin(context);
        }
    }

    public static void openNewsSearch(Context context) {
        // Passes no extras, so the search screen gets nothing from here.
        context.startActivity(new Intent(context, NewsSearchActivity.class));
    }

    public static void openAddSibling(Context context, FamilyMember member) {
        Intent intent = new Intent(context, AddSIBActivity.class);
        intent.putExtra("msg1", member);
        context.startActivity(intent);
    }

    public static void openAdminQueryUser(Context context, FamilyMember familyMember, FamilyTreeInfoBean infoBean) {
        Intent intent = new Intent(context, AdminQueryUserActivity.class);
        intent.putExtra("msg1", familyMember);
        intent.putExtra("msg2", infoBean);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity because the result returns to it. The request code is fixed at 0, so that
     * activity's onActivityResult must check for 0, and nothing else it opens for a result should
     * use 0.
     */
    public static void openMemberEdit(Activity context, FamilyMember familyMember, MemberBean memberBean) {
        Intent intent = new Intent(context, MemberEditActivity.class);
        intent.putExtra("msg1", familyMember);
        intent.putExtra("msg2", memberBean);
        context.startActivityForResult(intent, 0);
    }

    /**
     * infoBean and familyMember go under msg1 and msg2. This is the reverse of openAdminQueryUser,
     * which puts the member first.
     */
    public static void openCreateFamilyTree(Context context, FamilyTreeInfoBean infoBean, FamilyMember familyMember) {
        Intent intent = new Intent(context, CreateFamilyTreeActivity.class);
        intent.putExtra("msg1", infoBean);
        intent.putExtra("msg2", familyMember);
        context.startActivity(intent);
    }

    /**
     * The member goes under msg1 and one nested DeedsUserMembersBean under msg2; openStoryDetail
     * sends only that bean, under msg1.
     */
    public static void openAddStory(Context context, FamilyMember familyMember, MemberBean.DeedsUserMembersBean deedsUserMembersBean) {
        Intent intent = new Intent(context, AddStoryActivity.class);
        intent.putExtra("msg1", familyMember);
        intent.putExtra("msg2", deedsUserMembersBean);
        context.startActivity(intent);
    }

    public static void openStoryDetail(Context context, MemberBean.DeedsUserMembersBean deedsUserMembersBean) {
        Intent intent = new Intent(context, StoryDetailActivity.class);
        intent.putExtra("msg1", deedsUserMembersBean);
        context.startActivity(intent);
    }

    /**
     * Passes no extras; the screen's answer comes back through onActivityResult under requestCode.
     */
    public static void openContactsForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, ContactsInfoActivity.class), requestCode);
    }

    /**
     * Follows the same pattern as openContactsForResult: no extras, with the answer returned under
     * requestCode.
     */
    public static void openCountryCodeForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, CountryCodeActivity.class), requestCode);
    }

    public static void openInviteFriend(Context context, FamilyMember familyMember) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra("msg1", familyMember);
        context.startActivity(intent);
    }

    public static void openInviteList(Context context, ArrayList<InviteBean> inviteBeans) {
        Intent intent = new Intent(context, InviteListActivity.class);
        intent.putExtra("msg1", inviteBeans);
        // Both calls write msg1, and the second replaces the first, so the screen receives the
        // list as a parcelable array list.
        intent.putParcelableArrayListExtra("msg1", inviteBeans);
        context.startActivity(intent);
    }

    public static void openApplyList(Context context) {
        context.startActivity(new Intent(context, ApplyListActivity.class));
    }

    public static void openMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void openMyInfo(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    /**
     * Works like openCreateFamily: no extras, and the login screen opens instead when isLogged is
     * false.
     */
    public static void openFamilyTreeManager(Context context, boolean isLogged) {
        if (isLogged) {
            context.startActivity(new Intent(context, FamilyTreeManagerActivity.class));
        } else {
            openLogin(context);
        }
    }

    /**
     * position is an int under msg1 and is sent only on the logged-in path.
     */
    public static void openFamilyTreeList(Context context, boolean isLogged, int position) {
        if (isLogged) {
            Intent intent = new Intent(context, FamilyTreeListActivity.class);
            intent.putExtra("msg1", position);
            context.startActivity(intent);
        } else {
            openLogin(context);
        }
    }

    /**
     * This method and the next four share one shape: a FamilyTreeInfoBean under msg1. Each of
     * those screens therefore reads the tree from the same key.
     */
    public static void openFamilyPermission(Context context, FamilyTreeInfoBean familyTreeInfoBean) {
        Intent intent = new Intent(context, FamilyPermissionActivity.class);
        intent.putExtra("msg1", familyTreeInfoBean);
        context.startActivity(intent);
    }

    public static void openDonate(Context context, FamilyTreeInfoBean familyTreeInfoBean) {
        Intent intent = new Intent(context, DonateActivity.class);
        intent.putExtra("msg1", familyTreeInfoBean);
        context.startActivity(intent);
    }

    public static void openFamilySituation(Context context, FamilyTreeInfoBean familyTreeInfoBean) {
        Intent intent = new Intent(context, FamilySituationActivity.class);
        intent.putExtra("msg1", familyTreeInfoBean);
        context.startActivity(intent);
    }

    public static void openMemberDonate(Context context, FamilyTreeInfoBean familyTreeInfoBean) {
        Intent intent = new Intent(context, MemberDonateActivity.class);
        intent.putExtra("msg1", familyTreeInfoBean);
        context.startActivity(intent);
    }

    public static void openFamilyMemberList(Context context, FamilyTreeInfoBean familyTreeInfoBean) {
        Intent intent = new Intent(context, FamilyMemberListActivity.class);
        intent.putExtra("msg1", familyTreeInfoBean);
        context.startActivity(intent);
    }

    public static void openFamilyMoneyChange(Context context) {
        context.startActivity(new Intent(context, FamilyMoneyChangActivity.class));
    }

    public static void openNormalPlayVideo(Context context, String videoUrl) {
        Intent intent = new Intent(context, NormalPlayVideoActivity.class);
        intent.putExtra("msg1", videoUrl);
        context.startActivity(intent);
    }

    public static void openEditInfo(Context context, UserBean userBean) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("msg1", userBean);
        context.startActivity(intent);
    }

    /**
     * Has the same contract as openEditorForResult, but for EditTextActivity: the starting text
     * goes under msg1 and the answer returns under requestCode.
     */
    public static void openEditTextForResult(Activity context, String describe, int requestCode) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("msg1", describe);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * type is an int under msg1; the values that matter are whichever ones AddFragmentActivity
     * handles.
     */
    public static void openAddFragment(Context context, int type) {
        Intent intent = new Intent(context, AddFragmentActivity.class);
        intent.putExtra("msg1", type);
        context.startActivity(intent);
    }

    public static void openSetPassword(Context context, String phone) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("msg1", phone);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("msg1", url);
        context.startActivity(intent);
    }

    public static void openBindUser(Context context, FamilyMember familyMember) {
        Intent intent = new Intent(context, BindUserActivity.class);
        intent.putExtra("msg1", familyMember);
        context.startActivity(intent);
    }

    public static void openFriendCircle(Context context) {
        context.startActivity(new Intent(context, MyFriendCircleActivity.class));
    }

    /**
     * wallId goes under msg1 as a string, the same single-id shape as openNewsDetail.
     */
    public static void openDynamicInfo(Context context, String wallId) {
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("msg1", wallId);
        context.startActivity(intent);
    }

    public static void openPublishMemorial(Context context) {
        context.startActivity(new Intent(context, PublishMemorialActivity.class));
    }

    public static void openMemorialHall(Context context) {
        context.startActivity(new Intent(context, MemorialHallActivity.class));
    }

    /**
     * type goes under msg1 as an int, as in openAddFragment.
     */
    public static void openAnniList(Context context, int type) {
        Intent intent = new Intent(context, AnniListActivity.class);
        intent.putExtra("msg1", type);
        context.startActivity(intent);
    }

    /**
     * Both arguments are Strings, with anniId under msg1 and treeId under msg2. Passing them in
     * the wrong order would swap the keys with no type error.
     */
    public static void openMemorialHallInfo(Context context, String anniId, String treeId) {
        Intent intent = new Intent(context, MemorialHallInfoActivity.class);
        intent.putExtra("msg1", anniId);
        intent.putExtra("msg2", treeId);
        context.startActivity(intent);
    }

    public static void openSearchAnni(Context context) {
        context.startActivity(new Intent(context, SearchAnniActivity.class));
    }

    /**
     * Uses the same gate as the other isLogged methods with the branches the other way round:
     * false opens login, and true opens a new article through openReleaseNews.
     */
    public static void navigateLoginOrRelease(Context c, boolean isLogged) {
        if (!isLogged) {
            openLogin(c);
        } else {
            openReleaseNews(c);
        }
    }
}

package com.meldarel.family.data.api;

import com.meldarel.family.data.bean.AnniMusicBean;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.ApplyBean;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.BindUserBean;
import com.meldarel.family.data.bean.DonateListBean;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.FamilyInfoBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.bean.LoginBean;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.MemorialHallBean;
import com.meldarel.family.data.bean.MemorialHallInfoBean;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.data.bean.OneAboutBean;
import com.meldarel.family.data.bean.RegisterBean;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.bean.VersionBean;
import com.meldarel.family.data.bean.WechatPayBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * This is the network contract of the data layer. Every call except downloadApk returns an
 * Observable of BaseBean, which carries a server code and message beside the payload. HttpImpl
 * forwards each argument to HttpApi by position. Reordering or inserting a parameter here
 * therefore changes which value lands in which request field, even when the names still look
 * right.
 */
public interface HttpHelper {

    Observable<BaseBean<String>> getCaptcha(String phone, String type);

    Observable<BaseBean<UserBean>> getUser(String genId);

    Observable<BaseBean<RegisterBean>> userRegister(String phone, String pass, String code, String type, String userName);

    Observable<BaseBean<LoginBean>> userLogin(String phone, String pass, String type);

    Observable<BaseBean<String>> getOss(String fileName);

    Observable<BaseBean<Object>> putNews(String newsId, String title, String mess, String photo, String userId, String genId);

    /**
     * currPage and pageSize are sent as given. Nothing here rejects zero or negative values.
     */
    Observable<BaseBean<NewsBean>> showNews(int currPage, int pageSize, String telephone);

    Observable<BaseBean<NewsBean>> searchNews(int currPage, int pageSize, String id);

    Observable<BaseBean<Object>> backCaptcha(String phone, String number, String pass, String type);

    Observable<BaseBean<NewsDetailBean>> newsDetail(String id);

    Observable<BaseBean<NewsCommentBean>> comment(String genId, String newsId, String partId, String content);

    Observable<BaseBean<List<NewsCommentBean>>> getComment(String id, String contentsId, int type);

    Observable<BaseBean<Object>> newsZan(String zan, String id, String newsId, String isLike);

    Observable<BaseBean<Object>> newsRemove(String id, String newsId);

    Observable<BaseBean<Object>> updateNews(String newsId, String title, String message, String photo, String newsNewsId, String id, String isHot);

    Observable<BaseBean<Object>> createFamily(String id, String families, int privates, String surname);

    Observable<BaseBean<List<MapListBean>>> selAllFamily();

    Observable<BaseBean<Object>> applyFamily(String id, String adminId, String families, String name, String phone, String location);

    Observable<BaseBean<List<FamilyTreeInfoBean>>> selFamily(String id);

    Observable<BaseBean<FamilyMember>> selectFamily(String memberId, String id, String number);

    Observable<BaseBean<Object>> addRela(String memberId, String oldMemberId, String id, String identity, String relationship, String sex, String time, String name, String phone);

    Observable<BaseBean<MemberBean>> getMemberInfo(String id, String memberId);

    Observable<BaseBean<Object>> updFamilyMemberInfo(String id, String memberId, int sex, String userName, String time, String deathTime, String telephone, String address, String photo, String resume, int cellphone);

    Observable<BaseBean<Object>> insertDeeds(String userId, String familyId, String detailedName, String deeds, String desc, String time, String location, int labelSpecial, String photos);

    Observable<BaseBean<Object>> deleteDeeds(String familyId, String deedsId);

    Observable<BaseBean<String>> inviteJoin(String id, String adminId, String memberId, String content, String userName, String sex);

    Observable<BaseBean<Object>> delMember(String id, String memberId, String adminId);

    Observable<BaseBean<List<InviteBean>>> selInvite(String userId, String userTel);

    Observable<BaseBean<List<ApplyBean>>> familySelInvite(String familyId, int disposes);

    Observable<BaseBean<Object>> joinFamily(String familyId, String userId, int type);

    Observable<BaseBean<WechatPayBean>> wechatMemberPay(String id, String mineId);

    Observable<BaseBean<String>> aliPayMemberInfo(String genId, String memberId);

    Observable<BaseBean<Object>> outFamily(String id, String memberId);

    Observable<BaseBean<Object>> publish(String id, String content, String good, String content2, int anonymous);

    Observable<BaseBean<Object>> familyJoinFamily(String familyId, String name, String phone, int sex);

    Observable<BaseBean<List<DynamicBean>>> selectAll(String id, int currPage, int pageSize, int freId);

    Observable<BaseBean<DynamicBean>> commentTopic(String familyId, String content, String userId, String sonscript, String topicId);

    Observable<BaseBean<Object>> deleteTopic(String familyId, String topicId);

    Observable<BaseBean<DynamicBean>> deleteComment(String familyId, String content, String pageId);

    Observable<BaseBean<DynamicBean>> zanTopic(String familyId, String oldUserId, String newUserId);

    Observable<BaseBean<DynamicBean>> selectOne(String id, String pageId);

    Observable<BaseBean<List<FamilyInfoBean>>> selRole(String memberId, String userId);

    Observable<BaseBean<List<ApplyBean>>> adminApply(String id);

    Observable<BaseBean<FamilyInfoBean>> updAloneRole(String id, String userId, String roles, String memberId, String adminId);

    Observable<BaseBean<Object>> delMemberRole(String familyId, String userId, String memberId);

    /**
     * percentage goes through unchanged as a double, with no rounding or range check in this
     * layer. The WeChat variants return a WechatPayBean and the Alipay variants a String payload.
     */
    Observable<BaseBean<WechatPayBean>> weChatDonetion(String id, String adminRole, double percentage);

    Observable<BaseBean<String>> aliPayDonetion(String id, String adminRole, double percentage);

    Observable<BaseBean<WechatPayBean>> weChatExchange(String id, double percentage);

    Observable<BaseBean<String>> aliPayExchange(String id, double percentage);

    Observable<BaseBean<Object>> updateUser(String userId, String id, String avatar, int gender, String resume);

    Observable<BaseBean<List<DonateListBean>>> familyDonateList(String id, String familyId);

    Observable<BaseBean<UserBean>> findFriend(String phone, String userId);

    Flowable<ResponseBody> downloadApk(String fileUrl);

    Observable<BaseBean<VersionBean>> genVersion();

    Observable<BaseBean<List<BindUserBean>>> beBoundUser(String userId, String id);

    Observable<BaseBean<Object>> boundUser(String unbindUserId, String bindUserTel, String bindUserName, String bindAdopt);

    Observable<BaseBean<OneAboutBean>> selectOwn(String id, int currPage, int pageSize);

    Observable<BaseBean<Object>> addAnni(String userId, String id, String surname, String time, String deathTime, int type, String photo);

    Observable<BaseBean<MemorialHallBean>> selAnnis(String id);

    /**
     * Here rows comes before currRow, the reverse of the currPage, pageSize order used by showNews
     * and selectOwn. Mixing them up sends the index as the size without any error.
     */
    Observable<BaseBean<List<AnnisBean>>> selAnniList(String type, int rows, int currRow);

    Observable<BaseBean<MemorialHallInfoBean>> selAnniDetail(String userId, String memberId);

    /**
     * The third argument is a plain String sent as given. It is named uniquely here and type in
     * aliPayWorship.
     */
    Observable<BaseBean<WechatPayBean>> weChatWorship(String id, String memberId, String uniquely);

    Observable<BaseBean<String>> aliPayWorship(String id, String memberId, String type);

    Observable<BaseBean<Object>> follow(String id, String memberId, int type);

    Observable<BaseBean<List<AnniMusicBean>>> selMusei(String id);

    Observable<BaseBean<List<AnnisBean>>> findAnni(String id, String content);


}

/*
 * Declares the network operations the app's data layer offers: accounts, news and comments, family
 * trees and membership, posts, payments, memorial halls and app updates. Every method except
 * downloadApk returns an RxJava Observable of a BaseBean wrapping the payload, with Object as the
 * payload type where the result body is not typed. HttpImpl in this package implements it by
 * passing each argument list in the same order to an HttpApi, so a parameter order changed here
 * has to be changed there as well. Most calls take the acting user's genId first, but a few place
 * it later.
 */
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

public interface HttpHelper {

    /**
     * The mode string is sent unchanged; the same leading mode argument appears in userRegister,
     * userLogin and backCaptcha, and no allowed values are checked in this layer.
     */
    Observable<BaseBean<String>> getCaptcha(String mode, String username);

    Observable<BaseBean<UserBean>> getUser(String genId);

    /**
     * nickName comes before username, and both are Strings, so swapping them compiles without any
     * error.
     */
    Observable<BaseBean<RegisterBean>> userRegister(String mode, String nickName, String username, String password, String captchaClient);

    Observable<BaseBean<LoginBean>> userLogin(String mode, String username, String password);

    Observable<BaseBean<String>> getOss(String fileName);

    /**
     * type is a String here, while createFamily and publish take an int type; updateNews takes the
     * same fields but with newsId before genId.
     */
    Observable<BaseBean<Object>> putNews(String genId, String title, String source, String cover, String type, String content);

    /**
     * page and limit are sent as given. Nothing here rejects zero or negative values.
     */
    Observable<BaseBean<NewsBean>> showNews(int page, int limit, String type);

    /**
     * Paging works as in showNews; only the last argument differs, a title instead of a type.
     */
    Observable<BaseBean<NewsBean>> searchNews(int page, int limit, String title);

    Observable<BaseBean<Object>> backCaptcha(String mode, String username, String password, String captchaClient);

    Observable<BaseBean<NewsDetailBean>> newsDetail(String newsId);

    Observable<BaseBean<NewsCommentBean>> comment(String genId, String newsId, String partId, String content);

    /**
     * Takes a page number but no page size, and yields a List, unlike showNews which yields one
     * NewsBean per page.
     */
    Observable<BaseBean<List<NewsCommentBean>>> getComment(String genId, String newsId, int page);

    Observable<BaseBean<Object>> newsZan(String genId, String newsId, String commentId, String type);

    Observable<BaseBean<Object>> newsRemove(String genId, String newsId);

    /**
     * newsId precedes genId here, the reverse of newsRemove; since both are Strings, a swapped
     * call still compiles.
     */
    Observable<BaseBean<Object>> updateNews(String newsId, String genId, String title, String source, String cover, String type, String content);

    Observable<BaseBean<Object>> createFamily(String genId, String name, int type, String addr);

    Observable<BaseBean<List<MapListBean>>> selAllFamily();

    /**
     * familyId comes first and genId second, unlike most calls in this interface.
     */
    Observable<BaseBean<Object>> applyFamily(String familyId, String genId, String name, String father, String mother, String image);

    Observable<BaseBean<List<FamilyTreeInfoBean>>> selFamily(String genId);

    /**
     * selFamily returns a List of FamilyTreeInfoBean for the user, while this call returns a
     * single FamilyMember for coreId within familyId.
     */
    Observable<BaseBean<FamilyMember>> selectFamily(String genId, String coreId, String familyId);

    /**
     * Nine String parameters in a row, including sex and rank, so a positional mistake is not
     * caught by the compiler.
     */
    Observable<BaseBean<Object>> addRela(String genId, String coreId, String familyId, String memberName, String call, String rela, String sex, String memberImg, String rank);

    /**
     * memberId precedes genId, the reverse of delMember and wechatMemberPay.
     */
    Observable<BaseBean<MemberBean>> getMemberInfo(String memberId, String genId);

    /**
     * pay and alive are ints, while rank, birthday and deathTime travel as Strings.
     */
    Observable<BaseBean<Object>> updFamilyMemberInfo(String genId, String memberId, int pay, String phone, String email, String birthday, String desc, String tag, String rank, String deathTime, int alive);

    Observable<BaseBean<Object>> insertDeeds(String genId, String familyId, String deedsId, String parentId, String title, String time, String addr, int visible, String desc);

    Observable<BaseBean<Object>> deleteDeeds(String genId, String deedsId);

    Observable<BaseBean<String>> inviteJoin(String genId, String memberId, String familyId, String name, String code, String phone);

    Observable<BaseBean<Object>> delMember(String genId, String memberId, String familyId);

    Observable<BaseBean<List<InviteBean>>> selInvite(String genId, String phone);

    Observable<BaseBean<List<ApplyBean>>> familySelInvite(String genId, int type);

    Observable<BaseBean<Object>> joinFamily(String genId, String joinId, int agree);

    /**
     * wechatMemberPay yields a WechatPayBean and aliPayMemberInfo a String, the same split used by
     * the exchange and worship pairs.
     */
    Observable<BaseBean<WechatPayBean>> wechatMemberPay(String genId, String memberId);

    Observable<BaseBean<String>> aliPayMemberInfo(String genId, String memberId);

    Observable<BaseBean<Object>> outFamily(String genId, String familyId);

    Observable<BaseBean<Object>> publish(String genId, String imageUrl, String content, String videoUrl, int type);

    Observable<BaseBean<Object>> familyJoinFamily(String genId, String joinId, String familyId, int agree);

    Observable<BaseBean<List<DynamicBean>>> selectAll(String genId, int pageNo, int limit, int type);

    Observable<BaseBean<DynamicBean>> commentTopic(String genId, String topicId, String passiveGenId, String parentId, String content);

    Observable<BaseBean<Object>> deleteTopic(String genId, String topicId);

    Observable<BaseBean<DynamicBean>> deleteComment(String genId, String topicId, String commentId);

    Observable<BaseBean<DynamicBean>> zanTopic(String genId, String topicId, String type);

    Observable<BaseBean<DynamicBean>> selectOne(String genId, String topicId);

    Observable<BaseBean<List<FamilyInfoBean>>> selRole(String genId, String familyId);

    Observable<BaseBean<List<ApplyBean>>> adminApply(String genId);

    Observable<BaseBean<FamilyInfoBean>> updAloneRole(String genId, String familyId, String passiveGenId, String role, String genFamilyId);

    Observable<BaseBean<Object>> delMemberRole(String genId, String familyId, String passiveGenId);

    /**
     * money goes through unchanged as a double, with no rounding or range check in this
     * layer. The WeChat variants return a WechatPayBean and the Alipay variants a String payload.
     */
    Observable<BaseBean<WechatPayBean>> weChatDonetion(String genId, String familyId, double money);

    Observable<BaseBean<String>> aliPayDonetion(String genId, String familyId, double money);

    Observable<BaseBean<WechatPayBean>> weChatExchange(String genId, double money);

    Observable<BaseBean<String>> aliPayExchange(String genId, double money);

    Observable<BaseBean<Object>> updateUser(String genId, String nickName, String headImage, int sex, String birthday);

    Observable<BaseBean<List<DonateListBean>>> familyDonateList(String genId, String familyId);

    Observable<BaseBean<UserBean>> findFriend(String genId, String keyword);

    /**
     * This is the only Flowable, and it carries a bare ResponseBody with no BaseBean wrapper, so
     * it has no code to inspect.
     */
    Flowable<ResponseBody> downloadApk(String fileUrl);

    Observable<BaseBean<VersionBean>> genVersion();

    Observable<BaseBean<List<BindUserBean>>> beBoundUser(String genId, String familyId);

    Observable<BaseBean<Object>> boundUser(String genId, String bounderId, String familyId, String memberId);

    /**
     * Yields one OneAboutBean per page rather than a List.
     */
    Observable<BaseBean<OneAboutBean>> selectOwn(String genId, int pageNo, int limit);

    Observable<BaseBean<Object>> addAnni(String genId, String anniId, String name, String image, String birthday, int type, String music);

    Observable<BaseBean<MemorialHallBean>> selAnnis(String genId);

    /**
     * Here pageNo is followed by type, not by a page size as in showNews and selectOwn. Mixing them
     * up sends the size as the type without any error.
     */
    Observable<BaseBean<List<AnnisBean>>> selAnniList(String genId, int pageNo, int type);

    Observable<BaseBean<MemorialHallInfoBean>> selAnniDetail(String genId, String anniId);

    /**
     * The third argument, saturaId, is a plain String sent as given, as in aliPayWorship.
     */
    Observable<BaseBean<WechatPayBean>> weChatWorship(String genId, String anniId, String saturaId);

    Observable<BaseBean<String>> aliPayWorship(String genId, String anniId, String saturaId);

    Observable<BaseBean<Object>> follow(String genId, String anniId, int type);

    Observable<BaseBean<List<AnniMusicBean>>> selMusei(String genId);

    Observable<BaseBean<List<AnnisBean>>> findAnni(String genId, String keyword);


}

/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation that turns each
 * method call into a request against a relative path on the configured base URL. POST methods
 * marked FormUrlEncoded send their Field arguments as a form body, and GET methods send their
 * Query arguments in the URL. Each value is keyed by its annotation name, so the order of Java
 * parameters only matters to callers, not to the server. Every JSON call returns an RxJava
 * Observable of BaseBean wrapping the payload type, so nothing is sent until a caller subscribes;
 * only downloadApk returns a raw streamed body. The interface holds no state and enforces no order
 * of calls between endpoints.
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface HttpApi {

    /**
     * Takes no arguments, so the request is identical for every caller, and the VersionBean
     * payload has to be unwrapped from BaseBean by the subscriber.
     */
    @GET("version/genVersion")
    Observable<BaseBean<VersionBean>> genVersion();

    /**
     * Sends five form fields, including the same mode key that getCaptcha takes and a
     * captchaClient value. Nothing here ties this call to an earlier getCaptcha, so callers must
     * do that sequencing themselves. Retrofit leaves out any field passed as null rather than
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("user/userRegister")
    Observable<BaseBean<RegisterBean>> userRegister(@Field("mode") String mode,
                                                @Field("nickName") String nickName,
                                                @Field("username") String username,
                                                @Field("password") String password,
                                                @Field("captchaClient") String captchaClient);


    /**
     * The String payload is handed back as is; this interface neither checks it nor keeps it for
     * later calls.
     */
    @FormUrlEncoded
    @POST("user/getCaptcha")
    Observable<BaseBean<String>> getCaptcha(@Field("mode") String mode,
                                        @Field("username") String username);

    /**
     * Takes the registration fields minus nickName, and its payload type is Object, so callers can
     * rely only on the BaseBean wrapper and not on a typed body.
     */
    @FormUrlEncoded
    @POST("user/backCaptcha")
    Observable<BaseBean<Object>> backCaptcha(@Field("mode") String mode,
                                         @Field("username") String username,
                                         @Field("password") String password,
                                         @Field("captchaClient") String captchaClient);

    /**
     * Username and password travel in the form body rather than the URL, as with every
     * FormUrlEncoded call here.
     */
    @FormUrlEncoded
    @POST("user/userLogin")
    Observable<BaseBean<LoginBean>> userLogin(@Field("mode") String mode,
                                                @Field("username") String username,
                                                @Field("password") String password);

    /**
     * Looks up a user by genId alone; genId is the identifier that most other endpoints in this
     * interface also send.
     */
    @FormUrlEncoded
    @POST("user/getUser")
    Observable<BaseBean<UserBean>> getUser(@Field("genId") String genId);


    /**
     * The Java parameter is named data but is sent under the query key content, so its value ends
     * up URL-encoded in the request line.
     */
    @GET("oss/token")
    Observable<BaseBean<String>> getOss(@Query("content") String data);

    /**
     * Because sex is a primitive int it is always sent, even when it has not changed, while a null
     * String such as headImage is dropped from the form.
     */
    @FormUrlEncoded
    @POST("user/updateUser")
    Observable<BaseBean<Object>> updateUser(@Field("genId") String genId,
                                        @Field("nickName") String nickName,
                                        @Field("headImage") String headImage,
                                        @Field("sex") int sex,
                                        @Field("birthday") String birthday);

    /**
     * Returns a single UserBean for the keyword, not a list.
     */
    @FormUrlEncoded
    @POST("friend/findFriend")
    Observable<BaseBean<UserBean>> findFriend(@Field("genId") String genId,
                                             @Field("keyword") String keyword);

    /**
     * A GET that sends every value as a query parameter; the Java parameter type goes out under
     * the key zan. Passing a null commentId removes that key from the URL entirely.
     */
    @GET("news/zan")
    Observable<BaseBean<Object>> newsZan(@Query("genId") String genId,
                                     @Query("newsId") String newsId,
                                     @Query("commentId") String commentId,
                                     @Query("zan") String type);


    /**
     * type is an int and so is always present, while a null addr is left out.
     */
    @FormUrlEncoded
    @POST("family/createFamily")
    Observable<BaseBean<Object>> createFamily(@Field("genId") String genId,
                                         @Field("name") String name,
                                         @Field("type") int type,
                                         @Field("addr") String addr);

    /**
     * The only family endpoint with no genId argument, so the request carries no caller identifier
     * in its parameters.
     */
    @GET("family/selAllFamily")
    Observable<BaseBean<List<MapListBean>>> selAllFamily();

    @FormUrlEncoded
    @POST("family/selFamily")
    Observable<BaseBean<List<FamilyTreeInfoBean>>> selFamily(@Field("genId") String genId);

    /**
     * image is sent as a String, because a form-encoded body cannot carry file parts.
     */
    @FormUrlEncoded
    @POST("family/applyFamily")
    Observable<BaseBean<Object>> applyFamily(@Field("familyId") String familyId,
                                         @Field("genId") String genId,
                                         @Field("name") String name,
                                         @Field("father") String father,
                                         @Field("mother") String mother,
                                         @Field("image") String image);

    /**
     * Posts to family/joinFamily. Do not confuse it with joinFamily below, which posts to
     * tree/agreeInvite; both send agree as an int.
     */
    @FormUrlEncoded
    @POST("family/joinFamily")
    Observable<BaseBean<Object>> familyJoinFamily(@Field("genId") String genId,
                                         @Field("joinId") String joinId,
                                         @Field("familyId") String familyId,
                                         @Field("agree") int agree);

    @FormUrlEncoded
    @POST("family/selRole")
    Observable<BaseBean<List<FamilyInfoBean>>> selRole(@Field("genId") String genId,
                                          @Field("familyId") String familyId);

    /**
     * Shares the ApplyBean list payload with familySelInvite, but it sends only genId.
     */
    @FormUrlEncoded
    @POST("family/adminApply")
    Observable<BaseBean<List<ApplyBean>>> adminApply(@Field("genId") String genId);

    /**
     * Posts to family/selInvite and returns ApplyBean items. The similarly named selInvite posts
     * to tree/selInvite, takes a phone number and returns InviteBean items instead.
     */
    @FormUrlEncoded
    @POST("family/selInvite")
    Observable<BaseBean<List<ApplyBean>>> familySelInvite(@Field("genId") String genId,
                                         @Field("type") int type);

    /**
     * Sends role as a String together with both familyId and genFamilyId, and returns a
     * FamilyInfoBean rather than an empty payload.
     */
    @FormUrlEncoded
    @POST("family/updAloneRole")
    Observable<BaseBean<FamilyInfoBean>> updAloneRole(@Field("genId") String genId,
                                              @Field("familyId") String familyId,
                                              @Field("passiveGenId") String passiveGenId,
                                              @Field("role") String role,
                                              @Field("genFamilyId") String genFamilyId);

    /**
     * Posts to family/delMember and names the target by passiveGenId. delMember further down posts
     * to tree/delMember and names the target by memberId.
     */
    @FormUrlEncoded
    @POST("family/delMember")
    Observable<BaseBean<Object>> delMemberRole(@Field("genId") String genId,
                                     @Field("familyId") String familyId,
                                     @Field("passiveGenId") String passiveGenId);

    @FormUrlEncoded
    @POST("family/outFamily")
    Observable<BaseBean<Object>> outFamily(@Field("genId") String genId,
                                          @Field("familyId") String familyId
                                         );

    /**
     * money goes out as the text of the double, so 10 is sent as 10.0, 0.5 as 0.5, and 10000000 as
     * 1.0E7.
     */
    @FormUrlEncoded
    @POST("family/weChatExchange")
    Observable<BaseBean<WechatPayBean>> weChatExchange(@Field("genId") String genId,
                                              @Field("money") double money);

    /**
     * Takes the same fields as weChatExchange, but the payload is a plain String instead of a
     * WechatPayBean; the other Alipay and WeChat pairs below split the same way.
     */
    @FormUrlEncoded
    @POST("family/aliPayExchange")
    Observable<BaseBean<String>> aliPayExchange(@Field("genId") String genId,
                                              @Field("money") double money);

    /**
     * Adds familyId to the exchange fields. The server matches the path text literally, so
     * renaming the method is harmless, but editing the string inside POST changes which endpoint
     * is called.
     */
    @FormUrlEncoded
    @POST("family/weChatDonetion")
    Observable<BaseBean<WechatPayBean>> weChatDonetion(@Field("genId") String genId,
                                              @Field("familyId") String familyId,
                                              @Field("money") double money);

    @FormUrlEncoded
    @POST("family/aliPayDonetion")
    Observable<BaseBean<String>> aliPayDonetion(@Field("genId") String genId,
                                              @Field("familyId") String familyId,
                                              @Field("money") double money);

    /**
     * The method name and the path differ here (familyDonateList calls familyDonetionList), so
     * search by path when you trace server behaviour.
     */
    @FormUrlEncoded
    @POST("family/familyDonetionList")
    Observable<BaseBean<List<DonateListBean>>> familyDonateList(@Field("genId") String genId,
                                            @Field("familyId") String familyId);

    /**
     * Sends nine fields. visible, as an int, is always present, while any of the eight String
     * fields that is null is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("deeds/insertDeeds")
    Observable<BaseBean<Object>> insertDeeds(@Field("genId") String genId,
                                    @Field("familyId") String familyId,
                                    @Field("deedsId") String deedsId,
                                    @Field("parentId") String parentId,
                                    @Field("title") String title,
                                    @Field("time") String time,
                                    @Field("addr") String addr,
                                    @Field("visible") int visible,
                                    @Field("desc") String desc);

    /**
     * Pages by page number alone and sends no limit, unlike showNews.
     */
    @GET("news/getComment")
    Observable<BaseBean<List<NewsCommentBean>>> getComment(@Query("genId") String genId,
                                                       @Query("newsId") String newsId,
                                                       @Query("page") int page);

    /**
     * Returns the created NewsCommentBean, and it sends partId under exactly that key.
     */
    @FormUrlEncoded
    @POST("news/comment")
    Observable<BaseBean<NewsCommentBean>> comment(@Field("genId") String genId,
                                                @Field("newsId") String newsId,
                                                @Field("partId") String partId,
                                                @Field("content") String content);


    /**
     * Returns a whole DynamicBean rather than just the new comment, as do zanTopic and
     * deleteComment.
     */
    @FormUrlEncoded
    @POST("topic/commentTopic")
    Observable<BaseBean<DynamicBean>> commentTopic(@Field("genId") String genId,
                                                @Field("topicId") String topicId,
                                                @Field("passiveGenId") String passiveGenId,
                                                @Field("parentId") String parentId,
                                                @Field("content") String content);


    /**
     * Media are referenced by the imageUrl and videoUrl strings, because a form-encoded body
     * uploads no files.
     */
    @FormUrlEncoded
    @POST("topic/publish")
    Observable<BaseBean<Object>> publish(@Field("genId") String genId,
                                      @Field("imageUrl") String imageUrl,
                                      @Field("content") String content,
                                      @Field("videoUrl") String videoUrl,
                                      @Field("type") int type);

    /**
     * Shares the news/show path with searchNews. This one filters by type, and a null type is left
     * off the URL.
     */
    @GET("news/show")
    Observable<BaseBean<NewsBean>> showNews(@Query("page") int page,
                                            @Query("limit") int limit,
                                            @Query("type") String type);

    /**
     * Uses the same path as showNews but sends title in place of type; for example page 1, limit
     * 10 and title abc become news/show?page=1&limit=10&title=abc.
     */
    @GET("news/show")
    Observable<BaseBean<NewsBean>> searchNews(@Query("page") int page,
                                    @Query("limit") int limit,
                                    @Query("title") String title);

    /**
     * Url takes a full address that replaces the base URL for this call. Streaming stops Retrofit
     * from reading the whole body into memory, so the subscriber must read the ResponseBody itself
     * and close it.
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadApk(@Url String url);

    /**
     * Topics page with pageNo and limit, whereas news uses page. The key names differ per endpoint
     * and must be sent exactly as written.
     */
    @FormUrlEncoded
    @POST("topic/selectAll")
    Observable<BaseBean<List<DynamicBean>>> selectAll(@Field("genId") String genId,
                                             @Field("pageNo") int pageNo,
                                             @Field("limit") int limit,
                                             @Field("type") int type);

    @FormUrlEncoded
    @POST("topic/selectOne")
    Observable<BaseBean<DynamicBean>> selectOne(@Field("genId") String genId,
                                      @Field("topicId") String topicId);

    @FormUrlEncoded
    @POST("topic/zanTopic")
    Observable<BaseBean<DynamicBean>> zanTopic(@Field("genId") String genId,
                                               @Field("topicId") String topicId,
                                               @Field("type") String type);

    /**
     * Paged like selectAll but without type, and it returns one OneAboutBean rather than a list.
     */
    @FormUrlEncoded
    @POST("topic/selectOwn")
    Observable<BaseBean<OneAboutBean>> selectOwn(@Field("genId") String genId,
                                             @Field("pageNo") int pageNo,
                                             @Field("limit") int limit);

    @FormUrlEncoded
    @POST("topic/deleteComment")
    Observable<BaseBean<DynamicBean>> deleteComment(@Field("genId") String genId,
                                      @Field("topicId") String topicId,
                                     @Field("commentId") String commentId);

    /**
     * Sends only newsId, with no genId.
     */
    @FormUrlEncoded
    @POST("news/detail")
    Observable<BaseBean<NewsDetailBean>> newsDetail(@Field("newsId") String newsId);

    @FormUrlEncoded
    @POST("news/remove")
    Observable<BaseBean<Object>> newsRemove(@Field("genId") String genId,
                                        @Field("newsId") String newsId);

    /**
     * Takes the same fields as putNews plus a leading newsId. type is a String for news, while
     * topics send an int.
     */
    @FormUrlEncoded
    @POST("news/update")
    Observable<BaseBean<Object>> updateNews(@Field("newsId") String newsId,
                                            @Field("genId") String genId,
                                            @Field("title") String title,
                                            @Field("source") String source,
                                            @Field("cover") String cover,
                                            @Field("type") String type,
                                            @Field("content") String content);

    /**
     * Posts to news/public even though the method is called putNews.
     */
    @FormUrlEncoded
    @POST("news/public")
    Observable<BaseBean<Object>> putNews(@Field("genId") String genId,
                                     @Field("title") String title,
                                     @Field("source") String source,
                                     @Field("cover") String cover,
                                     @Field("type") String type,
                                     @Field("content") String content);

    /**
     * Sends a phone number alongside genId and returns InviteBean items.
     */
    @FormUrlEncoded
    @POST("tree/selInvite")
    Observable<BaseBean<List<InviteBean>>> selInvite(@Field("genId") String genId,
                                            @Field("phone") String phone);

    /**
     * Despite its name, this method posts to tree/agreeInvite, with agree sent as an int.
     */
    @FormUrlEncoded
    @POST("tree/agreeInvite")
    Observable<BaseBean<Object>> joinFamily(@Field("genId") String genId,
                                            @Field("joinId") String joinId,
                                            @Field("agree") int agree);

    @FormUrlEncoded
    @POST("tree/boundUser")
    Observable<BaseBean<Object>> boundUser(@Field("genId") String genId,
                                        @Field("bounderId") String bounderId,
                                        @Field("familyId") String familyId,
                                        @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("tree/delMember")
    Observable<BaseBean<Object>> delMember(@Field("genId") String genId,
                                     @Field("memberId") String memberId,
                                  @Field("familyId") String familyId);

    /**
     * All nine fields are Strings, including sex and rank. A null sex or rank is therefore
     * omitted, which cannot happen to the int sex in updateUser.
     */
    @FormUrlEncoded
    @POST("tree/addRela")
    Observable<BaseBean<Object>> addRela(@Field("genId") String genId,
                                        @Field("coreId") String coreId,
                                        @Field("familyId") String familyId,
                                        @Field("memberName") String memberName,
                                        @Field("call") String call,
                                        @Field("rela") String rela,
                                        @Field("sex") String sex,
                                        @Field("memberImg") String memberImg,
                                        @Field("rank") String rank);

    @FormUrlEncoded
    @POST("tree/beBoundUser")
    Observable<BaseBean<List<BindUserBean>>> beBoundUser(@Field("genId") String genId,
                                        @Field("familyId") String familyId);

    /**
     * Sends code and phone together with the tree member and family ids, and returns a String
     * payload.
     */
    @FormUrlEncoded
    @POST("tree/inviteJoin")
    Observable<BaseBean<String>> inviteJoin(@Field("genId") String genId,
                                     @Field("memberId") String memberId,
                                     @Field("familyId") String familyId,
                                     @Field("name") String name,
                                     @Field("code") String code,
                                     @Field("phone") String phone);

    /**
     * Sends eleven fields. pay and alive are ints and always present, while any of the nine
     * Strings that is null is left out of the request rather than sent empty.
     */
    @FormUrlEncoded
    @POST("tree/updFamilyMemberInfo")
    Observable<BaseBean<Object>> updFamilyMemberInfo(@Field("genId") String genId,
                                                @Field("memberId") String memberId,
                                                @Field("pay") int pay,
                                                @Field("phone") String phone,
                                                @Field("email") String email,
                                                @Field("birthday") String birthday,
                                                @Field("desc") String desc,
                                                @Field("tag") String tag,
                                                @Field("rank") String rank,
                                                @Field("deathTime") String deathTime,
                                            @Field("alive") int alive);
    /**
     * The method is called selectFamily but posts to tree/selectFamilyUserData, and it returns one
     * FamilyMember, the same type that MemberClickListener delivers.
     */
    @FormUrlEncoded
    @POST("tree/selectFamilyUserData")
    Observable<BaseBean<FamilyMember>> selectFamily(@Field("genId") String genId,
                                            @Field("coreId") String coreId,
                                            @Field("familyId") String familyId);


    /**
     * memberId comes before genId here, the reverse of most calls, though only the Field names
     * matter in the request.
     */
    @FormUrlEncoded
    @POST("tree/getMemberInfo")
    Observable<BaseBean<MemberBean>> getMemberInfo(@Field("memberId") String memberId,
                                               @Field("genId") String genId);

    @FormUrlEncoded
    @POST("tree/aliPayMemberInfo")
    Observable<BaseBean<String>> aliPayMemberInfo(@Field("genId") String genId,
                                         @Field("memberId") String memberId);

    /**
     * The WeChat counterpart of aliPayMemberInfo: it sends the same two fields but returns a
     * WechatPayBean.
     */
    @FormUrlEncoded
    @POST("tree/weChatMemberInfo")
    Observable<BaseBean<WechatPayBean>> wechatMemberPay(@Field("genId") String genId,
                                               @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("deeds/deleteDeeds")
    Observable<BaseBean<Object>> deleteDeeds(@Field("genId") String genId,
                                         @Field("deedsId") String deedsId);

    @FormUrlEncoded
    @POST("topic/delete")
    Observable<BaseBean<Object>> deleteTopic(@Field("genId") String genId,
                                         @Field("topicId") String topicId);

    @FormUrlEncoded
    @POST("anni/findAnni")
    Observable<BaseBean<List<AnnisBean>>> findAnni(@Field("genId") String genId,
                                          @Field("keyword") String keyword);

    /**
     * The birthday key is the literal brithday; changing that string changes the key the server
     * receives. type is an int and always sent.
     */
    @FormUrlEncoded
    @POST("anni/addAnni")
    Observable<BaseBean<Object>> addAnni(@Field("genId") String genId,
                                          @Field("anniId") String anniId,
                                          @Field("name") String name,
                                          @Field("image") String image,
                                          @Field("brithday") String brithday,
                                          @Field("type") int type,
                                          @Field("music") String music);

    /**
     * type is an int here, while zanTopic sends type as a String; both are converted to text, so 1
     * and "1" produce the same form value.
     */
    @FormUrlEncoded
    @POST("anni/follow")
    Observable<BaseBean<Object>> follow(@Field("genId") String genId,
                                          @Field("anniId") String anniId,
                                          @Field("type") int type);

    /**
     * Pages by pageNo with no limit field, and filters by an int type.
     */
    @FormUrlEncoded
    @POST("anni/selAnniList")
    Observable<BaseBean<List<AnnisBean>>> selAnniList(@Field("genId") String genId,
                                            @Field("pageNo") int pageNo,
                                            @Field("type") int type);

    @FormUrlEncoded
    @POST("anni/selMusei")
    Observable<BaseBean<List<AnniMusicBean>>> selMusei(@Field("genId") String genId);

    @FormUrlEncoded
    @POST("anni/selAnnis")
    Observable<BaseBean<MemorialHallBean>> selAnnis(@Field("genId") String genId);

    @FormUrlEncoded
    @POST("anni/selAnniDetail")
    Observable<BaseBean<MemorialHallInfoBean>> selAnniDetail(@Field("genId") String genId,
                                                  @Field("anniId") String anniId);

    /**
     * saturaId is passed through unchanged along with anniId; aliPayWorship sends the same three
     * fields.
     */
    @FormUrlEncoded
    @POST("anni/weChatWorship")
    Observable<BaseBean<WechatPayBean>> weChatWorship(@Field("genId") String genId,
                                                    @Field("anniId") String anniId,
                                                  @Field("saturaId") String saturaId);

    @FormUrlEncoded
    @POST("anni/aliPayWorship")
    Observable<BaseBean<String>> aliPayWorship(@Field("genId") String genId,
                                     @Field("anniId") String anniId,
                                      @Field("saturaId") String saturaId);
}

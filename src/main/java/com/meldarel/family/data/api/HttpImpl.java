/*
 * Implements HttpHelper by passing every call, with its arguments in the same order, to the
 * injected HttpApi and then wrapping the returned stream in one of three ways. Calls passed
 * through mainThread get only thread switching: subscription on the RxJava io scheduler, delivery
 * on the Android main thread. Calls composed with handleThread get the same switching plus a check
 * of each BaseBean's code, which turns code "1001" into an ApiException error. A few calls, such
 * as getOss, the Alipay ones and downloadApk, return the HttpApi stream with neither.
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
import com.meldarel.family.data.http.ApiException;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class HttpImpl implements HttpHelper {
    /**
     * The only state in the class; it is set once by the constructor, read by every method and
     * never reassigned in this class.
     */
    private HttpApi httpApi;

    /**
     * Receives the HttpApi through injection, via HttpImpl_Factory; no null check is made, so a
     * null httpApi fails with a NullPointerException on the first call.
     */
    @Inject
    public HttpImpl(HttpApi httpApi) {
        this.httpApi = httpApi;
    }


    /**
     * 验证码
     */
    @Override
    public Observable<BaseBean<String>> getCaptcha(String mode, String username) {
        // mainThread only moves subscription to Schedulers.io and delivery to the main thread;
        // unlike handleThread, a BaseBean with code "1001" reaches onNext like any other. Used by
        // the captcha, register and login calls and by most news calls.
        return mainThread(httpApi.getCaptcha(mode, username));
    }

    /**
     * 获取账户信息
     */
    @Override
    public Observable<BaseBean<UserBean>> getUser(String genId) {
        // Composed with handleThread, so a "1001" reply arrives as onError with an ApiException
        // instead of as a value, unlike userLogin, which uses mainThread.
        return httpApi.getUser(genId).compose(handleThread());
    }

    /**
     * 用户注册
     */
    @Override
    public Observable<BaseBean<RegisterBean>> userRegister(String mode, String nickName, String username, String password, String captchaClient) {
        return mainThread(httpApi.userRegister(mode, nickName, username, password, captchaClient));
    }

    /**
     * 用户登陆
     */
    @Override
    public Observable<BaseBean<LoginBean>> userLogin(String mode, String username, String password) {
        return mainThread(httpApi.userLogin(mode, username, password));
    }

    /**
     * 获取OSS
     */
    @Override
    public Observable<BaseBean<String>> getOss(String fileName) {
        // Returned as HttpApi gives it: no subscribeOn, observeOn or code check is added here, so
        // any code, including "1001", arrives as a normal value.
        return httpApi.getOss(fileName);
    }

    /**
     * 添加新闻
     */
    @Override
    public Observable<BaseBean<Object>> putNews(String genId, String title, String source, String cover, String type, String content) {
        return mainThread(httpApi.putNews(genId, title, source, cover, type, content));
    }

    /**
     * 展示新闻
     */
    @Override
    public Observable<BaseBean<NewsBean>> showNews(int page, int limit, String type) {
        return mainThread(httpApi.showNews(page, limit, type));
    }

    /**
     * 展示新闻搜索
     */
    @Override
    public Observable<BaseBean<NewsBean>> searchNews(int page, int limit, String title) {
        return mainThread(httpApi.searchNews(page, limit, title));
    }

    /**
     * 忘记密码
     */
    @Override
    public Observable<BaseBean<Object>> backCaptcha(String mode, String username, String password, String captchaClient) {
        return mainThread(httpApi.backCaptcha(mode, username, password, captchaClient));
    }

    /**
     * 详情新闻
     */
    @Override
    public Observable<BaseBean<NewsDetailBean>> newsDetail(String newsId) {
        return mainThread(httpApi.newsDetail(newsId));
    }

    /**
     * 评论
     */
    @Override
    public Observable<BaseBean<NewsCommentBean>> comment(String genId, String newsId, String partId, String content) {
        return mainThread(httpApi.comment(genId, newsId, partId, content));
    }

    /**
     * 评论
     */
    @Override
    public Observable<BaseBean<List<NewsCommentBean>>> getComment(String genId, String newsId, int page) {
        return mainThread(httpApi.getComment(genId, newsId, page));
    }

    /**
     * 新闻点赞
     */
    @Override
    public Observable<BaseBean<Object>> newsZan(String genId, String newsId, String commentId, String type) {
        return mainThread(httpApi.newsZan(genId, newsId, commentId, type));
    }

    /**
     * 新闻删除
     */
    @Override
    public Observable<BaseBean<Object>> newsRemove(String genId, String newsId) {
        // newsRemove is the only news call composed with handleThread, so a "1001" reply ends it
        // with an ApiException, while the other news calls deliver every code through onNext.
        return httpApi.newsRemove(genId, newsId).compose(handleThread());
    }

    /**
     * 新闻更新
     */
    @Override
    public Observable<BaseBean<Object>> updateNews(String newsId, String genId, String title, String source, String cover, String type, String content) {
        return mainThread(httpApi.updateNews(newsId, genId, title, source, cover, type, content));
    }

    /**
     * 创建家庭
     */
    @Override
    public Observable<BaseBean<Object>> createFamily(String genId, String name, int type, String addr) {
        return mainThread(httpApi.createFamily(genId, name, type, addr));
    }

    /**
     * 展示所有家族
     */
    @Override
    public Observable<BaseBean<List<MapListBean>>> selAllFamily() {
        return mainThread(httpApi.selAllFamily());
    }

    /**
     * 向管理员发送申请
     */
    @Override
    public Observable<BaseBean<Object>> applyFamily(String familyId, String genId, String name, String father, String mother, String image) {
        // Like getOss, this is returned without scheduling or a code check; the arguments keep
        // HttpHelper's order, with familyId first.
        return httpApi.applyFamily(familyId, genId, name, father, mother, image);
    }

    /**
     * 查看自己家族信息
     */
    @Override
    public Observable<BaseBean<List<FamilyTreeInfoBean>>> selFamily(String genId) {
        return httpApi.selFamily(genId).compose(handleThread());
    }

    /**
     * 查看家谱
     */
    @Override
    public Observable<BaseBean<FamilyMember>> selectFamily(String genId, String coreId, String familyId) {
        return httpApi.selectFamily(genId, coreId, familyId).compose(handleThread());
    }

    /**
     * 添加节点
     */
    @Override
    public Observable<BaseBean<Object>> addRela(String genId, String coreId, String familyId, String memberName, String call, String rela, String sex, String memberImg, String rank) {
        // No handleThread here, although the neighbouring selectFamily and getMemberInfo use it,
        // so a "1001" reply is delivered as an ordinary BaseBean.
        return httpApi.addRela(genId, coreId, familyId, memberName, call, rela, sex, memberImg, rank);
    }

    /**
     * 获取成员信息
     */
    @Override
    public Observable<BaseBean<MemberBean>> getMemberInfo(String memberId, String genId) {
        return httpApi.getMemberInfo(memberId, genId).compose(handleThread());
    }

    /**
     * 修改成员信息
     */
    @Override
    public Observable<BaseBean<Object>> updFamilyMemberInfo(String genId, String memberId, int pay, String phone, String email, String birthday, String desc, String tag, String rank, String deathTime, int alive) {
        return httpApi.updFamilyMemberInfo(genId, memberId, pay, phone, email, birthday, desc, tag, rank, deathTime, alive).compose(handleThread());
    }

    /**
     * 添加家族功德
     */
    @Override
    public Observable<BaseBean<Object>> insertDeeds(String genId, String familyId, String deedsId, String parentId, String title, String time, String addr, int visible, String desc) {
        return httpApi.insertDeeds(genId, familyId, deedsId, parentId, title, time, addr, visible, desc).compose(handleThread());
    }

    /**
     * 删除家族功德
     */
    @Override
    public Observable<BaseBean<Object>> deleteDeeds(String genId, String deedsId) {
        return httpApi.deleteDeeds(genId, deedsId).compose(handleThread());
    }

    /**
     * 邀请加入
     */
    @Override
    public Observable<BaseBean<String>> inviteJoin(String genId, String memberId, String familyId, String name, String code, String phone) {
        return httpApi.inviteJoin(genId, memberId, familyId, name, code, phone).compose(handleThread());
    }

    /**
     * 删除成员
     */
    @Override
    public Observable<BaseBean<Object>> delMember(String genId, String memberId, String familyId) {
        return httpApi.delMember(genId, memberId, familyId).compose(handleThread());
    }

    /**
     * 查看邀请
     */
    @Override
    public Observable<BaseBean<List<InviteBean>>> selInvite(String genId, String phone) {
        return httpApi.selInvite(genId, phone).compose(handleThread());
    }

    /**
     * 家族查看邀请
     */
    @Override
    public Observable<BaseBean<List<ApplyBean>>> familySelInvite(String genId, int type) {
        return httpApi.familySelInvite(genId, type).compose(handleThread());
    }

    /**
     * 加入家族
     */
    @Override
    public Observable<BaseBean<Object>> joinFamily(String genId, String joinId, int agree) {
        return httpApi.joinFamily(genId, joinId, agree).compose(handleThread());
    }

    /**
     * 微信支付入会
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> wechatMemberPay(String genId, String memberId) {
        return httpApi.wechatMemberPay(genId, memberId).compose(handleThread());
    }

    /**
     * 支付宝支付入会
     */
    @Override
    public Observable<BaseBean<String>> aliPayMemberInfo(String genId, String memberId) {
        // This call and aliPayDonetion, aliPayExchange and aliPayWorship return the raw HttpApi
        // stream, while their WeChat counterparts all use handleThread. On the Alipay path a
        // "1001" code therefore comes back as data, and no thread switching is added here.
        return httpApi.aliPayMemberInfo(genId, memberId);
    }

    /**
     * 退出家族
     */
    @Override
    public Observable<BaseBean<Object>> outFamily(String genId, String familyId) {
        return httpApi.outFamily(genId, familyId).compose(handleThread());
    }

    /**
     * 发布帖子
     */
    @Override
    public Observable<BaseBean<Object>> publish(String genId, String imageUrl, String content, String videoUrl, int type) {
        return httpApi.publish(genId, imageUrl, content, videoUrl, type).compose(handleThread());
    }

    /**
     * 申请成功或失败
     */
    @Override
    public Observable<BaseBean<Object>> familyJoinFamily(String genId, String joinId, String familyId, int agree) {
        return httpApi.familyJoinFamily(genId, joinId, familyId, agree).compose(handleThread());
    }

    /**
     * 显示优先级详情帖子
     */
    @Override
    public Observable<BaseBean<List<DynamicBean>>> selectAll(String genId, int pageNo, int limit, int type) {
        return httpApi.selectAll(genId, pageNo, limit, type).compose(handleThread());
    }

    /**
     * 评论帖子
     */
    @Override
    public Observable<BaseBean<DynamicBean>> commentTopic(String genId, String topicId, String passiveGenId, String parentId, String content) {
        return httpApi.commentTopic(genId, topicId, passiveGenId, parentId, content).compose(handleThread());
    }

    /**
     * 删除帖子
     */
    @Override
    public Observable<BaseBean<Object>> deleteTopic(String genId, String topicId) {
        return httpApi.deleteTopic(genId, topicId).compose(handleThread());
    }

    /**
     * 删除评论
     */
    @Override
    public Observable<BaseBean<DynamicBean>> deleteComment(String genId, String topicId, String commentId) {
        return httpApi.deleteComment(genId, topicId, commentId).compose(handleThread());
    }

    /**
     * 帖子点赞
     */
    @Override
    public Observable<BaseBean<DynamicBean>> zanTopic(String genId, String topicId, String type) {
        return httpApi.zanTopic(genId, topicId, type).compose(handleThread());
    }

    /**
     * 显示单个详情帖子
     */
    @Override
    public Observable<BaseBean<DynamicBean>> selectOne(String genId, String topicId) {
        return httpApi.selectOne(genId, topicId).compose(handleThread());
    }

    /**
     * 查看身份
     */
    @Override
    public Observable<BaseBean<List<FamilyInfoBean>>> selRole(String genId, String familyId) {
        return httpApi.selRole(genId, familyId).compose(handleThread());
    }

    /**
     * 查看申请
     */
    @Override
    public Observable<BaseBean<List<ApplyBean>>> adminApply(String genId) {
        return httpApi.adminApply(genId).compose(handleThread());
    }

    /**
     * 更新单个身份账户
     */
    @Override
    public Observable<BaseBean<FamilyInfoBean>> updAloneRole(String genId, String familyId, String passiveGenId, String role, String genFamilyId) {
        return httpApi.updAloneRole(genId, familyId, passiveGenId, role, genFamilyId).compose(handleThread());
    }

    /**
     * 删除身份账户
     */
    @Override
    public Observable<BaseBean<Object>> delMemberRole(String genId, String familyId, String passiveGenId) {
        return httpApi.delMemberRole(genId, familyId, passiveGenId).compose(handleThread());
    }

    /**
     * 捐赠家族信息
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> weChatDonetion(String genId, String familyId, double money) {
        // money is forwarded as the same double; a "1001" reply becomes ApiException(505, msg)
        // instead of a WechatPayBean value.
        return httpApi.weChatDonetion(genId, familyId, money).compose(handleThread());
    }

    /**
     * 捐赠家族信息
     */
    @Override
    public Observable<BaseBean<String>> aliPayDonetion(String genId, String familyId, double money) {
        // Same arguments as weChatDonetion, but returned raw, as with aliPayMemberInfo.
        return httpApi.aliPayDonetion(genId, familyId, money);
    }

    /**
     * Takes no familyId, unlike weChatDonetion, and goes through handleThread like the other
     * WeChat calls.
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> weChatExchange(String genId, double money) {
        return httpApi.weChatExchange(genId, money).compose(handleThread());
    }

    /**
     * Raw stream like the other Alipay calls; only genId and money are forwarded.
     */
    @Override
    public Observable<BaseBean<String>> aliPayExchange(String genId, double money) {
        return httpApi.aliPayExchange(genId, money);
    }

    /**
     * 修改账户信息
     */
    @Override
    public Observable<BaseBean<Object>> updateUser(String genId, String nickName, String headImage, int sex, String birthday) {
        return httpApi.updateUser(genId, nickName, headImage, sex, birthday).compose(handleThread());
    }

    /**
     * 捐赠列表
     */
    @Override
    public Observable<BaseBean<List<DonateListBean>>> familyDonateList(String genId, String familyId) {
        return httpApi.familyDonateList(genId, familyId).compose(handleThread());
    }


    /**
     * 查找好友
     */
    @Override
    public Observable<BaseBean<UserBean>> findFriend(String genId, String keyword) {
        return httpApi.findFriend(genId, keyword).compose(handleThread());
    }

    /**
     * 下载apk
     */
    @Override
    public Flowable<ResponseBody> downloadApk(String fileUrl) {
        // The Flowable of the raw ResponseBody is returned untouched: there is no BaseBean to
        // check and no scheduler is added, so the subscriber reads the body on whatever thread it
        // arranges.
        return httpApi.downloadApk(fileUrl);
    }

    /**
     * 检测版本
     */
    @Override
    public Observable<BaseBean<VersionBean>> genVersion() {
        return httpApi.genVersion().compose(handleThread());
    }

    /**
     * 查看绑定用户
     */
    @Override
    public Observable<BaseBean<List<BindUserBean>>> beBoundUser(String genId, String familyId) {
        return httpApi.beBoundUser(genId, familyId).compose(handleThread());
    }

    /**
     * 绑定用户
     */
    @Override
    public Observable<BaseBean<Object>> boundUser(String genId, String bounderId, String familyId, String memberId) {
        return httpApi.boundUser(genId, bounderId, familyId, memberId).compose(handleThread());
    }

    /**
     * pageNo and limit are forwarded as given, with handleThread's scheduling and "1001" check.
     */
    @Override
    public Observable<BaseBean<OneAboutBean>> selectOwn(String genId, int pageNo, int limit) {
        return httpApi.selectOwn(genId, pageNo, limit).compose(handleThread());
    }

    /**
     * 添加纪念馆
     */
    @Override
    public Observable<BaseBean<Object>> addAnni(String genId, String anniId, String name, String image, String birthday, int type, String music) {
        return httpApi.addAnni(genId, anniId, name, image, birthday, type, music).compose(handleThread());
    }

    /**
     * 纪念馆信息
     */
    @Override
    public Observable<BaseBean<MemorialHallBean>> selAnnis(String genId) {
        return httpApi.selAnnis(genId).compose(handleThread());
    }

    /**
     * 纪念馆列表
     */
    @Override
    public Observable<BaseBean<List<AnnisBean>>> selAnniList(String genId, int pageNo, int type) {
        // Forwarded in the HttpHelper order: genId, then pageNo, then type.
        return httpApi.selAnniList(genId, pageNo, type).compose(handleThread());
    }

    /**
     * 纪念馆详情
     */
    @Override
    public Observable<BaseBean<MemorialHallInfoBean>> selAnniDetail(String genId, String anniId) {
        return httpApi.selAnniDetail(genId, anniId).compose(handleThread());
    }

    /**
     * 微信支付祭拜
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> weChatWorship(String genId, String anniId, String saturaId) {
        return httpApi.weChatWorship(genId, anniId, saturaId).compose(handleThread());
    }

    /**
     * 支付宝支付祭拜
     */
    @Override
    public Observable<BaseBean<String>> aliPayWorship(String genId, String anniId, String saturaId) {
        return httpApi.aliPayWorship(genId, anniId, saturaId);
    }

    /**
     * 关注
     */
    @Override
    public Observable<BaseBean<Object>> follow(String genId, String anniId, int type) {
        return httpApi.follow(genId, anniId, type).compose(handleThread());
    }

    /**
     * 音乐馆
     */
    @Override
    public Observable<BaseBean<List<AnniMusicBean>>> selMusei(String genId) {
        return httpApi.selMusei(genId).compose(handleThread());
    }

    /**
     * 纪念馆查询
     */
    @Override
    public Observable<BaseBean<List<AnnisBean>>> findAnni(String genId, String keyword) {
        return httpApi.findAnni(genId, keyword).compose(handleThread());
    }

    /**
     * 线程调度
     *
     * @param upstream 被观察者
     * @return 被观察者
     */
    private <T> Observable<T> mainThread(Observable<T> upstream) {
        // subscribeOn places the upstream subscription on an io thread no matter where it sits in
        // the chain; observeOn then hands every onNext, onError and onComplete to the Android main
        // thread. Nothing here inspects the emitted items.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <T> ObservableTransformer<T, T> mainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 线程调度，返回码 "1001" 时以错误码 505 结束
     */
    private <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> handleThread() {
        // Builds a fresh transformer for each compose call. The order matters: subscribeOn io,
        // then observeOn main, then flatMap, so the code check below runs on the main thread and
        // its error is emitted there. With flatMap placed above observeOn, the check would run on
        // whatever thread the upstream emits on.
        return up -> up.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(apiTBaseBean -> {
                    // Example: a bean with code "1001" and msg "m" becomes
                    // onError(ApiException(505, "m")), and the bean itself is dropped. A bean with
                    // code "0", or any other string, continues unchanged. The comparison is exact,
                    // so "1001 " with a trailing space passes through.
                    if (apiTBaseBean.getCode().equals("1001")) {
                        // 505 is fixed here for every such reply; only msg is carried over from
                        // the bean.
                        return Observable.error(new ApiException(505, apiTBaseBean.getMsg()));
                    }

                    // Re-emits the same bean once and then completes, so each upstream response
                    // yields exactly that one item downstream.
                    return Observable.create(e -> {
                        e.onNext(apiTBaseBean);
                        e.onComplete();
                    });
                });
    }
}

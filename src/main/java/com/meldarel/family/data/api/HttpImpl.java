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
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Delegates every HttpHelper call to the injected HttpApi and decides only threading and error
 * mapping. Three patterns are used. mainThread(...) switches threads only. compose(handleThread())
 * also turns a "1001" code into an error. A few calls return the HttpApi stream as is. The pattern
 * a method uses decides whether callers see "1001" in onNext or in onError, and on which thread
 * results arrive.
 */
public class HttpImpl implements HttpHelper {
    private HttpApi httpApi;

    @Inject
    public HttpImpl(HttpApi httpApi) {
        this.httpApi = httpApi;
    }


    /**
     * 验证码
     */
    @Override
    public Observable<BaseBean<String>> getCaptcha(String userTel, String type) {
        // Uses mainThread rather than handleThread, so a "1001" code reaches onNext here.
        return mainThread(httpApi.getCaptcha(userTel, type));
    }

    /**
     * 获取账户信息
     */
    @Override
    public Observable<BaseBean<UserBean>> getUser(String userId) {
        return httpApi.getUser(userId).compose(handleThread());
    }

    /**
     * 用户注册
     */
    @Override
    public Observable<BaseBean<RegisterBean>> userRegister(String userTel, String userPass, String code, String type, String userName) {
        return mainThread(httpApi.userRegister(userTel, userPass, code, type, userName));
    }

    /**
     * 用户登陆
     */
    @Override
    public Observable<BaseBean<LoginBean>> userLogin(String userTel, String userPass, String type) {
        return mainThread(httpApi.userLogin(userTel, userPass, type));
    }

    /**
     * 获取OSS
     */
    @Override
    public Observable<BaseBean<String>> getOss(String fileName) {
        // Returned as HttpApi gives it, with no subscribeOn or observeOn and no "1001" check. The
        // caller must choose the threads and read the code.
        return httpApi.getOss(fileName);
    }

    /**
     * 添加新闻
     */
    @Override
    public Observable<BaseBean<Object>> putNews(String title, String mess, String photo, String content, String userId, String surname) {
        return mainThread(httpApi.putNews(title, mess, photo, content, userId, surname));
    }

    /**
     * 展示新闻
     */
    @Override
    public Observable<BaseBean<NewsBean>> showNews(int currPage, int pageSize, String telephone) {
        return mainThread(httpApi.showNews(currPage, pageSize, telephone));
    }

    /**
     * 展示新闻搜索
     */
    @Override
    public Observable<BaseBean<NewsBean>> searchNews(int currPage, int pageSize, String content) {
        return mainThread(httpApi.searchNews(currPage, pageSize, content));
    }

    /**
     * 忘记密码
     */
    @Override
    public Observable<BaseBean<Object>> backCaptcha(String userTel, String code, String userPass, String type) {
        return mainThread(httpApi.backCaptcha(userTel, code, userPass, type));
    }

    /**
     * 详情新闻
     */
    @Override
    public Observable<BaseBean<NewsDetailBean>> newsDetail(String id) {
        return mainThread(httpApi.newsDetail(id));
    }

    /**
     * 评论
     */
    @Override
    public Observable<BaseBean<NewsCommentBean>> comment(String id, String commentTitle, String isForward, String title) {
        return mainThread(httpApi.comment(id, commentTitle, isForward, title));
    }

    /**
     * 评论
     */
    @Override
    public Observable<BaseBean<List<NewsCommentBean>>> getComment(String id, String newsId, int currPage) {
        return mainThread(httpApi.getComment(id, newsId, currPage));
    }

    /**
     * 新闻点赞
     */
    @Override
    public Observable<BaseBean<Object>> newsZan(String id, String publishMess, String authorId, String releaseTf) {
        return mainThread(httpApi.newsZan(id, publishMess, authorId, releaseTf));
    }

    /**
     * 新闻删除
     */
    @Override
    public Observable<BaseBean<Object>> newsRemove(String id, String userId) {
        return httpApi.newsRemove(id, userId).compose(handleThread());
    }

    /**
     * 新闻更新
     */
    @Override
    public Observable<BaseBean<Object>> updateNews(String id, String title, String publishMess, String updLink, String userId, String removeId, String updReleaseTf) {
        return mainThread(httpApi.updateNews(id, title, publishMess, updLink, userId, removeId, updReleaseTf));
    }

    /**
     * 创建家庭
     */
    @Override
    public Observable<BaseBean<Object>> createFamily(String login, String familyName, int releaseTf, String surname) {
        return mainThread(httpApi.createFamily(login, familyName, releaseTf, surname));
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
    public Observable<BaseBean<Object>> applyFamily(String familyId, String adminId, String familyName, String fullName, String userTel, String localtion) {
        // Like getOss, this has no scheduling and no code check here.
        return httpApi.applyFamily(familyId, adminId, familyName, fullName, userTel, localtion);
    }

    /**
     * 查看自己家族信息
     */
    @Override
    public Observable<BaseBean<List<FamilyTreeInfoBean>>> selFamily(String userId) {
        return httpApi.selFamily(userId).compose(handleThread());
    }

    /**
     * 查看家谱
     */
    @Override
    public Observable<BaseBean<FamilyMember>> selectFamily(String familyId, String familyName, String userId) {
        return httpApi.selectFamily(familyId, familyName, userId).compose(handleThread());
    }

    /**
     * 添加节点
     */
    @Override
    public Observable<BaseBean<Object>> addRela(String familyId, String id, String name, String sex, String relation, String parenthoodNum, String marryTf, String released, String birthday) {
        // Like getOss, this has no scheduling and no code check. All nine arguments are forwarded
        // by position.
        return httpApi.addRela(familyId, id, name, sex, relation, parenthoodNum, marryTf, released, birthday);
    }

    /**
     * 获取成员信息
     */
    @Override
    public Observable<BaseBean<MemberBean>> getMemberInfo(String familyId, String familyName) {
        return httpApi.getMemberInfo(familyId, familyName).compose(handleThread());
    }

    /**
     * 修改成员信息
     */
    @Override
    public Observable<BaseBean<Object>> updFamilyMemberInfo(String familyId, String familyName, int sex, String familyIdName, String name, String createTf, String userId, String userPass, String familyIdRole, String superScriptTf, int number) {
        // All eleven arguments go to HttpApi by position, so their order must match HttpHelper
        // exactly.
        return httpApi.updFamilyMemberInfo(familyId, familyName, sex, familyIdName, name, createTf, userId, userPass, familyIdRole, superScriptTf, number).compose(handleThread());
    }

    /**
     * 添加家族功德
     */
    @Override
    public Observable<BaseBean<Object>> insertDeeds(String id, String familyName, String memberId, String roleId, String time, String familyID, String files, int sex, String birthday) {
        return httpApi.insertDeeds(id, familyName, memberId, roleId, time, familyID, files, sex, birthday).compose(handleThread());
    }

    /**
     * 删除家族功德
     */
    @Override
    public Observable<BaseBean<Object>> deleteDeeds(String id, String name) {
        return httpApi.deleteDeeds(id, name).compose(handleThread());
    }

    /**
     * 邀请加入
     */
    @Override
    public Observable<BaseBean<String>> inviteJoin(String id, String adminId, String memberId, String be, String de, String bm) {
        return httpApi.inviteJoin(id, adminId, memberId, be, de, bm).compose(handleThread());
    }

    /**
     * 删除成员
     */
    @Override
    public Observable<BaseBean<Object>> delMember(String id, String memberId, String familyId) {
        return httpApi.delMember(id, memberId, familyId).compose(handleThread());
    }

    /**
     * 查看邀请
     */
    @Override
    public Observable<BaseBean<List<InviteBean>>> selInvite(String login, String familyId) {
        return httpApi.selInvite(login, familyId).compose(handleThread());
    }

    /**
     * 家族查看邀请
     */
    @Override
    public Observable<BaseBean<List<ApplyBean>>> familySelInvite(String familyId, int currPage) {
        return httpApi.familySelInvite(familyId, currPage).compose(handleThread());
    }

    /**
     * 加入家族
     */
    @Override
    public Observable<BaseBean<Object>> joinFamily(String familyId, String familyName, int number) {
        return httpApi.joinFamily(familyId, familyName, number).compose(handleThread());
    }

    /**
     * 微信支付入会
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> wechatMemberPay(String familyId, String userId) {
        return httpApi.wechatMemberPay(familyId, userId).compose(handleThread());
    }

    /**
     * 支付宝支付入会
     */
    @Override
    public Observable<BaseBean<String>> aliPayMemberInfo(String familyId, String userId) {
        // Like getOss, this has no scheduling and no code check here.
        return httpApi.aliPayMemberInfo(familyId, userId);
    }

    /**
     * 退出家族
     */
    @Override
    public Observable<BaseBean<Object>> outFamily(String id, String memberId) {
        return httpApi.outFamily(id, memberId).compose(handleThread());
    }

    /**
     * 发布帖子
     */
    @Override
    public Observable<BaseBean<Object>> publish(String familyId, String familyName, String createTf, String createType, int createTypeId) {
        return httpApi.publish(familyId, familyName, createTf, createType, createTypeId).compose(handleThread());
    }

    /**
     * 申请成功或失败
     */
    @Override
    public Observable<BaseBean<Object>> familyJoinFamily(String applyId, String userRole, String isAgree, int id) {
        return httpApi.familyJoinFamily(applyId, userRole, isAgree, id).compose(handleThread());
    }

    /**
     * 显示优先级详情帖子
     */
    @Override
    public Observable<BaseBean<List<DynamicBean>>> selectAll(String id, int currPage, int pageSize, int familyId) {
        return httpApi.selectAll(id, currPage, pageSize, familyId).compose(handleThread());
    }

    /**
     * 评论帖子
     */
    @Override
    public Observable<BaseBean<DynamicBean>> commentTopic(String topicId, String commentTitle, String familyId, String createTf, String isForward) {
        return httpApi.commentTopic(topicId, commentTitle, familyId, createTf, isForward).compose(handleThread());
    }

    /**
     * 删除帖子
     */
    @Override
    public Observable<BaseBean<Object>> deleteTopic(String topicId, String isForward) {
        return httpApi.deleteTopic(topicId, isForward).compose(handleThread());
    }

    /**
     * 删除评论
     */
    @Override
    public Observable<BaseBean<DynamicBean>> deleteComment(String topicId, String commentTf, String pageId) {
        return httpApi.deleteComment(topicId, commentTf, pageId).compose(handleThread());
    }

    /**
     * 帖子点赞
     */
    @Override
    public Observable<BaseBean<DynamicBean>> zanTopic(String topicId, String familyId, String familyId1) {
        return httpApi.zanTopic(topicId, familyId, familyId1).compose(handleThread());
    }

    /**
     * 显示单个详情帖子
     */
    @Override
    public Observable<BaseBean<DynamicBean>> selectOne(String id, String pageId) {
        return httpApi.selectOne(id, pageId).compose(handleThread());
    }

    /**
     * 查看身份
     */
    @Override
    public Observable<BaseBean<List<FamilyInfoBean>>> selRole(String familyId, String userId) {
        return httpApi.selRole(familyId, userId).compose(handleThread());
    }

    /**
     * 查看申请
     */
    @Override
    public Observable<BaseBean<List<ApplyBean>>> adminApply(String adminId) {
        return httpApi.adminApply(adminId).compose(handleThread());
    }

    /**
     * 更新单个身份账户
     */
    @Override
    public Observable<BaseBean<FamilyInfoBean>> updAloneRole(String id, String name, String remark, String userTel, String cStatus) {
        return httpApi.updAloneRole(id, name, remark, userTel, cStatus).compose(handleThread());
    }

    /**
     * 删除身份账户
     */
    @Override
    public Observable<BaseBean<Object>> delMemberRole(String id, String userId, String roleId) {
        return httpApi.delMemberRole(id, userId, roleId).compose(handleThread());
    }

    /**
     * 捐赠家族信息
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> weChatDonetion(String id, String userId, double money) {
        // money is forwarded as a double with no rounding or range check. The WeChat call goes
        // through handleThread. The Alipay call below gets neither a thread switch nor the code
        // check.
        return httpApi.weChatDonetion(id, userId, money).compose(handleThread());
    }

    /**
     * 捐赠家族信息
     */
    @Override
    public Observable<BaseBean<String>> aliPayDonetion(String id, String userId, double orderFee) {
        // Like getOss, this has no thread switch and no "1001" check. The String payload arrives
        // wherever the caller subscribes and observes.
        return httpApi.aliPayDonetion(id, userId, orderFee);
    }

    @Override
    public Observable<BaseBean<WechatPayBean>> weChatExchange(String id, double updateCapitalPass) {
        return httpApi.weChatExchange(id, updateCapitalPass).compose(handleThread());
    }

    @Override
    public Observable<BaseBean<String>> aliPayExchange(String id, double updateCapitalPass) {
        // Like getOss, this has no scheduling and no code check here.
        return httpApi.aliPayExchange(id, updateCapitalPass);
    }

    /**
     * 修改账户信息
     */
    @Override
    public Observable<BaseBean<Object>> updateUser(String id, String userName, String userPass, int token, String userTel) {
        return httpApi.updateUser(id, userName, userPass, token, userTel).compose(handleThread());
    }

    /**
     * 捐赠列表
     */
    @Override
    public Observable<BaseBean<List<DonateListBean>>> familyDonateList(String id, String familyId) {
        return httpApi.familyDonateList(id, familyId).compose(handleThread());
    }


    /**
     * 查找好友
     */
    @Override
    public Observable<BaseBean<UserBean>> findFriend(String phone, String name) {
        return httpApi.findFriend(phone, name).compose(handleThread());
    }

    /**
     * 下载apk
     */
    @Override
    public Flowable<ResponseBody> downloadApk(String fileUrl) {
        // The result is a raw body, not a BaseBean, so handleThread cannot apply. The subscriber
        // chooses the threads and must close the ResponseBody after reading it.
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
    public Observable<BaseBean<List<BindUserBean>>> beBoundUser(String id, String userTel) {
        return httpApi.beBoundUser(id, userTel).compose(handleThread());
    }

    /**
     * 绑定用户
     */
    @Override
    public Observable<BaseBean<Object>> boundUser(String login, String bindUserTel, String bindUserName, String bindAdopt) {
        return httpApi.boundUser(login, bindUserTel, bindUserName, bindAdopt).compose(handleThread());
    }

    @Override
    public Observable<BaseBean<OneAboutBean>> selectOwn(String id, int currRow, int rows) {
        return httpApi.selectOwn(id, currRow, rows).compose(handleThread());
    }

    /**
     * 添加纪念馆
     */
    @Override
    public Observable<BaseBean<Object>> addAnni(String id, String userId, String name, String time, String remark, int status, String adminRole) {
        return httpApi.addAnni(id, userId, name, time, remark, status, adminRole).compose(handleThread());
    }

    /**
     * 纪念馆信息
     */
    @Override
    public Observable<BaseBean<MemorialHallBean>> selAnnis(String id) {
        return httpApi.selAnnis(id).compose(handleThread());
    }

    /**
     * 纪念馆列表
     */
    @Override
    public Observable<BaseBean<List<AnnisBean>>> selAnniList(String status, int familyId, int status1) {
        // Forwarded in the HttpHelper order: type, then rows, then currRow.
        return httpApi.selAnniList(status, familyId, status1).compose(handleThread());
    }

    /**
     * 纪念馆详情
     */
    @Override
    public Observable<BaseBean<MemorialHallInfoBean>> selAnniDetail(String id, String familyId) {
        return httpApi.selAnniDetail(id, familyId).compose(handleThread());
    }

    /**
     * 微信支付祭拜
     */
    @Override
    public Observable<BaseBean<WechatPayBean>> weChatWorship(String id, String familyId, String money) {
        return httpApi.weChatWorship(id, familyId, money).compose(handleThread());
    }

    /**
     * 支付宝支付祭拜
     */
    @Override
    public Observable<BaseBean<String>> aliPayWorship(String id, String userId, String orderFee) {
        // Like getOss, this has no scheduling and no code check here.
        return httpApi.aliPayWorship(id, userId, orderFee);
    }

    /**
     * 关注
     */
    @Override
    public Observable<BaseBean<Object>> follow(String id, String userId, int attention) {
        return httpApi.follow(id, userId, attention).compose(handleThread());
    }

    /**
     * 音乐馆
     */
    @Override
    public Observable<BaseBean<List<AnniMusicBean>>> selMusei(String id) {
        return httpApi.selMusei(id).compose(handleThread());
    }

    /**
     * 纪念馆查询
     */
    @Override
    public Observable<BaseBean<List<AnnisBean>>> findAnni(String name, String memberId) {
        return httpApi.findAnni(name, memberId).compose(handleThread());
    }

    /**
     * 线程调度
     *
     * @param upstream 被观察者
     * @return 被观察者
     */
    private <T> Observable<T> mainThread(Observable<T> upstream) {
        // This only switches threads and does no code check. A "1001" reply therefore arrives in
        // onNext like any other, and the caller must read getCode() itself.
        // AndroidSchedulers.mainThread() needs the Android main looper, so plain JVM tests must
        // replace it through RxAndroidPlugins.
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
        // Order matters: subscribeOn puts the request on the io pool, and observeOn moves delivery
        // to the Android main thread. Only after that does flatMap inspect the code, so the bean
        // and the ApiException both reach the subscriber on the main thread. Example: a reply with
        // code "1001" and msg "m" ends the stream with onError(ApiException(505, "m")) and no
        // onNext. A reply with code "0" is emitted unchanged and the stream completes. Every code
        // other than "1001", including other non-success codes, passes through as ordinary data.
        return up -> up.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<BaseBean<T>, ObservableSource<BaseBean<T>>>) apiTBaseBean -> {
                    // getCode() is called on the value itself, so a reply whose code is null
                    // throws here. RxJava routes that exception from the flatMap function to
                    // onError rather than letting it escape. The match is exact string equality
                    // with "1001".
                    if (apiTBaseBean.getCode().equals("1001")) {
                        // 505 is passed for every "1001" reply, whatever else the server sent.
                        // getMsg() is handed on unchanged, null included.
                        return Observable.error(new ApiException(505, apiTBaseBean.getMsg()));
                    }

                    // Emits the bean once and then completes. flatMap therefore yields exactly one
                    // item per response, the same as if the check were absent.
                    return Observable.create(e -> {
                        e.onNext(apiTBaseBean);
                        e.onComplete();
                    });
                });
    }
}

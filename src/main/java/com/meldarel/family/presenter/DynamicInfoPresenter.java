/*
 * Drives the detail screen of a single dynamic: loading it, toggling zan, posting comments and
 * deleting comments. Each success handler passes the DynamicBean from the response to
 * showDynamicDetail, so the whole detail is refreshed from the server. No state is kept between
 * calls.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.DynamicDetailContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.TopicCommentsBean;
import com.meldarel.family.data.http.HttpObserver;

public class DynamicInfoPresenter extends BasePresenter<DynamicDetailContract.DynamicDetailView> {
    public void loadDynamic(String dynamicId) {
        // Status 1 shows the detail. Other codes only toast the server message.
        subscribe(httpHelper.selectOne(getGenId(), dynamicId), new HttpObserver(view, true) {
            @Override
            public void onSuccess(Object response) {
                handleDynamic((BaseBean<DynamicBean>) response);
            }

            public void handleDynamic(BaseBean<DynamicBean> response) {
                if (response.getStatusCode() == 1) {
                    view.showDynamicDetail(response.getData());
                }else {
                    view.showToast(response.getMsg());
                }
            }
        });
    }

    public void deleteComment(DynamicBean dynamic, TopicCommentsBean comment) {
        subscribe(httpHelper.deleteComment(getGenId(), dynamic.getTopicId(), comment.getCommentId()),
            new HttpObserver(view, R.string.delete_the) {
                @Override
                public void onSuccess(Object response) {
                    handleDeleteComment((BaseBean<DynamicBean>) response);
                }

                public void handleDeleteComment(BaseBean<DynamicBean> result) {
                    // The message is toasted for any outcome. Status 1 redraws the detail from the
                    // returned dynamic.
                    view.showToast(result.getMsg());
                    if (result.getStatusCode() == 1) {
                        view.showDynamicDetail(result.getData());
                    }
                }
        });
    }

    public void toggleZan(DynamicBean dynamic) {
        // Sends NO when isHaveZan is true and YES otherwise, so each call flips the current state.
        String zanType = dynamic.isHaveZan() ? "NO" : "YES";
        subscribe(httpHelper.zanTopic(getGenId(), dynamic.getTopicId(), zanType), new HttpObserver(view) {
            @Override
            public void onSuccess(Object response) {
                handleZan((BaseBean<DynamicBean>) response);
            }

            public void handleZan(BaseBean<DynamicBean> result) {
                view.showToast(result.getMsg());
                if (result.getStatusCode() == 1) {
                    view.showDynamicDetail(result.getData());
                }
            }
        });
    }

    public void postComment(DynamicBean mDynamic, TopicCommentsBean mComment, String content) {
        String topicId = mDynamic.getTopicId();
        String genUserId;
        String replyMemberId;
        // With a comment selected, the new comment replies to it, sending that comment's gen id
        // and comment id. With mComment null, it replies to the dynamic itself, sending the
        // dynamic's gen id and putting its topic id in the replyMemberId slot.
        if (mComment != null) {
            genUserId = mComment.getGenId();
            replyMemberId = mComment.getCommentId();
        }else {
            genUserId = mDynamic.getGenId();
            replyMemberId = mDynamic.getTopicId();
        }
        subscribe(httpHelper.commentTopic(getGenId(), topicId, genUserId, replyMemberId, content),
            new HttpObserver(view, R.string.uploaded) {
                @Override
                public void onSuccess(Object response) {
                    handlePostComment((BaseBean<DynamicBean>) response);
                }

                // Only status 1 redraws the detail. This handler shows no toast for either
                // outcome.
                public void handlePostComment(BaseBean<DynamicBean> result) {
                    if (result.getStatusCode() == 1) {
                        view.showDynamicDetail(result.getData());
                    }
                }
            });
    }
}

/*
 * Serves a paged feed of dynamics and the actions on each item: commenting, deleting a comment,
 * deleting a topic and toggling zan. Each item action takes the row position. On status 1 it
 * either replaces that row through showDynamicItem with the DynamicBean in the response, or
 * removes it through showDynamicDeleted. The list is updated in place instead of being reloaded.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.DynamicContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.TopicCommentsBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class DynamicPresenter extends BasePresenter<DynamicContract.DynamicView> {
    public void loadDynamics(int pageNum, int topicType) {
        // Pages hold 20 items. pageNum == 1 is passed to both setLoadState and showDynamics to
        // mark the first page, so pageNum 3, for example, passes false.
        subscribe(httpHelper.selectAll(getGenId(), pageNum, 20, topicType),
                new HttpObserver(view) {
                    @Override
                    public void onSuccess(Object response) {
                        handleDynamicList((BaseBean<List<DynamicBean>>) response);
                    }

                    public void handleDynamicList(BaseBean<List<DynamicBean>> result) {
                        // The second flag is whether the status was 1. onError below passes false
                        // for it, so failures report a load state as well.
                        view.setLoadState(pageNum == 1, result.getStatusCode() == 1);
                        if (result.getStatusCode() == 1) {
                            view.showDynamics(result.getData(), pageNum == 1);
                        }else {
                            view.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then reports a failed load for the
                        // same kind of page.
                        super.onError(e);
                        view.setLoadState(pageNum == 1, false);
                    }
                });
    }

    public void postComment(DynamicBean mDynamic, TopicCommentsBean mComment, String content,
                            int position) {
        String topicId = mDynamic.getTopicId();
        String genUserId;
        String replyMemberId;
        // A selected comment makes this a reply to that comment, using its gen id and comment id.
        // With mComment null, the dynamic's gen id and topic id are sent instead.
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

                public void handlePostComment(BaseBean<DynamicBean> result) {
                    if (result.getStatusCode() == 1) {
                        // Only the row at position is redrawn, using the DynamicBean returned by
                        // the server.
                        view.showDynamicItem(result.getData(), position);
                    }
                }
            });
    }

    public void deleteComment(DynamicBean dynamic, TopicCommentsBean comment, int position) {
        subscribe(httpHelper.deleteComment(getGenId(),
                dynamic.getTopicId(), comment.getCommentId()), new HttpObserver(view, R.string.delete_the) {
            @Override
            public void onSuccess(Object response) {
                handleDeleteComment((BaseBean<DynamicBean>) response);
            }

            public void handleDeleteComment(BaseBean<DynamicBean> result) {
                view.showToast(result.getMsg());
                if (result.getStatusCode() == 1) {
                    // Redraws the row with the dynamic returned after the comment was removed.
                    view.showDynamicItem(result.getData(), position);
                }
            }
        });
    }

    public void deleteTopic(DynamicBean dynamic, int position) {
        subscribe(httpHelper.deleteTopic(getGenId(), dynamic.getTopicId()),
                new HttpObserver(view, R.string.delete_the) {
                    @Override
                    public void onSuccess(Object response) {
                        handleDeleteTopic((BaseBean<Object>) response);
                    }

                    public void handleDeleteTopic(BaseBean<Object> result) {
                        view.showToast(result.getMsg());
                        if (result.getStatusCode() == 1) {
                            // The delete response carries no dynamic, so the row is removed by
                            // position instead of replaced.
                            view.showDynamicDeleted(position);
                        }
                    }
                });
    }

    public void toggleZan(DynamicBean dynamic, int position) {
        // NO when isHaveZan is true, YES otherwise. On status 1 the row at position is redrawn
        // with the server's copy.
        String zanType = dynamic.isHaveZan() ? "NO" : "YES";
        subscribe(httpHelper.zanTopic(getGenId(), dynamic.getTopicId(), zanType), new HttpObserver(view) {
            @Override
            public void onSuccess(Object response) {
                handleZan((BaseBean<DynamicBean>) response);
            }

            public void handleZan(BaseBean<DynamicBean> result) {
                view.showToast(result.getMsg());
                if (result.getStatusCode() == 1) {
                    view.showDynamicItem(result.getData(), position);
                }
            }
        });
    }
}

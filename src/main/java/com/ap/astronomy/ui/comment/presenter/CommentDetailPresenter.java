/*
 * Backs a single comment's detail screen. Each public method asks the model for one request and
 * hands it to addSubscriber with a BaseSubscriber. On success that subscriber forwards the
 * unwrapped result.data to a view callback; on failure it forwards only the message to showFails.
 * Information, observatory and aster each have their own detail, like/unlike and reply requests,
 * but their results converge on a few shared view callbacks. The class declares no fields, so
 * everything a callback needs, such as a list position, is captured from the method arguments.
 */
package com.ap.astronomy.ui.comment.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.model.CommentModel;

public class CommentDetailPresenter extends CommentContract.CommentDetailPresenter {
    /**
     * Loads an information comment's detail and delivers it to getReplayAsterSuccess, the same
     * callback the observatory and aster loaders use, so the view is not told which source
     * answered.
     */
    @Override
    public void informationCommentDetail(String userId, int id) {
        addSubscriber(mModel.informationCommentDetail(userId, id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                // Only msg reaches the view. The numeric code and the extra object BaseSubscriber
                // supplies are dropped, as in every onFail of this class.
                getView().showFails(msg);
            }
        });
    }

    /**
     * Same flow as informationCommentDetail; only the model request differs.
     */
    @Override
    public void observatoryCommentDetail(String userId, int id) {
        addSubscriber(mModel.observatoryCommentDetail(userId, id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void asterCommentDetail(String userId, int id) {
        addSubscriber(mModel.asterCommentDetail(userId, id), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * Here the int id comes before the String userId, the reverse of the other like calls, so
     * arguments cannot be swapped between these methods without changing types.
     */
    @Override
    public void like(int id, String userId, int position) {
        // Unlike the section-specific likes below, this one reports through plain likeSuccess.
        // position is never sent with the request; the subscriber captures it so the view knows
        // which row to update when the answer arrives.
        addSubscriber(mModel.like(id, userId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(position, result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * likeInformationComment and unlikeInformationComment both land in likeInformationSuccess, so
     * the view must read the new like state from the returned CommentLikeEntity rather than from
     * which callback fired.
     */
    @Override
    public void likeInformationComment(String userId, int id, int position) {
        addSubscriber(mModel.likeInformationComment(userId, id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeInformationSuccess(position, result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unlikeInformationComment(String userId, int id, int position) {
        addSubscriber(mModel.unlikeInformationComment(userId, id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeInformationSuccess(position, result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void likeAsterComment(String userId, int id, int position) {
        // The aster pair shares likeAsterSuccess in the same way. Its unlike method is spelled
        // unLikeAsterComment, with a capital L, while the information one is
        // unlikeInformationComment.
        addSubscriber(mModel.likeAsterComment(userId, id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeAsterSuccess(position, result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unLikeAsterComment(String userId, int id, int position) {
        addSubscriber(mModel.unLikeAsterComment(userId, id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeAsterSuccess(position, result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * The three reply senders take the same arguments in the same order (userId, id, commentId,
     * content) and all end in replaySuccess. The response body is ignored, so the view must reload
     * to see the new reply.
     */
    @Override
    public void asterComment(String userId, int id, int commentId, String content) {
        // replaySuccess takes no arguments, so the view is not told which of the three reply
        // senders finished or which comment the reply belongs to.
        addSubscriber(mModel.asterComment(userId, id, commentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void observatoryComment(String userId, int id, int commentId, String content) {
        addSubscriber(mModel.observatoryComment(userId, id, commentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void commentInformation(String userId, int id, int commentId, String content) {
        addSubscriber(mModel.commentInformation(userId, id, commentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * createModel supplies this presenter's model, a new CommentModel each time it is called; the
     * other two presenters in this package build their own CommentModel the same way.
     */
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }
}

/*
 * Drives comment list screens for observatory, information and aster items. The three loaders page
 * through comments by offset and return each page to the view together with the caller's
 * refreshState. The like methods change a comment's like state and report back with the row
 * position. Every request is handed to addSubscriber with a BaseSubscriber that unwraps
 * result.data on success and passes only the message to showFails on failure. The five like and
 * unlike methods match those of CommentDetailPresenter call for call, down to the view callback
 * each one reports to.
 */
package com.ap.astronomy.ui.comment.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.model.CommentModel;

/**
 * Presenter for comment lists; each page goes back to the view with the refreshState it was asked
 * for.
 */
public class CommentPresenter extends CommentContract.CommentPresenter {
    /**
     * Returns a new CommentModel as the CommentContract.Model implementation for this presenter.
     */
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    /**
     * offset is forwarded to the model, but refreshState never leaves the presenter. It is only
     * captured by the subscriber and echoed back, so whatever values the view chooses for it pass
     * through untouched.
     */
    @Override
    public void getObservatoryComment(String userId, int id, int offset, int refreshState) {
        addSubscriber(mModel.getObservatoryComment(userId, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                // refreshState goes back unchanged with the data, so the view can tell whether the
                // page replaces the list or is added to it.
                getView().getCommentSuccess(result.data, refreshState);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                // On failure refreshState is dropped, so the view cannot tell which load failed.
                getView().showFails(msg);
            }
        });
    }

    /**
     * Same paging flow as getObservatoryComment, against the information request. All three
     * loaders report to the one getCommentSuccess, so a view listening to several sources cannot
     * tell them apart by callback.
     */
    @Override
    public void getInformationComment(String userId, int id, int offset, int refreshState) {
        addSubscriber(mModel.getInformationComment(userId, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, refreshState);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getAsterComment(String userId, int id, int offset, int refreshState) {
        addSubscriber(mModel.getAsterComment(userId, id, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, refreshState);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * The model receives id and then userId; position stays local, captured by the subscriber so
     * the tapped row can be updated once the server answers.
     */
    @Override
    public void like(int id, String userId, int position) {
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
     * Like and unlike for information comments both end in likeInformationSuccess, so the view
     * should take the resulting state from the CommentLikeEntity it receives.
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

    /**
     * The aster like and unLikeAsterComment pair shares likeAsterSuccess the same way, again
     * passing position through untouched.
     */
    @Override
    public void likeAsterComment(String userId, int id, int position) {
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
}

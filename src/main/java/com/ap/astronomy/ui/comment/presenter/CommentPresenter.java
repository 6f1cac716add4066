package com.ap.astronomy.ui.comment.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.model.CommentModel;

/**
 * Presenter for comment lists, keyed by holderId so that a single view can run several lists at
 * once.
 */
public class CommentPresenter extends CommentContract.CommentPresenter {
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    @Override
    public void getObservatoryComment(String typeId, int page, int pageSize, int holderId) {
        // pageSize is passed on as given; getInformationComment has no page size at all and takes
        // a separate type string in its place.
        addSubscriber(mModel.getObservatoryComment(typeId, page, pageSize), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                // holderId goes back unchanged with the data, so the view can tell which list the
                // page belongs to even when replies arrive out of order.
                getView().getCommentSuccess(result.data, holderId);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                // On failure holderId is dropped, so the view cannot tell which list's request
                // failed.
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getInformationComment(String type, int typeId, int page, int holderId) {
        addSubscriber(mModel.getInformationComment(type, typeId, page), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, holderId);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getAsterComment(String asterId, int page, int pageSize, int holderId) {
        addSubscriber(mModel.getAsterComment(asterId, page, pageSize), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, holderId);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * The like methods match those in CommentDetailPresenter line for line but call the view
     * through this presenter's own contract; any change to one pair has to be made in the other as
     * well.
     */
    @Override
    public void like(int commentId, String typeId, int position) {
        addSubscriber(mModel.like(commentId, typeId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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

    @Override
    public void likeInformationComment(String commentId, int typeId, int position) {
        addSubscriber(mModel.likeInformationComment(commentId, typeId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
    public void unlikeInformationComment(String commentId, int typeId, int position) {
        addSubscriber(mModel.unlikeInformationComment(commentId, typeId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
    public void likeAsterComment(String commentId, int typeId, int position) {
        addSubscriber(mModel.likeAsterComment(commentId, typeId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
    public void unLikeAsterComment(String commentId, int typeId, int position) {
        addSubscriber(mModel.unLikeAsterComment(commentId, typeId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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

/*
 * Serves the publish detail screen. getPublishDetail loads the post and hands result.data to
 * getReplaySuccess, and replayPublish sends a reply and signals replaySuccess. The like and unlike
 * methods both report through the one likeSuccess callback. Each request goes through
 * addSubscriber with a BaseSubscriber, and failures reach the view only as the message string.
 */
package com.ap.astronomy.ui.comment.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.PublishDetailEntity;
import com.ap.astronomy.ui.comment.CommentContract;
import com.ap.astronomy.ui.comment.model.CommentModel;

/**
 * Presenter for a publish detail screen: loads the post with its replies, posts a reply, and
 * likes or unlikes the publish.
 */
public class PublishDetailPresenter extends CommentContract.PublishDetailPresenter {
    /**
     * As in the comment presenters, a new CommentModel backs this presenter, so publish and
     * comment requests go through the same model class.
     */
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    @Override
    public void getPublishDetail(String userId, int id) {
        addSubscriber(mModel.getPublishDetail(userId, id), new BaseSubscriber<HttpResult<PublishDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<PublishDetailEntity> result, int code) {
                getView().getReplaySuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void replayPublish(String userId, int liveId, String content, int liveCommentId) {
        // The arguments are forwarded in this order (userId, liveId, content, liveCommentId),
        // which is not the order the comment senders in CommentDetailPresenter use.
        addSubscriber(mModel.replayPublish(userId, liveId, content, liveCommentId), new BaseSubscriber<HttpResult>() {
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
     * Only userId and liveId go to the model; position is kept for the view. likeSuccess here
     * takes the data first and the position second, the reverse of the comment presenters'
     * likeSuccess(position, data).
     */
    @Override
    public void likePublish(String userId, int liveId, int position) {
        addSubscriber(mModel.likePublish(userId, liveId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * unLikePublish reports through the same likeSuccess as likePublish, so the view must read the
     * resulting like state from the returned CommentLikeEntity.
     */
    @Override
    public void unLikePublish(String userId, int liveId, int position) {
        addSubscriber(mModel.unLikePublish(userId, liveId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }
}

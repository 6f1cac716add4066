/*
 * Sends the detail screen's requests for one celestial object through the model and hands each
 * result back to the view. The requests cover its detail, a page of its comments, posting a
 * comment, liking or unliking a comment, and collecting or uncollecting the object. Every call
 * passes the model's observable and a BaseSubscriber to addSubscriber. onSuccess forwards the
 * payload in t.data to a view callback, and onFail shows the message through showFails. The view
 * chains the calls itself: it asks for comments once the detail arrives, and again after a comment
 * is posted.
 */
package com.ap.astronomy.ui.aster.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.model.AsterModel;

public class AsterDetailPresenter extends AsterContract.AsterDetailPresenter {
    @Override
    public void likeAsterComment(String userId, int comment_id,int position) {

        // position is not sent to the server; the subscriber captures it and returns it with the
        // server's like record, so the view updates only that row of the comment list.
        addSubscriber(mModel.likeAsterComment(userId, comment_id),
                new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<CommentLikeEntity> t, int code) {
                        getView().likeCommentSuccess(t.data,position);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }

    @Override
    public void unLikeAsterComment(String userId, int comment_id, int position) {
        // Unliking also reports through likeCommentSuccess, because the view takes the liked value
        // from the returned record, so one callback serves both directions.
        addSubscriber(mModel.unLikeAsterComment(userId, comment_id),
                new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<CommentLikeEntity> t, int code) {
                        getView().likeCommentSuccess(t.data,position);

                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }

    @Override
    public void getAsterDetail(String userId, int asterId)
    {
        addSubscriber(mModel.getAsterDetail(userId,asterId),
                new BaseSubscriber<HttpResult<AsterDetailEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<AsterDetailEntity> t, int code) {
                        getView().getDetailSuccess(t.data);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }

    @Override
    public void scAster(String userId, int asterId) {
        // Success needs no view update here, since the checkbox the user tapped already shows the
        // collected state; only a failure is reported.
        addSubscriber(mModel.scAster(userId,asterId),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult t, int code) {

                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });

    }

    @Override
    public void unScAster(String userId, int asterId) {
        addSubscriber(mModel.unScAster(userId,asterId),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult t, int code) {
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });

    }

    @Override
    public void getAsterComment(String userId, int asterID, int offset) {
        // The view receives the page as a whole, with its total and its list.
        addSubscriber(mModel.getAsterComment(userId,asterID,offset),
        new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> t, int code) {
                getView().getCommentDataSuccess(t.data);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void asterComment(String userId, int asterId, int replyId, String content) {
        // A success carries no payload to pass on; commentSuccess lets the view reload the
        // comments so the new one appears.
        addSubscriber(mModel.asterComment(userId,asterId, replyId, content),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult t, int code) {
                        getView().commentSuccess();
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }


    /**
     * Returns a new AsterModel, the same model type the list presenter uses.
     */
    @Override
    protected AsterContract.Model createModel() {
        return new AsterModel();
    }
}

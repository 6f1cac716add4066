/*
 * Drives the information detail screen through SubjectModel. It handles loading the detail, liking
 * and unliking the item and its comments, and posting comments. Each Flowable is registered with
 * addSubscriber along with a BaseSubscriber that routes the outcome to the view. Failures of every
 * request end in showFails with the message given to onFail. Comment likes return the
 * CommentLikeEntity together with the caller's list position.
 */
package com.ap.astronomy.ui.subject.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.InformationDetailEntity;
import com.ap.astronomy.ui.subject.SubjectContract;
import com.ap.astronomy.ui.subject.model.SubjectModel;

public class InForDetailPresenter extends SubjectContract.InForDetailPresenter {
    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getInformationDetail(String userId, int id) {
        addSubscriber(mModel.getInformationDetail(userId, id), new BaseSubscriber<HttpResult<InformationDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationDetailEntity> result, int status) {
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeInformation(String userId, int informationId) {
        // A successful like of the item itself produces no view callback; only a failure reaches
        // the view. unlikeInformation behaves the same way.
        addSubscriber(mModel.likeInformation(userId, informationId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int status) {

            }
        });
    }

    @Override
    public void unlikeInformation(String userId, int informationId) {
        addSubscriber(mModel.unlikeInformation(userId, informationId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int status) {

            }
        });
    }

    @Override
    public void likeInformationComment(String userId, int informationCommentId, int position) {
        // The subscriber captures position and hands it back with the reply, so each of several
        // in-flight likes still names its own row. For example, liking comment 40 shown at row 3
        // yields likeCommentResult(data, 3).
        addSubscriber(mModel.likeInformationComment(userId, informationCommentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int status) {
                getView().likeCommentResult(result.data,position);
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unlikeInformationComment(String userId, int informationCommentId, int position) {
        addSubscriber(mModel.unlikeInformationComment(userId, informationCommentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int status) {
                // The unlike reply is routed the same way, with the same captured position.
                getView().unLikeCommentResult(result.data,position);
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }

        });
    }

    @Override
    public void commentInformation(String userId, int informationId, int informationCommentId, String content) {
        // informationCommentId is passed straight through; -1 makes the model omit
        // information_comment_id, so the comment is top-level.
        addSubscriber(mModel.commentInformation(userId, informationId, informationCommentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                // commentSuccess carries none of the reply's data.
                getView().commentSuccess();
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }
        });
    }
}

/*
 * Drives the observatory detail screen. Each method subscribes to one ObservatoryModel request
 * through addSubscriber and reports the result to the view. Every failure goes to showFails with
 * the message. The detail, like and collect calls run without a loading indicator. Posting a
 * comment shows one before the request and hides it on both outcomes.
 */
package com.ap.astronomy.ui.observatory.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;
import com.ap.astronomy.ui.observatory.model.ObservatoryModel;

public class ObservatoryDetailPresenter extends ObservatoryContract.ObservatoryDetailPresenter {
    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }



    @Override
    public void sc(int id, String userId) {
        addSubscriber(mModel.sc(id, userId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult response, int code) {
                // The response body is not read; only success is reported.
                getView().scSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void cancelSc(int id, String userId) {
        addSubscriber(mModel.cancelSc(id, userId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult response, int code) {
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void like(int id, String userId, int position) {
        addSubscriber(mModel.like(id, userId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> response, int code) {
                // position was captured from the like call, so the view can update the row that
                // was tapped with the returned like data.
                getView().likeSuccess(response.data,position);
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getObservatoryDetail(String id, String userId) {
        addSubscriber(mModel.getObservatoryDetail(id, userId), new BaseSubscriber<HttpResult<ObservatoryDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryDetailEntity> response, int code) {
                // Only response.data reaches the view; the code is not passed on.
                getView().getDetailSuccess(response.data);
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void observatoryComment(int observatoryId, String userId, String observatoryCommentId, String content) {
        // Loading is shown before the request is subscribed. Both callbacks below hide it before
        // reporting, so it does not stay on after either outcome.
        getView().showLoading();
        addSubscriber(mModel.observatoryComment(observatoryId, userId, observatoryCommentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult response, int code) {
                getView().hideLoading();
                getView().observatoryCommentSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }
}

/*
 * Sends found-feed page requests and like or unlike requests for posts through HomeModel, and
 * reports each outcome to the view. Every failure, whatever the call, goes to showFails with only
 * its message. The list position is never sent to the model; each like call carries it only so the
 * view can update the matching row.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class FoundPresenter extends HomeContract.FoundPresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getFound(String userId, int offset, int type) {
        // type goes to the model and also returns with the page, so the view can tell whether to
        // replace its rows or append to them.
        addSubscriber(mModel.getFound(userId, offset, type), new BaseSubscriber<HttpResult<FoundListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FoundListEntity> baseResponse, int code) {
                getView().getFoundSuccess(baseResponse.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void likePublish(String userId, int publishId, int position) {
        addSubscriber(mModel.likePublish(userId, publishId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> baseResponse, int code) {
                getView().likeSuccess(baseResponse.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unLikePublish(String userId, int publishId, int position) {
        // Unlike also reports through likeSuccess, so the view must read the new state from the
        // returned entity rather than from which call was made.
        addSubscriber(mModel.unLikePublish(userId, publishId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> baseResponse, int code) {
                getView().likeSuccess(baseResponse.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }



}

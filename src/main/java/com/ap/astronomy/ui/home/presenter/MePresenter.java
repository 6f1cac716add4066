/*
 * Sends email-binding and mode-change requests through HomeModel and reports each result to the
 * view, hiding the loading indicator on both success and failure. On success the view receives the
 * value that was sent, the email or the mode, not anything read from the response.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class MePresenter extends HomeContract.MePresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void bindEmail(final String userId, final String email) {
        // The indicator is shown before the request and hidden in both callbacks, so it clears
        // whichever way the call ends.
        getView().showLoading();
        addSubscriber(mModel.bindEmail(userId, email), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult baseResponse, int code) {
                getView().hideLoading();
                getView().bindEmailSuccess(email);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void changeModel(final int id, final int mode) {
        // mode is final so the success callback can hand the requested mode to changeModelSuccess.
        addSubscriber(mModel.changeModel(id, mode), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult baseResponse, int code) {
                getView().hideLoading();
                getView().changeModelSuccess(mode);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

}

/*
 * Resets a password through the shared AccountModel. Loading is shown before the request and
 * hidden in both the success and failure callbacks before the ForgetView is told the result.
 */
package com.ap.astronomy.ui.account.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.model.AccountModel;

public class ForgetPresenter extends AccountContract.ForgetPresenter {

    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void resetPassword(String phone, String pwd, String confirmPwd) {
        // showLoading comes before the request is subscribed, so the indicator is up while the
        // request runs; each callback hides it before notifying the view.
        getView().showLoading();
        addSubscriber(mModel.resetPassword(phone, pwd, confirmPwd), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int status) {
                getView().hideLoading();
                getView().forgetSuccess();
            }

            @Override
            protected void onFail(String error, int status, Object errorData) {
                getView().hideLoading();
                // Only the error message reaches the view; the status and errorData are dropped.
                getView().forgetFail(error);
            }
        });
    }
}

/*
 * Runs login and wxLogin through the shared AccountModel and reports both to the same loginSuccess
 * and loginFail callbacks, so the view handles either result the same way.
 */
package com.ap.astronomy.ui.account.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.model.AccountModel;

public class LoginPresenter extends AccountContract.LoginPresenter {
    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void login(String account, String pwd) {
        // Loading is shown before the request and hidden in whichever callback fires, before the
        // view hears the result.
        getView().showLoading();
        addSubscriber(mModel.login(account, pwd), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> httpResult, int status) {
                getView().hideLoading();
                // Only httpResult.data reaches the view; the status code is dropped.
                getView().loginSuccess(httpResult.data);
            }

            @Override
            protected void onFail(String error, int status, Object errorData) {
                getView().hideLoading();
                getView().loginFail(error);
            }
        });
    }

    /**
     * Same flow as login, differing only in the model call that starts it.
     */
    @Override
    public void wxLogin(String code) {
        getView().showLoading();
        addSubscriber(mModel.wxLogin(code), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> httpResult, int status) {
                getView().hideLoading();
                getView().loginSuccess(httpResult.data);
            }

            @Override
            protected void onFail(String error, int status, Object errorData) {
                getView().hideLoading();
                getView().loginFail(error);
            }
        });
    }
}

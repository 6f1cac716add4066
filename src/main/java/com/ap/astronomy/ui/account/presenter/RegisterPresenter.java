/*
 * Registers an account through the shared AccountModel and reports the returned LoginEntity or the
 * error message to the RegisterView. registerPhone and registerEmail both call the same
 * Model.register, which picks the phone or email endpoint from the account text, not from which
 * method was called.
 */
package com.ap.astronomy.ui.account.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.model.AccountModel;

public class RegisterPresenter extends AccountContract.RegisterPresenter {
    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void registerPhone(String phone, String code, String pwd, String confirmPwd) {
        getView().showLoading();
        // Passing an email address here still registers by email, because the model checks the
        // account format rather than the method name.
        addSubscriber(mModel.register(phone, code, pwd, confirmPwd), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> httpResult, int status) {
                getView().hideLoading();
                getView().registerSuccess(httpResult.data);
            }

            @Override
            protected void onFail(String error, int status, Object errorData) {
                getView().hideLoading();
                getView().registerFail(error);
            }
        });
    }

    @Override
    public void registerEmail(String email, String code, String pwd, String confirmPwd) {
        getView().showLoading();
        // Same loading and callback sequence as registerPhone; hideLoading always runs before the
        // view is notified.
        addSubscriber(mModel.register(email, code, pwd, confirmPwd), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> httpResult, int status) {
                getView().hideLoading();
                getView().registerSuccess(httpResult.data);
            }

            @Override
            protected void onFail(String error, int status, Object errorData) {
                getView().hideLoading();
                getView().registerFail(error);
            }
        });
    }
}

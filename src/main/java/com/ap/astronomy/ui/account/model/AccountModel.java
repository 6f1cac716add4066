/*
 * Builds the form maps for the account endpoints and sends them through AccountApi, wrapping each
 * map with createAesBody first. Register and login choose between an email and a phone endpoint by
 * testing the account with UserHelper.isEmail. The same string parameter therefore serves both
 * kinds of account.
 */
package com.ap.astronomy.ui.account.model;

import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AccountModel extends AccountContract.Model {
    /**
     * The password pair goes in first because both branches need it. The branch then adds the
     * account and code under matching keys: an email account gives email and email_code, and a
     * phone gives phone and phone_code.
     */
    @Override
    public Flowable<HttpResult<LoginEntity>> register(String account, String code, String pwd, String confirmPwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", pwd);
        map.put("password_confirm", confirmPwd);

        if (UserHelper.isEmail(account)) {
            map.put("email", account);
            map.put("email_code", code);
            return RetrofitHelper.createApi(AccountApi.class).registerEmail(createAesBody(map));
        } else {
            map.put("phone", account);
            map.put("phone_code", code);
            return RetrofitHelper.createApi(AccountApi.class).registerPhone(createAesBody(map));
        }
    }

    /**
     * Any account that isEmail does not accept is sent as a phone.
     */
    @Override
    public Flowable<HttpResult<LoginEntity>> login(String account, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", pwd);
        if (UserHelper.isEmail(account)) {
            map.put("email", account);
            return RetrofitHelper.createApi(AccountApi.class).loginEmail(createAesBody(map));
        } else {
            map.put("phone", account);
            return RetrofitHelper.createApi(AccountApi.class).loginPhone(createAesBody(map));
        }
    }

    @Override
    public Flowable<HttpResult> resetPassword(String phone, String pwd, String confirmPwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("password_confirm", confirmPwd);
        return RetrofitHelper.createApi(AccountApi.class).resetPassword(createAesBody(map));
    }

    /**
     * Sends only the code under the key code; the answer carries the LoginEntity.
     */
    @Override
    public Flowable<HttpResult<LoginEntity>> wxLogin(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        return RetrofitHelper.createApi(AccountApi.class).wxLogin(createAesBody(map));
    }
}

/*
 * Declares the account endpoints that Retrofit turns into HTTP POST calls: email and phone login
 * and registration, sending and checking verification codes, binding a phone, resetting a password
 * and the third-party login. Each method takes the whole request body as one pre-built String and
 * returns a Flowable of HttpResult. Login and register calls type the result as LoginEntity, while
 * the others leave HttpResult raw and give callers no typed payload.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative and resolve against the Retrofit base URL. No request is sent until the
 * returned Flowable is subscribed, and each subscription sends its own request.
 */
public interface AccountApi {

    /**
     * 邮箱登录接口
     */
    @POST("api/v1.user/loginemail")
    Flowable<HttpResult<LoginEntity>> loginEmail(@Body String data);

    /**
     * 手机号登录接口
     */
    @POST("api/v1.user/login")
    Flowable<HttpResult<LoginEntity>> loginPhone(@Body String data);

    /**
     * 手机号注册接口
     */
    @POST("api/v1.user/register")
    Flowable<HttpResult<LoginEntity>> registerPhone(@Body String data);

    /**
     * 邮箱注册接口
     */
    @POST("api/v1.user/register_email")
    Flowable<HttpResult<LoginEntity>> registerEmail(@Body String data);

    /**
     * 发送邮箱验证码接口
     */
    @POST("api/v1.user/sendEmailCode")
    Flowable<HttpResult> sendEmailCode(@Body String data);

    /**
     * 发送手机验证码
     */
    @POST("api/v1.user/sendPhoneCode")
    Flowable<HttpResult> sendCode(@Body String data);

    /**
     * 绑定手机号成为手机号登录
     * @param data
     * @return
     */
    @POST("api/v1.user/bindPhone")
    Flowable<HttpResult> bindPhone(@Body String data);

    /**
     * 检查验证码是否正确
     * @param data
     * @return
     */
    @POST("api/v1.user/checkPhoneCode")
    Flowable<HttpResult> checkPhoneCode(@Body String data);

    /**
     * 重置密码
     * @param data
     * @return
     */
    @POST("api/v1.user/resetPassword")
    Flowable<HttpResult> resetPassword(@Body String data);

    //验证码登录（绑定手机 没有账号自动注册） 第三方登录必须先绑定手机号才可以登录
    @POST("api/v1.wei_xin/login")
    Flowable<HttpResult<LoginEntity>> wxLogin(@Body String data);

}

/*
 * Declares a single Retrofit POST call that sends a String body to the push endpoint and returns a
 * raw HttpResult.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SDKApi {


    /**
     * 极光推送
     * @param data
     * @return
     */
    @POST("api/v1.user/jpush")
    Flowable<HttpResult> jpush(@Body String data);
}

/*
 * Retrofit POST endpoints for activities: listing them all, fetching one activity's detail, and
 * adding one. Listing and detail use the home path, and adding uses the user path.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.entity.ActivityListEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * addActivity returns a raw HttpResult, so only the wrapper, with no typed payload, reaches the
 * caller.
 */
public interface ActivityApi {

    /**
     * 活动列表
     * @param data
     * @return
     */
    @POST("api/v1.home/getAllActivity")
    Flowable<HttpResult<ActivityListEntity>> getAllActivity(@Body String data);

    /**
     * 活动详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getActivity")
    Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(@Body String data);

    /**
     * 添加活动
     * @param data
     * @return
     */
    @POST("api/v1.user/addActivity")
    Flowable<HttpResult> addActivity(@Body String data);

}

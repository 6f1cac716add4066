/*
 * Retrofit endpoints for user posts under paths named live: listing, detail, liking, unliking,
 * commenting and publishing. Every call except publish sends a single String body; publish sends a
 * multipart form instead.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.PublishDetailEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The like and unlike calls return CommentLikeEntity, while commentPublish and publish return a
 * raw HttpResult with no typed payload.
 */
public interface PublishApi {

    /**
     * 发布列表
     * @param data
     * @return
     */
    @POST("api/v1.home/live")
    Flowable<HttpResult<FoundListEntity>> getFound(@Body String data);


    /**
     * 点赞
     * @param data
     * @return
     */
    @POST("api/v1.user/likeLive")
    Flowable<HttpResult<CommentLikeEntity>> likePublish(@Body String data);

    /**
     * 取消点赞
     * @param data
     * @return
     */

    @POST("api/v1.user/unlikeLive")
    Flowable<HttpResult<CommentLikeEntity>> unLikePublish(@Body String data);

    /**
     * 评论发布
     * @param data
     * @return
     */
    @POST("api/v1.user/commentLive")
    Flowable<HttpResult> commentPublish(@Body String data);

    /**
     * 获取发布详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getUserLiveInfo")
    Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(@Body String data);

    @Multipart
    @POST("api/v1.user/publishLive")
    Flowable<HttpResult> publish(@PartMap Map<String, RequestBody> data);
}

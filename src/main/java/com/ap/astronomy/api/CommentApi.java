/*
 * Retrofit POST endpoints for comments on observatories, celestial bodies and information items:
 * listing, posting, fetching one comment's detail, and liking. Each call takes a ready-made String
 * body. All list calls return ComCommentEntity and all detail calls return CommentDetailEntity, so
 * one parser handles all three sources. Posting returns a raw HttpResult, while like calls return
 * CommentLikeEntity.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posting and liking an observatory comment use the home path, while posting and liking a
 * celestial-body comment use the user path.
 */
public interface CommentApi {

    /**
     * 观测站评论列表
     * @param data
     * @return
     */
    @POST("api/v1.home/getObservatoryComment")
    Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(@Body String data);

    /**
     * 天文目标评论列表
     * @param data
     * @return
     */
    @POST("api/v1.home/getCelestialBodyComment")
    Flowable<HttpResult<ComCommentEntity>> getAsterComment(@Body String data);

    /**
     * 给天文目标评论
     * @param data
     * @return
     */
    @POST("api/v1.user/commentCelestialBody")
    Flowable<HttpResult> asterComment(@Body String data);


    /**
     * 给观察站评论
     * @param data
     * @return
     */
    @POST("api/v1.home/observatoryComment")
    Flowable<HttpResult> observatoryComment(@Body String data);

    /**
     * 点赞
     * @param data
     * @return
     */
    @POST("api/v1.home/observatoryCommentLike")
    Flowable<HttpResult<CommentLikeEntity>> like(@Body String data);

    /**
     * 评论详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getObservatoryCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(@Body String data);

    //天文目标评论详情
    @POST("api/v1.home/getCelestialBodyCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(@Body String data);

    /**
     * Likes a celestial-body comment. Unlike the single observatory like call, it has a separate
     * unlike partner below.
     */
    @POST("api/v1.user/likeCelestialBodyComment")
    Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(@Body String data);

    /**
     * Mirrors likeAsterComment on the unlike path and returns the same CommentLikeEntity.
     */
    @POST("api/v1.user/unlikeCelestialBodyComment")
    Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(@Body String data);

    //资讯评论详情
    @POST("api/v1.home/getInformationCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(@Body String data);
}

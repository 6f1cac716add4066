/*
 * Retrofit POST endpoints for one information item: its detail, its comment list, posting a
 * comment, and liking or unliking both the item and its comments. The detail and comment-list
 * calls use the home path, and all write calls use the user path.
 */
package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.InformationDetailEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every like and unlike call returns CommentLikeEntity, the same type the comment and publish
 * endpoints use for likes, while commentInformation returns a raw HttpResult. Liking and unliking
 * are separate endpoints, so the caller picks which one to send.
 */
public interface InformationApi {

    /**
     * 资讯详情
     * @param data
     * @return
     */
    @POST("api/v1.home/getInformation")
    Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(@Body String data);

    /**
     * 评论
     * @param data
     * @return
     */
    @POST("api/v1.user/commentInformation")
    Flowable<HttpResult> commentInformation(@Body String data);

    /**
     * 点赞
     * @param data
     * @return
     */
    @POST("api/v1.user/likeInformation")
    Flowable<HttpResult<CommentLikeEntity>> likeInformation(@Body String data);

    /**
     * 取消点赞
     * @param data
     * @return
     */
    @POST("api/v1.user/unlikeInformation")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(@Body String data);

    /**
     * 评论点赞
     * @param data
     * @return
     */
    @POST("api/v1.user/likeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(@Body String data);

    /**
     * 取消评论点赞
     * @param data
     * @return
     */
    @POST("api/v1.user/unlikeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(@Body String data);

    /**
     * 获取评论列表
     * @param data
     * @return
     */
    @POST("api/v1.home/getInformationComment")
    Flowable<HttpResult<ComCommentEntity>> getInformationComment(@Body String data);
}

/*
 * Implements the comment Model. Each method packs its arguments into a HashMap under the field
 * names the server expects. It then passes the map to createAesBody, inherited from the base
 * Model, to build the request body. That body goes to a Retrofit service from
 * RetrofitHelper.createApi, split across CommentApi, InformationApi and PublishApi. Optional
 * parent-comment ids use -1 to mean absent and are then left out of the map entirely. Because
 * HashMap has no fixed order, the order of puts does not decide the order of fields in the body.
 */
package com.ap.astronomy.ui.comment.model;

import com.ap.astronomy.api.CommentApi;
import com.ap.astronomy.api.InformationApi;
import com.ap.astronomy.api.PublishApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.PublishDetailEntity;
import com.ap.astronomy.ui.comment.CommentContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CommentModel extends CommentContract.Model{

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String userId, int id, int offset) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getObservatoryComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getInformationComment(String userId, int id, int offset) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("offset", offset);
        return RetrofitHelper.createApi(InformationApi.class).getInformationComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int id, int offset) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("celestial_body_id", id);
        map.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getAsterComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        return RetrofitHelper.createApi(CommentApi.class).like(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int id) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("information_comment_id", id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int id) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("information_comment_id", id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int id) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("celestial_body_comment_id", id);
        return RetrofitHelper.createApi(CommentApi.class).likeAsterComment(createAesBody(map));
    }
    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int id) {
        Map<String, Object> map=new HashMap<>();
        map.put("user_id", userId);
        map.put("celestial_body_comment_id", id);
        return RetrofitHelper.createApi(CommentApi.class).unLikeAsterComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String userId, int liveId) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("user_live_id",liveId);
        return RetrofitHelper.createApi(PublishApi.class).getPublishDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> replayPublish(String userId, int liveId, String content, int liveCommentId) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("live_id",liveId);
        map.put("content",content);
        // -1 means no parent comment is being replied to
        if (liveCommentId!=-1){
            map.put("live_comment_id",liveCommentId);
        }
        return RetrofitHelper.createApi(PublishApi.class).commentPublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String userId, int id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("information_comment_id",id);
        return RetrofitHelper.createApi(CommentApi.class).informationCommentDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String userId, int id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("observatory_comment_id",id);
        return RetrofitHelper.createApi(CommentApi.class).observatoryCommentDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String userId, int id) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("celestial_body_comment_id",id);
        return RetrofitHelper.createApi(CommentApi.class).asterCommentDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> asterComment(String userId, int id, int commentId, String content) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("celestial_body_id",id);
        if (commentId!=-1){
            map.put("celestial_body_comment_id",commentId);
        }
        map.put("content",content);
        return RetrofitHelper.createApi(CommentApi.class).asterComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> observatoryComment(String userId, int id, int commentId, String content) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("observatory_id",id);
        if (commentId!=-1){
            map.put("observatory_comment_id",commentId);
        }
        map.put("content",content);
        return RetrofitHelper.createApi(CommentApi.class).observatoryComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String userId, int id, int commentId, String content) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("information_id",id);
        if (commentId!=-1){
            map.put("information_comment_id",commentId);
        }
        map.put("content",content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(map));
    }


    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int liveId) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("live_id",liveId);
        return RetrofitHelper.createApi(PublishApi.class).likePublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int liveId) {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("live_id",liveId);
        return RetrofitHelper.createApi(PublishApi.class).unLikePublish(createAesBody(map));
    }
}

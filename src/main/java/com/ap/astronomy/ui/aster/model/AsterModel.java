/*
 * 恒星接口实现: implements the celestial-body Model. Each method copies its arguments into a new HashMap
 * under snake_case keys and wraps the map with createAesBody. It then passes the body to a
 * Retrofit service from RetrofitHelper.createApi. Type, list, detail and collect calls go to
 * ComApi, while comment listing, posting, liking and unliking go to CommentApi. Each method
 * returns the service's Flowable directly, leaving subscription and threading to the caller.
 */
package com.ap.astronomy.ui.aster.model;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.api.CommentApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.aster.AsterContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 恒星接口实现
 */
public class AsterModel extends AsterContract.Model {

    @Override
    public Flowable<HttpResult<AsterTypeEntity>> getAsterTye(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);

        return RetrofitHelper.createApi(ComApi.class).getAsterTye(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<AsterListEntity>> getAster(String userId, int offset, String sort, String typeId, String keyword, int observatoryId, int check) {
        // user_id, offset, sort and check are put on every list request, whatever the filters.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("offset", offset);
        params.put("sort", sort);
        params.put("check", check);

        // A null typeId means no type filter: the key is left out instead of being sent as null.
        if (typeId != null)
            params.put("type_id", typeId);

        // -1 means no observatory filter. For example, observatoryId 3 adds observatory_id=3,
        // while -1 adds nothing.
        if (observatoryId != -1)
            params.put("observatory_id", observatoryId);

        // keyword is put even when it is null, unlike type_id. HashMap accepts null values, so
        // what the server receives then depends on how createAesBody encodes a null entry.
        params.put("keyword", keyword);
        return RetrofitHelper.createApi(ComApi.class).getAster(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String userId, int celestialBodyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", celestialBodyId);
        return RetrofitHelper.createApi(ComApi.class).getAsterDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> scAster(String userId, int celestialBodyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", celestialBodyId);
        // Collect and uncollect send the same two keys and differ only in the ComApi endpoint.
        return RetrofitHelper.createApi(ComApi.class).collectCelestialBody(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> unScAster(String userId, int celestialBodyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", celestialBodyId);
        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int celestialBodyId, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", celestialBodyId);
        // offset is sent as given, so the caller is responsible for paging through the comment
        // list.
        params.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> asterComment(String userId, int celestialBodyId, int celestialBodyCommentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", celestialBodyId);

        // -1 leaves celestial_body_comment_id out of the request. Any other value, for example 42,
        // adds celestial_body_comment_id=42 next to the content.
        if (celestialBodyCommentId != -1)
            params.put("celestial_body_comment_id", celestialBodyCommentId);

        params.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).asterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int celestialBodyCommentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Like and unlike build identical bodies; only the CommentApi method differs, and both
        // return a CommentLikeEntity.
        params.put("celestial_body_comment_id", celestialBodyCommentId);
        return RetrofitHelper.createApi(CommentApi.class).likeAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int celestialBodyCommentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_comment_id", celestialBodyCommentId);
        return RetrofitHelper.createApi(CommentApi.class).unLikeAsterComment(createAesBody(params));
    }
}

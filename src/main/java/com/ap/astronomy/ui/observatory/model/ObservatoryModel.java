/*
 * Implements the shared observatory model. Each call builds its own parameter map, passes it
 * through createAesBody and hands the body to a Retrofit API created by RetrofitHelper. List,
 * detail and collect calls go to ComApi; comment and like calls go to CommentApi. Each method
 * returns its Flowable without subscribing; the presenters subscribe to it.
 */
package com.ap.astronomy.ui.observatory.model;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.api.CommentApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ObservatoryModel extends ObservatoryContract.Model {
    @Override
    public Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String userId, int offset, String keyword) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        // offset is stored as an int and keyword as the caller passed it.
        map.put("offset",offset);
        map.put("keyword",keyword);
        return RetrofitHelper.createApi(ComApi.class).getAllObservatory(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id, String userId) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        // The detail id arrives and is sent as a String, while the other calls send int ids.
        map.put("id",id);
        return RetrofitHelper.createApi(ComApi.class).getObservatoryDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> observatoryComment(int observatoryId, String userId, String observatoryCommentId, String content) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("observatory_id",observatoryId);
        // observatory_comment_id is sent as a String next to the int observatory_id.
        map.put("observatory_comment_id",observatoryCommentId);
        map.put("content",content);
        return RetrofitHelper.createApi(CommentApi.class).observatoryComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId) {
        HashMap<String, Object> map = new HashMap();
        map.put("user_id", userId);
        // Like sends its target under the plain key id, while the collect calls use
        // observatory_id.
        map.put("id", id);
        return RetrofitHelper.createApi(CommentApi.class).like(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> sc(int id, String userId) {
        HashMap<String, Object> map = new HashMap();
        map.put("user_id", userId);
        map.put("observatory_id", id);
        // Collecting and uncollecting send the same two keys and differ only in the endpoint they
        // call.
        return RetrofitHelper.createApi(ComApi.class).collectObservatory(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> cancelSc(int id, String userId) {
        HashMap<String, Object> map = new HashMap();
        map.put("user_id", userId);
        map.put("observatory_id", id);
        return RetrofitHelper.createApi(ComApi.class).unCollectObservatory(createAesBody(map));
    }
}

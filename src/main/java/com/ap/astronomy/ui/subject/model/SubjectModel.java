/*
 * Implements the shared model by packing each call's arguments into a key-value map and wrapping
 * the map with createAesBody. The wrapped body goes to a Retrofit interface from RetrofitHelper:
 * InformationApi for information calls and ActivityApi for activity calls. Every method builds a
 * new HashMap and returns the API's Flowable without subscribing to it, so the caller decides when
 * the request runs. The map keys are the field names the server reads, so renaming a key changes
 * the request itself.
 */
package com.ap.astronomy.ui.subject.model;

import com.ap.astronomy.api.ActivityApi;
import com.ap.astronomy.api.InformationApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.InformationDetailEntity;
import com.ap.astronomy.ui.subject.SubjectContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SubjectModel extends SubjectContract.Model {


    @Override
    public Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String userId, int id) {

        // userId is stored as given and id is boxed to an Integer; HashMap accepts a null userId
        // as a value.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        return RetrofitHelper.createApi(InformationApi.class).getInformationDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String userId, int informationId, int informationCommentId,String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("information_id", informationId);
        // -1 means the comment replies to nothing, so the key is left out instead of being sent as
        // -1. For example, informationCommentId 12 adds information_comment_id=12, while -1 sends
        // only user_id, information_id and content.
        if (informationCommentId != -1) {
            map.put("information_comment_id", informationCommentId);
        }
        map.put("content", content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformation(String userId, int informationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("information_id", informationId);
        return RetrofitHelper.createApi(InformationApi.class).likeInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String userId, int informationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("information_id", informationId);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int informationCommentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // Comment likes are keyed by information_comment_id alone; the information id is not sent.
        map.put("information_comment_id", informationCommentId);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int informationCommentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("information_comment_id", informationCommentId);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String userId, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // The activity id goes out under activity_id, not under id as in getInformationDetail.
        map.put("activity_id", id);
        return RetrofitHelper.createApi(ActivityApi.class).getActivityDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> addActivity(String userId, int activity_id, String contact, String phone, int number) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("activity_id", activity_id);
        map.put("contact", contact);
        // The phone argument is sent under contact_phone, and contact carries the person's name
        // from the sign-up form.
        map.put("contact_phone", phone);
        map.put("number", number);
        return RetrofitHelper.createApi(ActivityApi.class).addActivity(createAesBody(map));
    }
}

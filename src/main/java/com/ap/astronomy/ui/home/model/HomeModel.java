/*
 * Builds the home screen's network requests: each method puts its arguments into a HashMap under
 * the server's key names, passes the map to createAesBody to produce the request body, and returns
 * the Flowable from the matching Retrofit API interface. The request runs only when the caller
 * subscribes, and results and errors arrive through that subscription.
 */
package com.ap.astronomy.ui.home.model;

import com.ap.astronomy.api.ActivityApi;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.api.HomeApi;
import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.api.PublishApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ActivityListEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.entity.InformationListEntity;
import com.ap.astronomy.ui.home.HomeContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HomeModel extends HomeContract.Model {
    @Override
    public Flowable<HttpResult<HomeEntity>> getHomeData(String userId) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        return RetrofitHelper.createApi(HomeApi.class).homeData(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> bindEmail(String userId,String email) {
        HashMap map=new HashMap();
        // The email is put in the map as given; nothing here checks its format or null.
        map.put("user_id",userId);
        map.put("email",email);
        return RetrofitHelper.createApi(MeApi.class).bindEmail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<InformationListEntity>> getAllInformation(String userId, int offset) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        // The caller supplies offset to page through results; nothing here checks it for negative
        // values.
        map.put("offset",offset);
        return RetrofitHelper.createApi(ComApi.class).getAllInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ActivityListEntity>> getAllActivity(String userId) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        return RetrofitHelper.createApi(ActivityApi.class).getAllActivity(createAesBody(map));
    }

    /**
     * type is accepted but never put in the request. Only user_id and offset are sent.
     */
    @Override
    public Flowable<HttpResult<FoundListEntity>> getFound(String userId, int offset, int type) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        map.put("offset",offset);
        return RetrofitHelper.createApi(PublishApi.class).getFound(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int live_id) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        // Liking and unliking send the same two keys and differ only in the endpoint called.
        map.put("live_id",live_id);
        return RetrofitHelper.createApi(PublishApi.class).likePublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int live_id) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        map.put("live_id",live_id);
        return RetrofitHelper.createApi(PublishApi.class).unLikePublish(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> changeModel(int userId, int mode) {
        HashMap map=new HashMap();
        map.put("user_id",userId);
        map.put("mode",mode);
        return RetrofitHelper.createApi(MeApi.class).changeMode(createAesBody(map));
    }

}

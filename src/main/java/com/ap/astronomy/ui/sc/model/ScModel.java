/*
 * Builds the requests of the sc screens: each method puts its arguments into a parameter map,
 * passes that map through createAesBody and hands the body to a Retrofit API. The Flowable is
 * returned without being subscribed here, so the request runs when the presenter subscribes to it.
 */
package com.ap.astronomy.ui.sc.model;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.ui.sc.ScContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ScModel extends ScContract.Model {
    @Override
    public Flowable<HttpResult<ScEntity>> sc(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);

        // The list call goes to MeApi, while both uncollect calls go to ComApi.
        return RetrofitHelper.createApi(MeApi.class).sc(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> unCollectObservatory(String userId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // The id goes under observatory_id here; unCollectCelestialBody sends it under
        // celestial_body_id with the same user_id.
        params.put("observatory_id", id);
        return RetrofitHelper.createApi(ComApi.class).unCollectObservatory(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> unCollectCelestialBody(String userId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", id);

        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(params));
    }
}

/*
 * Builds the my-activity request. The user id goes into a map under user_id, createAesBody turns
 * the map into the request body, and the MeApi call returns a Flowable for the presenter to
 * subscribe to.
 */
package com.ap.astronomy.ui.myactivity;

import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.MyActivityEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MyModel extends MyContract.Model {
    @Override
    Flowable<HttpResult<MyActivityEntity>> myData(String userId) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",userId);
        return RetrofitHelper.createApi(MeApi.class).myActivity(createAesBody(map));
    }
}

/*
 * Builds the coupon-list request by putting the user id under "user_id", encoding the map with
 * createAesBody and returning the MeApi call unsubscribed. YhPresenter subscribes to it.
 */
package com.ap.astronomy.ui.yh;

import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.YhEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class YhModel extends YhContract.Model {

    @Override
    Flowable<HttpResult<YhEntity>> yh(String user_id) {
        HashMap<String,Object> map =new HashMap<>();
        map.put("user_id",user_id);
        return RetrofitHelper.createApi(MeApi.class).yh(createAesBody(map));
    }
}

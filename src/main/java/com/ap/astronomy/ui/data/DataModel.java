/*
 * Fetches a user's records for one order type by putting user_id and order_type into a map and
 * sending it through createAesBody() to the ComApi getMyData endpoint.
 */
package com.ap.astronomy.ui.data;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.MyDataResult;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class DataModel extends DataContract.Model {
    @Override
    public Flowable<HttpResult<MyDataResult>> getMyData(int userId, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // The fragments pass 1 for the ordinary list and 2 for the major list.
        map.put("order_type", orderType);
        return RetrofitHelper.createApi(ComApi.class).getMyData(createAesBody(map));
    }
}

/*
 * Builds the cooperation requests. Each method puts its arguments into a map under fixed keys,
 * wraps the map with the base model's createAesBody(), and passes it to the MeApi endpoint of the
 * same name. Nothing is sent until the returned Flowable is subscribed.
 */
package com.ap.astronomy.ui.cooperation;

import com.ap.astronomy.api.MeApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.CooperateEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CooperationModel extends CooperationContract.Model {
    @Override
    Flowable<HttpResult<CooperateEntity>> getCooperateType(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);

        // A new API instance is requested from RetrofitHelper on every call.
        return RetrofitHelper.createApi(MeApi.class).getCooperateType(createAesBody(map));
    }

    @Override
    Flowable<HttpResult> applyCooperate(String userId, String email, String phone, String cooperateType) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("email", email);
        map.put("phone", phone);
        // The screen passes the selected item's id as the cooperation type.
        map.put("cooperate_type", cooperateType);

        return RetrofitHelper.createApi(MeApi.class).applyCooperate(createAesBody(map));
    }
}

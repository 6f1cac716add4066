/*
 * Fetches the home screen data for a user through HomeModel and passes the response's data to
 * getHomeDataSuccess, or the failure message to showFails.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class HomePresenter extends HomeContract.HomePresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getHomeData(String userId) {
        // No loading indicator is shown or hidden around this request, and the response code is
        // ignored on both paths.
        addSubscriber(mModel.getHomeData(userId), new BaseSubscriber<HttpResult<HomeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeEntity> baseResponse, int code) {
                getView().getHomeDataSuccess(baseResponse.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

}

/*
 * Loads the full activity list for a user through HomeModel and hands the result to the view: the
 * list on success, or the failure message through showFails otherwise.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ActivityListEntity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class ActivityPresenter extends HomeContract.ActivityPresenter {

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllActivity(String userId) {
        // Only the response's data field reaches the view; the success code and the failure code
        // and data are dropped.
        addSubscriber(mModel.getAllActivity(userId), new BaseSubscriber<HttpResult<ActivityListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityListEntity> baseResponse, int code) {
                getView().getAllSuccess(baseResponse.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

}

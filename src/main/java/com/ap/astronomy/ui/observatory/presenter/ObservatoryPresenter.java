/*
 * Loads observatory lists for the list screen. getAllObservatory subscribes to the model request,
 * then hands back either the list data together with the caller's type, or the failure message.
 */
package com.ap.astronomy.ui.observatory.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;
import com.ap.astronomy.ui.observatory.model.ObservatoryModel;

public class ObservatoryPresenter extends ObservatoryContract.ObservatoryPresenter {
    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }

    @Override
    public void getAllObservatory(String userId, int offset, String keyword, int type) {
        addSubscriber(mModel.getAllObservatory(userId, offset, keyword), new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> response, int code) {
                // type is never sent to the server. It is captured from the call and returned with
                // the data, so the view can tell which request this result answers.
                getView().getAllObservatorySuccess(response.data,type);
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                getView().showFails(msg);
            }
        });
    }
}

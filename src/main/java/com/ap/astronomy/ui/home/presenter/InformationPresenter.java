/*
 * Requests one page of information items for a user at a given offset through HomeModel and
 * returns it to the view together with the caller's type.
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.InformationListEntity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.model.HomeModel;

public class InformationPresenter extends HomeContract.InformationPresenter{

    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllInformation(String userId, int offset, int type) {
        // type is not part of the model request; it is only carried into the success callback so
        // the view can decide how to apply the page, while a failure returns just the message.
        addSubscriber(mModel.getAllInformation(userId, offset), new BaseSubscriber<HttpResult<InformationListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationListEntity> baseResponse, int code) {
                getView().getAllSuccess(baseResponse.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

}

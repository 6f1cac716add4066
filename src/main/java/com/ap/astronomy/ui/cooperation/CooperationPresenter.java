/*
 * Connects the cooperation view to its model. Each request is subscribed through addSubscriber(),
 * and the result is passed back to the view: the type list or a message when loading types, and a
 * confirmation or a message when applying. Only the application shows the loading indicator.
 */
package com.ap.astronomy.ui.cooperation;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CooperateEntity;

public class CooperationPresenter extends CooperationContract.Presenter {

    @Override
    protected CooperationContract.Model createModel() {
        return new CooperationModel();
    }

    @Override
    void getCooperateType(String userId) {
        // No loading indicator is shown while the type list loads. A failure only passes its
        // message to the view.
        addSubscriber(mModel.getCooperateType(userId), new BaseSubscriber<HttpResult<CooperateEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CooperateEntity> result, int status) {
                getView().getCooperateTypeSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int status, Object o) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    void applyCooperate(String userId, String email, String phone, String cooperateType) {
        // The indicator is shown before subscribing. Both the success and failure paths hide it
        // first, then notify the view, so it never stays on screen after a response.
        getView().showLoading();
        addSubscriber(mModel.applyCooperate(userId, email, phone, cooperateType), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                getView().hideLoading();
                getView().commitSuccess();
            }

            @Override
            protected void onFail(String msg, int status, Object o) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }
}

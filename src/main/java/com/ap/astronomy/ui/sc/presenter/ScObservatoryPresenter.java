/*
 * Mirrors the celestial body presenter for the observatory tab: it requests the same sc list
 * through ScModel and sends observatory uncollect requests. Results go to getScObservatorySuccess
 * or cancelScSuccess, and failures go to showFails.
 */
package com.ap.astronomy.ui.sc.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.ui.sc.ScContract;
import com.ap.astronomy.ui.sc.model.ScModel;

public class ScObservatoryPresenter extends ScContract.ScObservatoryPresenter {
    @Override
    protected ScContract.Model createModel() {
        return new ScModel();
    }

    @Override
    public void sc(String userId) {
        // Both tabs issue this same request, so opening both tabs fetches the list twice.
        addSubscriber(mModel.sc(userId), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> t, int status) {
                getView().getScObservatorySuccess(t.data);
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unCollectObservatory(String userId, int id) {
        addSubscriber(mModel.unCollectObservatory(userId, id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult t, int status) {
                // The response body is ignored; the view learns only that the request succeeded.
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                getView().showFails(msg);
            }
        });
    }
}

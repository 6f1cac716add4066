/*
 * Drives the celestial body tab by fetching the sc list and sending uncollect requests through
 * ScModel. Each result goes to the attached view: data to getScAsterSuccess, an empty success to
 * cancelScSuccess, and any failure message to showFails.
 */
package com.ap.astronomy.ui.sc.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.ui.sc.ScContract;
import com.ap.astronomy.ui.sc.model.ScModel;

public class ScAsterPresenter extends ScContract.ScAsterPresenter {
    @Override
    protected ScContract.Model createModel() {
        return new ScModel();
    }

    @Override
    public void sc(String userId) {
        // The status code is ignored on both paths, and t.data is passed on whole, even though the
        // same entity also carries the observatory list that only the other tab reads.
        addSubscriber(mModel.sc(userId), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> t, int status) {
                getView().getScAsterSuccess(t.data);
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unCollectCelestialBody(String userId, int id) {
        addSubscriber(mModel.unCollectCelestialBody(userId, id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult t, int status) {
                // The fragment removes the item from the list right after sending this request, so
                // success needs no refresh here.
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                getView().showFails(msg);
            }
        });
    }
}

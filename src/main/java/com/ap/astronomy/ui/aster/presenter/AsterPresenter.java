/*
 * Loads the aster list screen's data: the object types for its filter popup, and one page of
 * objects for a given offset, sort, type filter, keyword, observatory and check value. Each result
 * goes to the view, and each failure message goes to showFails.
 */
package com.ap.astronomy.ui.aster.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.model.AsterModel;

public class AsterPresenter extends AsterContract.AsterPresenter {
    @Override
    protected AsterContract.Model createModel() {
        return new AsterModel();
    }

    @Override
    public void getAsterTye(String userId) {
        // The type list goes to the view as it is; the view adds its own entry for all types.
        addSubscriber(mModel.getAsterTye(userId),
                new BaseSubscriber<HttpResult<AsterTypeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<AsterTypeEntity> t, int code) {
                        getView().getAsterTypeSuccess(t.data);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }

    @Override
    public void getAster(String userId, int offset, String sort, String typeId, String keyWords, int type, int observatoryId,int check) {

        // The list type code is not sent to the model; the subscriber keeps it and returns it with
        // the page, so the view knows whether to replace its list or append to it.
        addSubscriber(mModel.getAster(userId, offset, sort, typeId, keyWords, observatoryId,check),
                new BaseSubscriber<HttpResult<AsterListEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<AsterListEntity> t, int code) {
                        getView().getAsterSuccess(t.data,type);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object object) {
                        getView().showFails(msg);
                    }
                });
    }
}

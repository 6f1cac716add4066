/*
 * Runs the data request through addSubscriber(). On success it hands the result's data to the
 * view, and on failure it passes the message to the view's showFail().
 */
package com.ap.astronomy.ui.data;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.MyDataResult;

public class DataPresenter extends DataContract.Presenter {
    @Override
    protected DataContract.Model createModel() {
        return new DataModel();
    }

    @Override
    public void getMyData(int userId, int orderType) {
        // No loading indicator is handled here. The fragments show and end their own list loading
        // state.
        addSubscriber(mModel.getMyData(userId, orderType), new BaseSubscriber<HttpResult<MyDataResult>>() {
            @Override
            protected void onSuccess(HttpResult<MyDataResult> result, int code) {
                getView().getDataSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object o) {
                getView().showFail(msg);
            }
        });
    }
}

/*
 * Connects the my-activity model and view. myData subscribes to the model's request through
 * addSubscriber, then passes the response data to getSuccess or the failure message to showFails.
 */
package com.ap.astronomy.ui.myactivity;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.MyActivityEntity;

public class MyPresenter extends MyContract.Presenter {
    @Override
    protected MyContract.Model createModel() {
        return new MyModel();
    }

    @Override
    void myData(String userId) {
        addSubscriber(mModel.myData(userId), new BaseSubscriber<HttpResult<MyActivityEntity>>() {
            @Override
            protected void onSuccess(HttpResult<MyActivityEntity> response, int status) {
                // Only response.data reaches the view; the status code is not passed on.
                getView().getSuccess(response.data);
            }

            @Override
            protected void onFail(String msg, int status, Object obj) {
                getView().showFails(msg);
            }
        });
    }
}

/*
 * Links YhActivity to YhModel. createModel supplies the model, and yh subscribes to the model's
 * request through addSubscriber, forwarding success data to getSuccess and failure messages to
 * showFails.
 */
package com.ap.astronomy.ui.yh;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.YhEntity;

public class YhPresenter  extends YhContract.Presenter  {


    @Override
    protected YhContract.Model createModel() {
        return new YhModel();
    }

    @Override
    void yh(String user_id) {
        addSubscriber(mModel.yh( user_id), new BaseSubscriber<HttpResult<YhEntity>>() {
            @Override
            protected void onSuccess(HttpResult<YhEntity> result, int status) {
                // Only result.data is passed on; a null data value reaches getSuccess unchanged.
                getView().getSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int status, Object data) {
                // Only the message reaches the view; the status and data are dropped.
                getView().showFails(msg);
            }
        });
    }
}

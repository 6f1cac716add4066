/*
 * Serves SubView with order paging and cancelSub, each through addSubscriber with a BaseSubscriber
 * over an OrderModel Flowable. Outcomes go to getOrderSuccess, cancelSubSuccess or showFails.
 * SubView also declares changeSubSuccess, but this presenter only calls the three callbacks named
 * above.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class SubPresenter extends OrderContract.SubPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // result.data and the captured typeRecycle are passed to the view as they are.
                getView().getOrderSuccess(result.data, typeRecycle);
            }

            // A failed load is shown, and the view ends its loading state.
            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void cancelSub(String userId, int orderId) {
        addSubscriber(mModel.cancelSub(userId, orderId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The reply payload is ignored; the view is told only that the cancel for the
                // order id sent succeeded.
                getView().cancelSubSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }
}

/*
 * Serves PaidView with order paging and cancelSub. Each action hands an OrderModel Flowable and a
 * BaseSubscriber to addSubscriber. Success goes to getOrderSuccess or cancelSubSuccess, and
 * failure goes to showFails. The code is identical to SubPresenter apart from the view type it is
 * bound to.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class PaidPresenter extends OrderContract.PaidPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // The page arrives with the caller's typeRecycle; the server never receives that
                // value.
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
                // No data from the reply is used; cancelSubSuccess only signals that the server
                // accepted the cancel for the order id sent.
                getView().cancelSubSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }
}

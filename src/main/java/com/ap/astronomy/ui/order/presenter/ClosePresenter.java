/*
 * Serves CloseView with two actions: loading a page of orders and deleting one. Each passes an
 * OrderModel Flowable and a BaseSubscriber to addSubscriber, then forwards the outcome to the
 * view. Success goes to getOrderSuccess or deleteSuccess, and any failure goes to showFails. No
 * loading indicator is toggled here.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class ClosePresenter extends OrderContract.ClosePresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // The page is delivered with the typeRecycle the caller passed, which was never
                // sent to the server.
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
    public void deleteOrder(String userId, int orderId, int position) {
        addSubscriber(mModel.deleteOrder(userId, orderId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // Only position comes back, not the order id, so the view removes the entry by the
                // index it supplied.
                getView().deleteSuccess(position);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }


}

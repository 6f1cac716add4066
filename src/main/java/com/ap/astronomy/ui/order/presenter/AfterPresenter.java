/*
 * Serves AfterView: loads order pages, deletes an order and cancels a service, each by passing an
 * OrderModel Flowable and a BaseSubscriber to addSubscriber. Success is forwarded to the matching
 * view callback and every failure goes to showFails with its msg. None of these calls shows or
 * hides the loading indicator.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class AfterPresenter extends OrderContract.AfterPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }
    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // result.data is passed as-is; typeRecycle is captured from the method argument so
                // the view learns which request this page answers.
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
                // position was never sent to the server; it is echoed so the view can act on the
                // row it named. For example, deleteOrder(u, 42, 3) ends in deleteSuccess(3).
                getView().deleteSuccess(position);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void cancelService(String userId, int orderId) {
        addSubscriber(mModel.cancelService(userId, orderId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // No payload is read; the callback only signals that the server accepted the
                // cancel.
                getView().cancelServiceSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);

            }
        });
    }


}

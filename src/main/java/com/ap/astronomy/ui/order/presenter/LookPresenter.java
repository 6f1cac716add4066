/*
 * Serves LookView, which only reads: one method loads a page of orders and the other loads a
 * single order's detail. Both subscribe through addSubscriber and report to the view. Only the
 * detail request shows the loading indicator, and it hides the indicator on both success and
 * failure before reporting.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class LookPresenter extends OrderContract.LookPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // typeRecycle is echoed from the call so the view can tell which list request
                // produced this page.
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
    public void getOrderDetail(String userId, int orderId) {
        // Shown before the request is handed to addSubscriber; both callbacks below call
        // hideLoading, so the indicator is cleared on either outcome.
        getView().showLoading();
        addSubscriber(mModel.getOrderDetail(userId, orderId), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                getView().hideLoading();
                // Delivered after hideLoading, so the view handles the detail with the indicator
                // already gone.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().hideLoading();
                // Hiding first on failure too keeps showLoading and hideLoading paired when the
                // request errors.
                getView().showFails(msg);
            }
        });
    }



}

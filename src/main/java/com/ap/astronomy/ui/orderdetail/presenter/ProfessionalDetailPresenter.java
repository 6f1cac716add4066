/*
 * Fetches one order's detail for the professional view and forwards the outcome to it.
 * getOrderDetail passes the model's Flowable and a callback to addSubscriber. Success data goes to
 * the view's getDetailSuccess, and failure text goes to showFails.
 */
package com.ap.astronomy.ui.orderdetail.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.ui.orderdetail.OrderDetailContract;
import com.ap.astronomy.ui.orderdetail.model.OrderDetailModel;

public class ProfessionalDetailPresenter extends OrderDetailContract.ProfessionalDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }

    @Override
    public void getOrderDetail(String user_id, int order_id) {
        // The request and its callback are registered together, so the Flowable is only run
        // through addSubscriber and never subscribed to directly here.
        addSubscriber(
                mModel.getOrderDetail(user_id, order_id),
                new BaseSubscriber<HttpResult<OrderDetailEntity>>() {

            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                // result.data may be null; OrderDetailFragment.getDetailSuccess returns early in
                // that case.
                getView().getDetailSuccess(result.data);

            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // Only the message reaches the view; code and data are dropped, and the fragment
                // shows the text as a toast.
                getView().showFails(message);

            }
        });

    }
}

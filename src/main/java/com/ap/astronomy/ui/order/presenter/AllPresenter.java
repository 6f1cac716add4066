/*
 * Serves AllView, and implements every action the contract declares: paging, order detail,
 * cancelSub, delete and cancelService. Each method hands a Model Flowable and a BaseSubscriber to
 * addSubscriber, routing onSuccess to the matching view callback and onFail to showFails. Only
 * getOrderDetail brackets its request with showLoading and hideLoading.
 */
package com.ap.astronomy.ui.order.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;
import com.ap.astronomy.ui.order.OrderContract;
import com.ap.astronomy.ui.order.model.OrderModel;

public class AllPresenter extends OrderContract.AllPresenter {

    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String userId, int type, int offset, int typeRecycle) {
        addSubscriber(mModel.getOrder(userId, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                // typeRecycle is taken from the enclosing call, so two overlapping loads each
                // report their own value.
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
                // cancelSubSuccess carries no order id, so any record of which order was cancelled
                // stays with the caller.
                getView().cancelSubSuccess();
            }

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
                // The position argument is echoed back unchanged; if the list shifts before the
                // reply arrives, it still refers to where the item was when deleteOrder was
                // called.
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
                getView().cancelServiceSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);

            }
        });
    }

    @Override
    public void getOrderDetail(String userId, int orderId) {
        // Called before addSubscriber, and each outcome below calls hideLoading, so one show is
        // matched by one hide whether the request succeeds or fails.
        getView().showLoading();
        addSubscriber(mModel.getOrderDetail(userId, orderId), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                // Hidden before the result is delivered, so getDetailSuccess runs with the
                // indicator already gone.
                getView().hideLoading();
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                // The failure path also hides the indicator first; without it the loading state
                // would stay up after an error.
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

}

/*
 * Declares the contract for the order screens: seven view interfaces, seven abstract presenters
 * each bound to one of those views, and one abstract Model that every presenter shares. A
 * presenter method takes a user id plus order or paging arguments, asks the Model for a Flowable
 * of HttpResult, and answers its view through a success callback or showFails. Every view can
 * receive a page of orders and a failure message. Adding an action means declaring a view
 * callback, a presenter method and a Model request together, then implementing the last two in
 * OrderModel and the presenter class.
 */
package com.ap.astronomy.ui.order;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.OrderListEntity;

import io.reactivex.Flowable;

/**
 * Types nested in an interface are implicitly public and static, so the presenter and model
 * classes in other packages refer to them as OrderContract.X without an enclosing instance.
 */
public interface OrderContract {

    /*******************************           View              ****************************************/
    interface PaidView extends BaseView {
        /**
         * typeRecycle is the value the caller passed to the presenter's getOrder; it comes back
         * unchanged so the view can tell which request this page answers.
         */
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void cancelSubSuccess();
        /**
         * Receives the msg from a failed request's onFail; the presenters send every failed action
         * on this view here.
         */
        void showFails(String msg);
    }
    interface AllView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void getDetailSuccess(OrderDetailEntity orderDetailEntity);
        void cancelSubSuccess();
        void changeSubSuccess();
        /**
         * position is the value given to deleteOrder, returned untouched once the server accepts
         * the delete.
         */
        void deleteSuccess(int position);
        void cancelServiceSuccess();
        void showFails(String msg);
    }

    interface SubView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void cancelSubSuccess();
        void changeSubSuccess();
        void showFails(String msg);
    }
    interface CompleteView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void deleteSuccess(int position);
        void showFails(String msg);
    }
    interface CloseView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void deleteSuccess(int position);
        void showFails(String msg);
    }
    interface AfterView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void deleteSuccess(int position);
        void cancelServiceSuccess();
        void showFails(String msg);
    }
    interface LookView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);
        void getDetailSuccess(OrderDetailEntity orderDetailEntity);
        void showFails(String msg);
    }

    /*******************************           Presenter              ****************************************/
    abstract class AllPresenter extends BasePresenter<AllView, Model> {
        public abstract void getOrderDetail(String userId, int orderId);
        public abstract void cancelSub(String userId, int orderId);
        /**
         * type and offset go to the server; typeRecycle stays on the client and is only handed
         * back to the view.
         */
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
        public abstract void deleteOrder(String userId, int orderId, int position);
        public abstract void cancelService(String userId, int orderId);
    }
    abstract class PaidPresenter extends BasePresenter<PaidView, Model> {
        public abstract void cancelSub(String userId, int orderId);
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
    }

    abstract class SubPresenter extends BasePresenter<SubView, Model> {
        public abstract void cancelSub(String userId, int orderId);
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
    }
    abstract class CompletePresenter extends BasePresenter<CompleteView, Model> {
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
        public abstract void deleteOrder(String userId, int orderId, int position);
    }
    abstract class ClosePresenter extends BasePresenter<CloseView, Model> {
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
        public abstract void deleteOrder(String userId, int orderId, int position);
    }
    abstract class AfterPresenter extends BasePresenter<AfterView, Model> {
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
        public abstract void deleteOrder(String userId, int orderId, int position);
        public abstract void cancelService(String userId, int orderId);
    }
    abstract class LookPresenter extends BasePresenter<LookView, Model> {
        public abstract void getOrder(String userId, int type, int offset, int typeRecycle);
        /**
         * Paired with LookView.getDetailSuccess, which receives the detail entity.
         */
        public abstract void getOrderDetail(String userId,int orderId);
    }

    /*******************************           model              ****************************************/
    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<OrderListEntity>> getOrder(String userId, int type, int offset);
        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String userId, int orderId);
        /**
         * Raw HttpResult here and on the next two methods: the presenters read only whether these
         * actions succeeded, never a payload.
         */
        public abstract Flowable<HttpResult> cancelSub(String userId, int orderId);
        public abstract Flowable<HttpResult> deleteOrder(String userId, int orderId);
        public abstract Flowable<HttpResult> cancelService(String userId, int orderId);
    }

}

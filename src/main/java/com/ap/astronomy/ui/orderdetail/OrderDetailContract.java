/*
 * Groups the view, presenter and model types for the order detail screens on the BaseView,
 * BasePresenter and BaseModel base classes. Only the professional pair declares members: its
 * presenter takes getOrderDetail(userId, orderId), and its view gets the entity through
 * getDetailSuccess or a message through showFails. The PersonalDetail and AfterDetail pairs
 * declare nothing of their own.
 */
package com.ap.astronomy.ui.orderdetail;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.OrderDetailEntity;

import io.reactivex.Flowable;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface PersonalDetailView extends BaseView {

    }
    interface ProfessionalDetailView extends BaseView {

        void showFails(String msg);

        void getDetailSuccess(OrderDetailEntity entity);
    }

    interface AfterDetailView extends BaseView {

    }
    abstract class PersonalDetailPresenter extends BasePresenter<PersonalDetailView, Model> {

    }
    abstract class ProfessionalDetailPresenter extends BasePresenter<ProfessionalDetailView, Model> {

        public abstract void getOrderDetail(String userId, int orderId);
    }
    abstract class AfterDetailPresenter extends BasePresenter<AfterDetailView, Model> {

    }
    /**
     * All three presenters share this one Model, which returns the order detail as a Flowable
     * wrapping an HttpResult.
     */
    abstract  class  Model extends  BaseModel {

        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String userId, int orderId);
    }
}

/*
 * Defines the three roles of the cooperation screen. The view receives the type list, a failure
 * message or a submit confirmation. The presenter starts the two requests, and the model turns
 * them into Flowable HTTP results.
 */
package com.ap.astronomy.ui.cooperation;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CooperateEntity;

import io.reactivex.Flowable;

public interface CooperationContract {
    interface View extends BaseView {
        void getCooperateTypeSuccess(CooperateEntity entity);

        void showFails(String msg);

        void commitSuccess();
    }

    /**
     * These abstract methods are package-private, so only classes in this package can implement or
     * call them.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getCooperateType(String userId);

        abstract void applyCooperate(String userId, String email, String phone, String cooperateType);
    }

    /**
     * Both requests return Flowable streams. The application's result carries no typed data.
     */
    abstract class Model extends BaseModel {
        abstract Flowable<HttpResult<CooperateEntity>> getCooperateType(String userId);

        abstract Flowable<HttpResult> applyCooperate(String userId, String email, String phone, String cooperateType);
    }
}

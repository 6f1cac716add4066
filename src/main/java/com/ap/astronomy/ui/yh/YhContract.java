/*
 * Declares the coupon-list MVP trio. The view receives a YhEntity or an error message, the
 * presenter takes a user id and drives the model, and the model turns that id into a Flowable of
 * the HTTP result.
 */
package com.ap.astronomy.ui.yh;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.YhEntity;

import io.reactivex.Flowable;

public interface YhContract {
    interface View extends BaseView {
        void getSuccess(YhEntity datas);

        void showFails(String msg);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void yh(String user_id);
    }
    abstract class Model extends BaseModel {
        abstract Flowable<HttpResult<YhEntity>> yh(String user_id);
    }
}

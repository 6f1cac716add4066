/*
 * Defines the single request of the data screen. The presenter fetches a user's records for one
 * order type, and the view gets either the result or a failure message.
 */
package com.ap.astronomy.ui.data;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.MyDataResult;

import io.reactivex.Flowable;

public interface DataContract {
    interface View extends BaseView {
        void getDataSuccess(MyDataResult result);

        void showFail(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The ids are ints here, so callers must convert a string user id first.
         */
        public abstract void getMyData(int userId, int orderType);
    }

    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<MyDataResult>> getMyData(int userId, int orderType);
    }

}

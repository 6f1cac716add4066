/*
 * Defines the three roles of the my-activity screen. The presenter takes a user id. The model
 * turns it into a request that yields an HttpResult of MyActivityEntity. The view receives either
 * the data or an error message.
 */
package com.ap.astronomy.ui.myactivity;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.MyActivityEntity;

import io.reactivex.Flowable;

public interface MyContract {
    abstract class Presenter extends BasePresenter<View,Model>{
        abstract void myData(String userId);
    }
    abstract class Model extends BaseModel{
        abstract Flowable<HttpResult<MyActivityEntity>> myData(String userId);
    }
    interface View extends BaseView{
        void getSuccess(MyActivityEntity data);
        void showFails(String msg);
    }

}

/*
 * Ties the issue screen, its presenter and model together: the presenter takes text plus optional
 * images and video, calls the model's request, and reports back through publishSuccess or
 * showFails.
 */
package com.ap.astronomy.ui.issue;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;

import io.reactivex.Flowable;

import java.io.File;

public interface IssueContract {

    interface View extends BaseView {
        void publishSuccess();

        void showFails(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * user_id and content are always sent; file and video may be null.
         */
        abstract void publish(String user_id, String content, File[] file, File video);
    }


    abstract class Model extends BaseModel {
        /**
         * A null array or null video adds no part to the request.
         */
        abstract Flowable<HttpResult> publish(String user_id, String content, File[] file, File video);

    }
}

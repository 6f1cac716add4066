/*
 * Defines the contracts of the two sc screens: a view and a presenter type for celestial bodies
 * and for observatories, both built on one shared Model. Each presenter asks the Model for the sc
 * list or for an uncollect request, and reports back to its view through a success callback or
 * through showFails.
 */
package com.ap.astronomy.ui.sc;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ScEntity;

import io.reactivex.Flowable;

public interface ScContract {
    interface ScAsterView extends BaseView {
        void getScAsterSuccess(ScEntity scEntity);

        void showFails(String msg);

        void cancelScSuccess();
    }


    abstract class ScAsterPresenter extends BasePresenter<ScAsterView, Model> {

        public abstract void sc(String userId);

        public abstract void unCollectCelestialBody(String userId, int id);

    }

    interface ScObservatoryView extends BaseView {
        void getScObservatorySuccess(ScEntity scEntity);

        void showFails(String msg);

        void cancelScSuccess();
    }


    abstract class ScObservatoryPresenter extends BasePresenter<ScObservatoryView, Model> {

        public abstract void sc(String userId);

        public abstract void unCollectObservatory(String userId, int id);

    }


    abstract class Model extends BaseModel {
        /**
         * Returns the user's whole sc data as one ScEntity, which both presenters request.
         */
        public abstract Flowable<HttpResult<ScEntity>> sc(String userId);

        public abstract Flowable<HttpResult> unCollectObservatory(String userId, int id);

        public abstract Flowable<HttpResult> unCollectCelestialBody(String userId, int id);
    }
}

/*
 * Declares contracts for two observatory screens that share one Model: a list screen and a detail
 * screen. Each presenter method maps to one model call. The list and like calls are the
 * exceptions: they take an extra type or position argument that never goes to the model. That
 * argument is handed back to the view with the result, so the view can match an answer to the call
 * that caused it.
 */
package com.ap.astronomy.ui.observatory;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.ObservatoryListEntity;

import io.reactivex.Flowable;

public interface ObservatoryContract {
    interface ObservatoryView extends BaseView{

        /**
         * type is the value the caller passed to getAllObservatory, returned unchanged.
         */
        void getAllObservatorySuccess(ObservatoryListEntity data,int type);

        void showFails(String msg);
    }
    public abstract class ObservatoryPresenter extends BasePresenter<ObservatoryView, Model> {
        /**
         * offset and keyword are sent with the request; type stays on the client.
         */
        public abstract void getAllObservatory(String userId,int offset,String keyword,int type);

    }

    /**
     * 星象馆详情
     */
    public interface ObservatoryDetailView extends BaseView{
        void getDetailSuccess(ObservatoryDetailEntity data);

        void observatoryCommentSuccess();

        /**
         * position is the one passed to like, so the view can update that row with the returned
         * data.
         */
        void likeSuccess(CommentLikeEntity data,int position);

        void showFails(String msg);

        /**
         * sc and cancelSc replies carry no data, so these callbacks take no arguments.
         */
        void scSuccess();

        void cancelScSuccess();
    }
    public abstract class ObservatoryDetailPresenter extends BasePresenter<ObservatoryDetailView,Model>{
        public abstract void getObservatoryDetail(String id,String userId);

        public abstract void observatoryComment(int observatoryId,String userId,String observatoryCommentId,String content);

        public abstract void like(int id,String userId,int position);

        public abstract void sc(int id,String userId);

        public abstract void cancelSc(int id,String userId);

    }

    public abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String userId,int offset,String keyword);

        public abstract Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id,String userId);

        /**
         * This returns a raw HttpResult, so callers learn only whether the request succeeded or
         * failed.
         */
        public abstract Flowable<HttpResult>observatoryComment(int observatoryId,String userId,String observatoryCommentId,String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId);
        public abstract Flowable<HttpResult> sc(int id,String userId);
        public abstract Flowable<HttpResult> cancelSc(int id,String userId);
    }
}

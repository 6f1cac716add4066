/*
 * 恒星接口: the MVP contract for the celestial-body screens. It declares a list view, a detail view, a
 * presenter for each, and one Model that both presenters share. A presenter receives arguments
 * from the view and calls the matching Model method, which returns a Flowable of HttpResult. The
 * presenter then reports through the view's success callbacks or showFails. Some presenter methods
 * take values the Model does not, such as the list load type and a comment's list position, and
 * these show up again in the view callbacks.
 */
package com.ap.astronomy.ui.aster;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;

import io.reactivex.Flowable;

/**
 * 恒星接口
 */
public interface AsterContract {

    interface AsterView extends BaseView {

        void getAsterTypeSuccess(AsterTypeEntity types);

        /**
         * type is the load type that was requested, handed back so the view can tell a first
         * page from a later one.
         */
        void getAsterSuccess(AsterListEntity asters, int type);

        void showFails(String errorMsg);
    }

    interface AsterDetailView extends BaseView {
        void getDetailSuccess(AsterDetailEntity entity);

        void getCommentDataSuccess(ComCommentEntity data);

        /**
         * position is the comment's index as given to likeAsterComment or unLikeAsterComment. The
         * Model calls do not take it, so it reaches this callback only through the presenter.
         */
        void likeCommentSuccess(CommentLikeEntity entity, int position);

        void showFails(String errorMsg);

        /**
         * Carries no data, because the Model's asterComment returns an untyped HttpResult.
         */
        void commentSuccess();
    }


    abstract class AsterPresenter extends BasePresenter<AsterView, Model> {

        /**
         * Fetches the types for the list screen; the result arrives through getAsterTypeSuccess.
         */
        public abstract void getAsterTye(String userId);

        /**
         * type is accepted here but Model.getAster has no such parameter, so it does not reach
         * the model call.
         */
        public abstract void getAster(String userId, int offset, String sort, String typeId, String keyword, int type, int observatoryId, int check);
    }

    abstract class AsterDetailPresenter extends BasePresenter<AsterDetailView, Model> {

        public abstract void getAsterDetail(String userId, int celestialBodyId);

        /**
         * AsterModel sends scAster and unScAster to collectCelestialBody and
         * unCollectCelestialBody.
         */
        public abstract void scAster(String userId, int celestialBodyId);

        public abstract void unScAster(String userId, int celestialBodyId);

        //恒星评论
        public abstract void getAsterComment(String userId, int celestialBodyId, int offset);

        /**
         * In AsterModel, a celestialBodyCommentId of -1 leaves the celestial_body_comment_id key
         * out of the request.
         */
        public abstract void asterComment(String userId, int celestialBodyId, int celestialBodyCommentId, String content);

        public abstract void likeAsterComment(String userId, int celestialBodyCommentId, int position);

        public abstract void unLikeAsterComment(String userId, int celestialBodyCommentId, int position);

    }

    abstract class Model extends BaseModel {

        public abstract Flowable<HttpResult<AsterTypeEntity>> getAsterTye(String userId);

        /**
         * In AsterModel, a null typeId or an observatoryId of -1 leaves that filter out of the
         * request.
         */
        public abstract Flowable<HttpResult<AsterListEntity>> getAster(String userId, int offset, String sort, String typeId, String keyword, int observatoryId, int check);

        public abstract Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String userId, int celestialBodyId);

        /**
         * These return a raw HttpResult with no payload type, so the caller gets only the outcome
         * and no typed data.
         */
        public abstract Flowable<HttpResult> scAster(String userId, int celestialBodyId);

        public abstract Flowable<HttpResult> unScAster(String userId, int celestialBodyId);

        //恒星评论
        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int celestialBodyId, int offset);

        public abstract Flowable<HttpResult> asterComment(String userId, int celestialBodyId, int celestialBodyCommentId, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int celestialBodyCommentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int celestialBodyCommentId);
    }

}

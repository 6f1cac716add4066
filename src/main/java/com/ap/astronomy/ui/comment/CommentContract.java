/*
 * Declares the contract for the comment screens: one Model of network calls that each return a
 * Flowable of HttpResult, three abstract presenters, and the three view interfaces they report to.
 * Each presenter is typed to one view interface and shares the same Model, so all three draw on
 * one set of request methods. Presenter methods take UI-only arguments, such as position and
 * refreshState, that the Model methods lack. The matching view callbacks take those values back,
 * so a result can be tied to the list row or load that asked for it. Comments are handled for
 * three kinds of target (observatory, information and aster) plus published live posts.
 */
package com.ap.astronomy.ui.comment;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.PublishDetailEntity;

import io.reactivex.Flowable;

public interface CommentContract {

    /**
     * Every method here builds and returns one request. CommentModel is its implementation, and
     * each method's arguments become that request's fields.
     */
    abstract class Model extends BaseModel {

        /**
         * The three list fetches differ only in what kind of item the id names; offset pages
         * through the results.
         */
        public abstract Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String userId, int id, int offset);
        public abstract Flowable<HttpResult<ComCommentEntity>> getInformationComment(String userId, int id, int offset);
        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int id, int offset);

        /**
         * Unlike the other like methods, this one takes id before userId, so callers must keep
         * that order.
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId);
        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int id);
        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int id);
        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int id);
        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int id);

        public abstract Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String userId, int liveId);
        /**
         * Returns an untyped HttpResult because only success or failure matters. A liveCommentId
         * of -1 makes the post a top-level reply.
         */
        public abstract Flowable<HttpResult> replayPublish(String userId, int liveId, String content, int liveCommentId);

        public abstract Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String userId, int id);
        public abstract Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String userId, int id);
        public abstract Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String userId, int id);
        /**
         * In these three posting methods, id names the item and commentId names the parent
         * comment; -1 means no parent.
         */
        public abstract Flowable<HttpResult> asterComment(String userId, int id, int commentId, String content);
        public abstract Flowable<HttpResult> observatoryComment(String userId, int id, int commentId, String content);
        public abstract Flowable<HttpResult> commentInformation(String userId, int id, int commentId, String content);

        /**
         * Liking and unliking a live post use the same arguments and differ only in which endpoint
         * they call.
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int liveId);
        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int liveId);
    }

    /**
     * Drives a comment list. It covers paged fetching for each target kind and like or unlike on a
     * row.
     */
    abstract class CommentPresenter extends BasePresenter<CommentView, Model>{

        /**
         * refreshState is accepted here, but the Model methods take only offset; the presenter
         * hands refreshState back to the view with the result.
         */
        public abstract void getObservatoryComment(String userId,int id, int offset, int refreshState);
        public abstract void getInformationComment(String userId,int id, int offset, int refreshState);
        public abstract void getAsterComment(String userId,int id, int offset, int refreshState);

        /**
         * position is not sent to the Model; CommentView's like callbacks receive it so the view
         * can update that row.
         */
        public abstract void like(int id, String userId, int position);
        public abstract void likeInformationComment(String userId, int id, int position);
        public abstract void unlikeInformationComment(String userId, int id, int position);
        public abstract void likeAsterComment(String userId, int id, int position);
        public abstract void unLikeAsterComment(String userId, int id, int position);
    }
    /**
     * Drives the detail screen for a published live post: load it, reply to it, and like or unlike
     * it.
     */
    abstract class PublishDetailPresenter extends BasePresenter<PublishDetailView, Model>{
        public abstract void getPublishDetail(String userId, int id);
        public abstract void replayPublish(String userId, int liveId, String content, int liveCommentId);
        public abstract void likePublish(String userId, int liveId, int position);
        public abstract void unLikePublish(String userId, int liveId, int position);
    }
    /**
     * Drives a single comment's detail screen. It loads the comment, posts replies under it, and
     * repeats the same like set as CommentPresenter.
     */
    abstract class CommentDetailPresenter extends BasePresenter<CommentDetailView,Model>{
        public abstract void informationCommentDetail(String userId, int id);
        public abstract void observatoryCommentDetail(String userId, int id);
        public abstract void asterCommentDetail(String userId, int id);
        public abstract void asterComment(String userId, int id, int commentId, String content);
        public abstract void observatoryComment(String userId, int id, int commentId, String content);
        public abstract void commentInformation(String userId, int id, int commentId, String content);

        public abstract void like(int id, String userId, int position);
        public abstract void likeInformationComment(String userId, int id, int position);
        public abstract void unlikeInformationComment(String userId, int id, int position);
        public abstract void likeAsterComment(String userId, int id, int position);
        public abstract void unLikeAsterComment(String userId, int id, int position);
    }

    /**
     * Each like callback matches one target kind; showFails carries the failure text for any
     * request.
     */
    interface CommentView extends BaseView{
        void showFails(String msg);
        /**
         * refreshState is passed back so the view knows which load the result belongs to.
         */
        void getCommentSuccess(ComCommentEntity comCommentEntity, int refreshState);
        void likeSuccess(int position, CommentLikeEntity entity);
        void likeInformationSuccess(int position, CommentLikeEntity entity);
        void likeAsterSuccess(int position, CommentLikeEntity entity);
    }
    /**
     * Callbacks for PublishDetailPresenter.
     */
    interface PublishDetailView extends BaseView{
        void showFails(String msg);
        void getReplaySuccess(PublishDetailEntity entity);
        /**
         * The argument order here is the reverse of the other views' likeSuccess, with the entity
         * first and the position second.
         */
        void likeSuccess(CommentLikeEntity commentLikeEntity,int position);

        /**
         * Takes no argument because replayPublish returns no typed body.
         */
        void replaySuccess();
    }

    /**
     * Callbacks for CommentDetailPresenter, with one like callback per target kind and
     * replaySuccess for posted replies.
     */
    interface CommentDetailView extends BaseView{
        void showFails(String msg);
        void getReplayAsterSuccess(CommentDetailEntity entity);
        void likeSuccess(int p, CommentLikeEntity entity);
        void likeInformationSuccess(int p, CommentLikeEntity entity);
        void likeAsterSuccess(int p, CommentLikeEntity entity);
        void replaySuccess();
    }
}

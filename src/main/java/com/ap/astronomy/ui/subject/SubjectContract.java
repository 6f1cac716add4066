/*
 * Declares the contract for two detail screens: an information item with likes and comments, and
 * an activity with sign-up. Each screen has a view callback interface and an abstract presenter,
 * and both presenters are typed over the same abstract Model. A view calls its presenter, and the
 * presenter calls the model, which returns an RxJava Flowable of HttpResult. The outcome returns
 * through a success callback or showFails on the view.
 */
package com.ap.astronomy.ui.subject;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.InformationDetailEntity;

import io.reactivex.Flowable;

/**
 * 科普资讯 ， 天文活动
 */
public interface SubjectContract {

     /**
      * Callbacks for the information screen; showFails receives the failure message from any of
      * that presenter's requests.
      */
     interface InForDetailView extends BaseView{
        void showFails(String message);

        void getDetailSuccess(InformationDetailEntity data);

        void commentSuccess();

        /**
         * pos is the list position passed to the like request, returned unchanged so the view can
         * update the matching comment row; unLikeCommentResult follows the same rule.
         */
        void likeCommentResult(CommentLikeEntity data, int pos);

        void unLikeCommentResult(CommentLikeEntity data, int pos);
    }

     /**
      * The position arguments of the comment like calls are never sent to the server; they are
      * only echoed back to the view.
      */
     abstract class InForDetailPresenter extends BasePresenter<InForDetailView,Model>{

        public abstract void getInformationDetail(String userId, int id);

        public abstract void likeInformation(String userId, int informationId);

        public abstract void unlikeInformation(String userId, int informationId);

        public abstract void likeInformationComment(String userId, int informationCommentId,int position);

        public abstract void unlikeInformationComment(String userId, int informationCommentId,int position);

        /**
         * pre_id is the comment being replied to and reaches the model as informationCommentId,
         * where -1 makes a plain comment.
         */
        public abstract void commentInformation(String userId, int id, int pre_id, String content);



    }

    interface ActivityDetailView extends BaseView{
        void getDetailSuccess(ActivityDetailEntity data);

        void showFails(String message);

        void addActivitySuccess();
    }

     /**
      * addActivity reports its outcome through addActivitySuccess or showFails.
      */
     abstract class ActivityDetailPresenter extends BasePresenter<ActivityDetailView,Model>{

        public abstract void getActivityDetail(String userId, int id);

        public abstract void addActivity(String userId, int activity_id, String contact, String phone, int number);
    }

    /**
     * Server calls shared by both presenters; calls whose reply data goes unused return the raw
     * HttpResult.
     */
    abstract class Model extends BaseModel {

        public abstract Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String userId, int id);

        /**
         * 评论资讯
         *
         * @param informationCommentId -1 表示不回复任何评论
         */
        public abstract Flowable<HttpResult> commentInformation(String userId, int informationId, int informationCommentId,String content);

        /** 点赞资讯
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformation(String userId, int informationId);

        /** 取消点赞资讯
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String userId, int informationId);

        /** 点赞评论
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int informationCommentId);

        /**
         *取消点赞评论
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int informationCommentId);

        /**
         * 活动详情
         */
        public abstract Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String userId, int id);

        /**
         * number is the head count being signed up, contact the person's name.
         */
        public abstract Flowable<HttpResult> addActivity(String userId,
                                                                      int activity_id, String contact,
                                                                      String phone, int number);
    }
}

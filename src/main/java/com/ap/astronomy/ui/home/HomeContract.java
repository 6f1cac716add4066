package com.ap.astronomy.ui.home;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ActivityListEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.entity.InformationListEntity;

import io.reactivex.Flowable;

/**
 * Groups the view, presenter and model contracts for the home screens; every presenter shares the
 * same Model type.
 */
public interface HomeContract {
    interface HomeView extends BaseView {
        /**
         * 显示首页数据
         *
         * @param data 首页数据
         */
        void getHomeDataSuccess(HomeEntity data);

        void showFails(String msg);

    }

    /**
     * Presenters are bound to their view and to the shared Model through BasePresenter's type
     * parameters.
     */
    abstract class HomePresenter extends BasePresenter<HomeView, Model> {
        /**
         * 获取首页数据
         *
         * @param userId
         */
        public abstract void getHomeData(String userId);
    }

    /**
     * The position passed to likeSuccess is the value the caller gave to the matching presenter
     * method, so the view can update that item.
     */
    interface FoundView extends BaseView {
        /**
         * 显示发现数据
         *
         * @param data
         */
        void getFoundSuccess(FoundListEntity data, int type);

        void likeSuccess(CommentLikeEntity data, int position);

        void showFails(String msg);
    }

    /**
     * The int arguments on getFound are passed through, with the view later receiving the type
     * alongside the result.
     */
    abstract class FoundPresenter extends BasePresenter<FoundView, Model> {
        /**
         * 获取发现数据
         *
         * @param userId
         * @param offset
         * @param type
         */
        public abstract void getFound(String userId, int offset, int type);

        /**
         * 点赞
         *
         * @param userId
         * @param publishId
         * @param position
         */
        public abstract void likePublish(String userId, int publishId, int position);

        /**
         * 取消点赞
         *
         * @param userId
         * @param publishId
         * @param position
         */
        public abstract void unLikePublish(String userId, int publishId, int position);
    }

    /**
     * 专题
     */
    interface SubjectView extends BaseView {

    }

    /**
     * Declares no operations yet; it exists to bind SubjectView to the shared Model.
     */
    abstract class SubjectPresenter extends BasePresenter<SubjectView, Model> {

    }

    /**
     * 活动
     */
    interface ActivityView extends BaseView {
        /**
         * 显示所有活动
         *
         * @param data 所有活动列表
         */
        void getAllSuccess(ActivityListEntity data);

        void showFails(String msg);
    }

    abstract class ActivityPresenter extends BasePresenter<ActivityView, Model> {
        /**
         * 获取所有活动
         */
        public abstract void getAllActivity(String userId);

    }

    /**
     * 资讯
     */
    interface InformationView extends BaseView {
        /**
         * 显示所有资讯
         *
         * @param data 资讯列表
         */
        void getAllSuccess(InformationListEntity data, int type);

        void showFails(String msg);
    }

    /**
     * The presenter takes two ints, but Model.getAllInformation takes only the offset, so the
     * type is used only on the presenter side.
     */
    abstract class InformationPresenter extends BasePresenter<InformationView, Model> {
        /**
         * 获取所有资讯
         *
         * @param userId
         * @param offset
         * @param type
         */
        public abstract void getAllInformation(String userId, int offset, int type);

    }


    interface MeView extends BaseView {
        /**
         * 修改身份成功
         */
        void changeModelSuccess(int mode);

        void bindEmailSuccess(String email);

        void showFails(String msg);

    }

    abstract class MePresenter extends BasePresenter<MeView, Model> {
        /**
         * 修改身份
         *
         * @param userId
         * @param mode
         */
        public abstract void changeModel(int userId, int mode);

        public abstract void bindEmail(String userId, String email);
    }


    /**
     * Every request returns a Flowable of HttpResult. Any failure is handled by the subscriber,
     * not by these methods.
     */
    abstract class Model extends BaseModel {
        /**
         * 获取首页数据
         *
         * @param userId
         * @return
         */
        public abstract Flowable<HttpResult<HomeEntity>> getHomeData(String userId);

        /**
         * 获取发现数据
         *
         * @param userId
         * @param offset
         * @param type
         * @return
         */
        public abstract Flowable<HttpResult<FoundListEntity>> getFound(String userId, int offset, int type);

        /**
         * 点赞
         *
         * @param userId
         * @param publishId
         * @return
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int publishId);

        /**
         * 取消点赞
         *
         * @param userId
         * @param publishId
         * @return
         */
        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int publishId);

        /**
         * 获取资讯
         *
         * @param userId
         * @param offset
         * @return
         */
        public abstract Flowable<HttpResult<InformationListEntity>> getAllInformation(String userId, int offset);

        /**
         * 获取所有活动
         *
         * @param userId
         * @return
         */
        public abstract Flowable<HttpResult<ActivityListEntity>> getAllActivity(String userId);

        /**
         * 修改身份
         *
         * @param userId
         * @param mode
         * @return
         */
        public abstract Flowable<HttpResult> changeModel(int userId, int mode);

        /**
         * Both arguments are passed through as given; no check is made here on whether they are
         * empty.
         */
        public abstract Flowable<HttpResult> bindEmail(String userId, String email);
    }
}

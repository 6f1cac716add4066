/*
 * Drives the activity detail screen. It builds a SubjectModel, registers each model Flowable with
 * addSubscriber, and forwards success or failure to the view.
 */
package com.ap.astronomy.ui.subject.presenter;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.ui.subject.SubjectContract;
import com.ap.astronomy.ui.subject.model.SubjectModel;

public class ActivitiyDetailPresenter extends SubjectContract.ActivityDetailPresenter {
    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getActivityDetail(String userId, int id) {
        addSubscriber(mModel.getActivityDetail(userId, id), new BaseSubscriber<HttpResult<ActivityDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityDetailEntity> result, int status) {
                // result.data is passed on even when null; the activity's getDetailSuccess checks
                // for null before using it.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void addActivity(String userId, int activity_id, String contact, String phone, int number) {
        // Only the sign-up shows the loading state, and both outcomes hide it before reporting.
        // The indicator therefore never stays up after a reply.
        getView().showLoading();
        addSubscriber(mModel.addActivity(userId, activity_id, contact, phone, number), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                getView().hideLoading();
                getView().addActivitySuccess();
            }

            @Override
            protected void onFail(String message, int status, Object obj) {
                getView().hideLoading();
                getView().showFails(message);
            }
        });
    }
}

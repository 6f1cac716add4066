/*
 * Sends a post through IssueModel and reports the outcome to the view, hiding the loading
 * indicator on both success and failure.
 */
package com.ap.astronomy.ui.issue;

import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;

import java.io.File;

public class IssuePresenter extends IssueContract.Presenter {
    @Override
    protected IssueContract.Model createModel() {
        return new IssueModel();
    }

    @Override
    void publish(String user_id, String content, File[] file, File video) {
        // Loading is shown only for posts with images; text-only and video publishes show none
        // from here.
        if (file != null) {
            getView().showLoading();
        }
        addSubscriber(mModel.publish(user_id, content, file, video), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int status) {
                getView().hideLoading();
                getView().publishSuccess();
            }

            @Override
            protected void onFail(String msg, int status, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }


}

/*
 * Fragment counterpart of the activity base: the presenter is created and attached when the view
 * is created, and detached when the view is destroyed. Network streams subscribed here run on the
 * IO scheduler, deliver on the main thread and are cut off when the fragment reaches DESTROY.
 */
package com.ap.astronomy.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {
    public T mPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attached before super.onViewCreated so the presenter is ready if the superclass callback
        // uses it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    @Override
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    protected abstract T createPresenter();

    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void hideLoading() {
        hideBaseLoading();
    }
}

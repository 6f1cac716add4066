/*
 * Base for the app's fragments: onCreateView inflates the subclass layout and binds it with
 * ButterKnife, then onViewCreated calls initViews and initData. Every lifecycle callback pushes
 * the matching FragmentEvent into a BehaviorSubject so RxLifecycle can end streams. Network calls
 * go through addSubscriber, which subscribes on an io thread, delivers on the main thread and
 * stops at DESTROY. It also offers toasts, a login check, a double-tap check, activity starts and
 * a shared loading dialog that is hidden when the view is destroyed.
 */
package com.ap.astronomy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.LoadDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the fragments: inflates createLayout() and binds it in onCreateView, runs initViews
 * and initData from onViewCreated, and reports its lifecycle for RxLifecycle. It does not register
 * with EventBus (subclasses such as FoundFragment do that themselves).
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest event to new subscribers, so a stream bound mid-life still sees the
     * current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    private LoadDialog loadDialog;
    private long lastClickTime;

    protected abstract int createLayout();

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle picks the end event from the latest one; for example, a stream bound after
        // START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW goes out before initViews and initData, so streams they bind already see the
        // view as created.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Ending events are emitted before the super call, so bound streams stop while the
        // fragment is still in its earlier state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The dialog is dismissed with the view so it does not outlive the screen it covers.
        hideBaseLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so each view is unbound once; a second ButterKnife unbind throws.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        // Bound to DESTROY, not DESTROY_VIEW, so results can still arrive after the view is gone,
        // but not after the fragment is destroyed.
        flowable.subscribeOn(Schedulers.io())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean isLogin() {
        // A user id of "0" is taken as nobody logged in.
        if ("0".equals(UserHelper.getUserInfo(getActivity()).id)) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * True when this tap follows the previous one within 500 ms.
     */
    public boolean isClickTwo() {
        long now = System.currentTimeMillis();
        // E.g. taps at 1000 ms and 1300 ms: the second returns true. A later tap at 2000 ms
        // returns false, since only the last tap counts. The very first tap compares against 0 and
        // returns false.
        boolean two = now - lastClickTime < 500;
        lastClickTime = now;
        return two;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showBaseLoading() {
        if (loadDialog == null) {
            // Created on the first call and reused afterwards.
            loadDialog = new LoadDialog(getActivity());
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void hideBaseLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}

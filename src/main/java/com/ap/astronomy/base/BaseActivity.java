package com.ap.astronomy.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.event.HideLoadEvent;
import com.ap.astronomy.event.NotLoginEvent;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.LoadDialog;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: setContentView(createLayout()) and ButterKnife in onCreate, then
 * initFragmentBundle, initViews and initData in onPostCreate, after the subclass's onCreate (and
 * its presenter) has run. The activity is registered with EventBus from onCreate to onDestroy, so
 * subclasses only declare public @Subscribe methods and never register themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private LoadDialog loadDialog;
    private long lastClickTime;
    private CompositeDisposable disposable = new CompositeDisposable();

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // EventBus requires at least one @Subscribe method on the registered class. The two
        // handlers below meet that requirement for every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate. Bundle handling comes first, then views, then data,
        // and initData may rely on views set up in initViews.
        initFragmentBundle(savedInstanceState);
        initViews();
        initData();
    }

    public void initFragmentBundle(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * 标题栏返回
     */
    @Optional
    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean isLogin() {
        // A user id of "0" counts as not logged in.
        if ("0".equals(UserHelper.getUserInfo(this).id)) {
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
        // Compares against the last call whatever the result, so taps at 0, 400 and 800 ms give
        // false, true, true.
        boolean two = now - lastClickTime < 500;
        lastClickTime = now;
        return two;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String createAesBody(Map<String, Object> map) {
        // The map as plain Gson JSON, the same output as BaseModel.createAesBody.
        return new Gson().toJson(map);
    }

    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        // Kept in disposable and cleared in onDestroy, so results stop reaching the subscriber
        // once the screen is gone.
        disposable.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void showBaseLoading() {
        // Created once on first use and reused. The isShowing check keeps repeated calls from
        // stacking dialogs.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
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

    /**
     * Posted by BaseSubscriber on every network error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideLoadEvent(HideLoadEvent event) {
        hideBaseLoading();
    }

    /**
     * Posted by BaseSubscriber on status 401; only the screen in front opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotLoginEvent(NotLoginEvent event) {
        // Every registered activity receives this event. Without this check each one in the back
        // stack would open its own login screen.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event handler runs while the rest of the screen is torn down.
        EventBus.getDefault().unregister(this);
        hideBaseLoading();
        disposable.clear();
        AppManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

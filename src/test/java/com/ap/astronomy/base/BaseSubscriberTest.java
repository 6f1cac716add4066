/*
 * Runs BaseSubscriber against answers from the models' calls and against hand-made Flowables,
 * recording its callbacks in an Outcome and the EventBus events it posts in a list. Each test
 * subscribes through the subscribe helper, waits with TestSupport.await until the callbacks or
 * events show up, then checks status, message, success and events. setUp calls
 * TestSupport.server() and registers this instance on the default bus. tearDown unregisters it and
 * calls TestSupport.settle().
 */
package com.ap.astronomy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ap.astronomy.TestSupport;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.event.HideLoadEvent;
import com.ap.astronomy.event.NotLoginEvent;
import com.ap.astronomy.ui.account.model.AccountModel;
import com.ap.astronomy.ui.sc.model.ScModel;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * BaseSubscriber's status rules, reached through the models' real calls to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared across tests, so an instance left registered would keep
        // collecting the events of later tests.
        EventBus.getDefault().unregister(this);
        TestSupport.settle();
    }

    @Subscribe
    public void onNotLogin(NotLoginEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onHideLoad(HideLoadEvent event) {
        events.add(event);
    }

    @Test
    public void statusOneAndHundredAreSuccess() {
        // A login with this phone and password is expected to succeed with status 1 and carry
        // user_id "1" in its data.
        Outcome<HttpResult<LoginEntity>> login = subscribe(new AccountModel().login("13800000000", "123456"));
        TestSupport.await(() -> login.done);
        assertTrue(login.success);
        assertEquals(1, login.status);
        assertEquals("1", login.value.data.user_id);

        // no server answer carries 100: the app's own result with that status
        HttpResult<Object> result = new HttpResult<>();
        // Built by hand and emitted with Flowable.just, so status 100 goes through the same
        // subscriber path without a network call.
        result.status = 100;
        Outcome<HttpResult<Object>> hundred = subscribe(Flowable.just(result));
        TestSupport.await(() -> hundred.done);
        assertEquals(100, hundred.status);
        assertTrue(hundred.success);
    }

    @Test
    public void otherStatusFailsWithServerInfo() {
        // For an unknown account, the server's message must reach onFail unchanged and success
        // must stay false.
        Outcome<?> out = subscribe(new AccountModel().login("nobody@example.com", "123456"));
        TestSupport.await(() -> out.done);
        assertEquals("账号不存在", out.message);
        assertFalse(out.success);
    }

    @Test
    public void status401PostsNotLoginEventAndCallsNeitherCallback() {
        // No signIn runs in this class's setUp, so this is the id of whatever user info is stored.
        // The collect request made with it is expected to come back with status 401.
        String nobody = UserHelper.getUserInfo(RuntimeEnvironment.getApplication()).id;
        Outcome<?> sc = subscribe(new ScModel().sc(nobody));
        // Waits on the event, not on the Outcome, because for this status neither callback runs.
        // done is then checked to still be false.
        TestSupport.await(() -> events.stream().anyMatch(e -> e instanceof NotLoginEvent));
        assertFalse(sc.done);
    }

    @Test
    public void networkErrorGivesItsMessage() throws Exception {
        // Binding port 0 lets the system pick a free port. The try-with-resources closes the
        // socket, so the client below points at a port that is no longer listening.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Built like the app's client but on that port, so the login call fails at the connection.
        AccountApi closed = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AccountApi.class);
        Outcome<?> login = subscribe(closed.loginPhone("{}"));
        TestSupport.await(() -> login.done);
        // The connection failure is reported with this fixed message and status 0. A HideLoadEvent
        // is still posted.
        assertEquals("Network timeout", login.message);
        assertEquals(0, login.status);
        assertTrue(events.stream().anyMatch(e -> e instanceof HideLoadEvent));
    }

    /** Subscribes as BasePresenter.addSubscriber does and keeps what the callbacks got. */
    private static <T> Outcome<T> subscribe(Flowable<T> flowable) {
        // The callbacks write into this object, and callers wait on its done flag.
        Outcome<T> out = new Outcome<>();
        // The request runs on the io scheduler while the callbacks are delivered on Android's main
        // looper.
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<T>() {
                    @Override
                    protected void onSuccess(T t, int status) {
                        out.value = t;
                        out.status = status;
                        out.success = true;
                        out.done = true;
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        out.status = status;
                        out.message = message;
                        out.done = true;
                    }
                });
        return out;
    }

    /**
     * done is set by both callbacks and success only by onSuccess. value is written only on
     * success and message only on failure.
     */
    private static class Outcome<T> {
        boolean done;
        boolean success;
        int status;
        String message;
        T value;
    }
}

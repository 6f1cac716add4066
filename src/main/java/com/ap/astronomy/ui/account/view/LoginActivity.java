/*
 * One screen serves two modes, switched by setForget. Password login goes through LoginPresenter;
 * the forgot-password path sends and checks a phone code directly through AccountApi, then opens
 * SetNewPsd. WeChat login starts in WXEntryActivity and comes back as a WxLoginEvent that also
 * goes to the presenter. A successful login through loginSuccess ends in loginDone, which loads
 * the user's profile, saves it, announces the update and moves to MainActivity.
 */
package com.ap.astronomy.ui.account.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.event.WxLoginEvent;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.LoginPresenter;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页：手机号或邮箱 + 密码，微信登录；忘记密码时同一页切成手机号 + 验证码，校验通过后去设置新密码
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements AccountContract.LoginView {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.ll_code)
    View llCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * 忘记密码模式
     */
    private boolean isForget;

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_wx)
    public void wxLogin() {
        WXEntryActivity.wxLogin(this);
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        // Toggles between the modes; the password field keeps its text while hidden.
        setForget(!isForget);
    }

    @OnClick(R.id.tv_code)
    public void code() {
        // In login mode the same field can hold an email, but the code is requested for whatever
        // is typed; only emptiness is checked here.
        String account = edPhone.getText().toString().trim();
        if (account.isEmpty()) {
            showToast(getString(R.string.input_phone));
        } else {
            sendCode(account);
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String account = edPhone.getText().toString().trim();
        // The account is checked first, then the mode. In forgot mode the code is sent even when
        // empty, so the server decides whether it is valid.
        if (account.isEmpty()) {
            showToast(getString(R.string.input_phone));
        } else if (isForget) {
            checkCode(account, edCode.getText().toString().trim());
        } else if (edPassword.getText().toString().trim().isEmpty()) {
            showToast("请输入密码");
        } else {
            // Both values are trimmed, so leading or trailing spaces in a password are not sent.
            mPresenter.login(account, edPassword.getText().toString().trim());
        }
    }

    private void setForget(boolean forget) {
        isForget = forget;
        edPassword.setVisibility(forget ? View.GONE : View.VISIBLE);
        llCode.setVisibility(forget ? View.VISIBLE : View.GONE);
        // The button and link texts follow the mode, since login() branches on the same flag.
        btnLogin.setText(forget ? "下一步" : "登录");
        tvForget.setText(forget ? "返回登录" : "忘记密码");
    }

    private void sendCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The raw HttpResult type is used because success needs no data; on failure the server's
        // message is shown.
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                showToast("验证码已发送");
            }

            @Override
            protected void onFail(String message, int status, Object data) {
                showToast(message);
            }
        });
    }

    /**
     * 验证码正确后去设置新密码（SetNewPsd 读 "phone"）
     */
    private void checkCode(final String phone, String phoneCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).checkPhoneCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                // The screen is switched back to login mode before SetNewPsd opens, so returning
                // here after the reset shows the password form.
                setForget(false);
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                startActivity(SetNewPsd.class, bundle);
            }

            @Override
            protected void onFail(String message, int status, Object data) {
                showToast(message);
            }
        });
    }

    /**
     * WXEntryActivity 收到微信授权后发出；BaseActivity 已注册 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxLoginEvent event) {
        // The auth code carried by the event goes to the presenter, the same path that password
        // login takes.
        mPresenter.wxLogin(event.code);
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        // Only the user id from the login reply is used; the full profile is fetched separately in
        // loginDone.
        loginDone(this, loginEntity.user_id);
    }

    @Override
    public void loginFail(String message) {
        showToast(message);
    }

    /**
     * 登录或注册成功：取用户资料存到本地，通知刷新，进入首页并关掉登录页
     */
    static void loginDone(final BaseActivity activity, String userId) {
        // Static, so any BaseActivity in this package can call it; the given activity makes the
        // request and shows any error.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        activity.addSubscriber(RetrofitHelper.createApi(ComApi.class).getUser(activity.createAesBody(map)), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int status) {
                // The profile is saved before UpDataUserEvent is posted, so subscribers read the
                // new data.
                UserHelper.saveUserInfo(activity, result.data);
                EventBus.getDefault().post(new UpDataUserEvent());
                activity.startActivity(MainActivity.class);
                // Any LoginActivity still on the stack is finished, as well as the caller, which
                // need not be the login screen itself.
                AppManager.getInstance().finishActivity(LoginActivity.class);
                activity.finish();
            }

            @Override
            protected void onFail(String message, int status, Object data) {
                activity.showToast(message);
            }
        });
    }
}

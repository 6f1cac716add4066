/*
 * Registers a new account from a phone number or email, a verification code and a password typed
 * twice. sendCode asks the server for a code, picking the email or phone endpoint from the account
 * text, and on success starts a 60-second countdown on the code button. register checks the four
 * fields and hands them to the presenter, which answers through registerSuccess or registerFail.
 * The countdown timer is the only state shared between sending and teardown.
 */
package com.ap.astronomy.ui.account.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.RegisterPresenter;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页：手机号或邮箱 + 验证码 + 密码，注册成功即为登录
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements AccountContract.RegisterView {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;//手机号或邮箱
    @BindView(R.id.ed_code)
    ClearEditText edCode;//验证码
    @BindView(R.id.ed_set_password)
    ClearEditText edSetPsd;//设置密码
    @BindView(R.id.ed_confirm_password)
    ClearEditText edConfirmPsd;//确认密码
    @BindView(R.id.tv_code)
    TextView tvCode;//获取验证码 / 倒计时

    /**
     * Null until a code has been sent; replaced each time a send succeeds.
     */
    private CountDownTimer timer;

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Read fresh on every call and trimmed, so spaces around the account do not count.
     */
    private String getAccount() {
        return edPhone.getText().toString().trim();
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getAccount().isEmpty()) {
            showToast(getString(R.string.input_phone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Flowable<HttpResult> flowable;
        // The same account text picks both the body key and the endpoint: an email goes as "email"
        // to sendEmailCode, and anything else goes as "phone" to sendCode.
        if (UserHelper.isEmail(getAccount())) {
            map.put("email", getAccount());
            flowable = RetrofitHelper.createApi(AccountApi.class).sendEmailCode(createAesBody(map));
        } else {
            map.put("phone", getAccount());
            flowable = RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map));
        }
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int status) {
                showToast("验证码已发送");
                // Disabling the button blocks another send until onFinish enables it again.
                tvCode.setEnabled(false);
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds are truncated, e.g. 45300 ms left shows "45s".
                        tvCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvCode.setEnabled(true);
                        tvCode.setText("获取验证码");
                    }
                }.start();
            }

            @Override
            protected void onFail(String message, int status, Object data) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.btn_register)
    public void register() {
        String code = edCode.getText().toString().trim();
        String pwd = edSetPsd.getText().toString().trim();
        String confirmPwd = edConfirmPsd.getText().toString().trim();
        // Checks run in order and only the first empty field is reported; the two passwords are
        // sent as typed and are not compared here.
        if (getAccount().isEmpty()) {
            showToast(getString(R.string.input_phone));
        } else if (code.isEmpty()) {
            showToast("请输入验证码");
        } else if (pwd.isEmpty()) {
            showToast("请设置密码");
        } else if (confirmPwd.isEmpty()) {
            showToast("请再次输入密码");
        } else if (UserHelper.isEmail(getAccount())) {
            mPresenter.registerEmail(getAccount(), code, pwd, confirmPwd);
        } else {
            mPresenter.registerPhone(getAccount(), code, pwd, confirmPwd);
        }
    }

    /**
     * 回到登录页（返回键 tv_back 用 BaseActivity.back）
     */
    @OnClick(R.id.tv_login)
    public void login() {
        finish();
    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {
        LoginActivity.loginDone(this, loginEntity.user_id);
    }

    @Override
    public void registerFail(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tvCode after the screen is gone; the null check
        // covers the case where no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }
}

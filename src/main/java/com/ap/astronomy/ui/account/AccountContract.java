/*
 * Declares the login, password-reset and registration screens as view interfaces, each paired with
 * an abstract presenter, plus one Model that all three presenters share for the network calls.
 * Views get results through success and failure callbacks, and failures reach them only as a
 * message string.
 */
package com.ap.astronomy.ui.account;

import com.ap.astronomy.base.BaseModel;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;

import io.reactivex.Flowable;

public interface AccountContract {

    public interface LoginView extends BaseView {
        void loginSuccess(LoginEntity loginEntity);

        void loginFail(String message);
    }

    /**
     * login takes either a phone number or an email as account; the model, not the presenter,
     * decides which endpoint to use.
     */
    public static abstract class LoginPresenter extends BasePresenter<LoginView, Model> {

        public abstract void login(String account, String pwd);

        public abstract void wxLogin(String code);
    }

    public static abstract class Model extends BaseModel {
        /**
         * register and login return the parsed LoginEntity, while resetPassword returns an
         * HttpResult with no data type.
         */
        public abstract Flowable<HttpResult<LoginEntity>> register(String account, String code, String pwd, String confirmPwd);

        public abstract Flowable<HttpResult<LoginEntity>> login(String account, String pwd);

        public abstract Flowable<HttpResult> resetPassword(String phone, String pwd, String confirmPwd);

        public abstract Flowable<HttpResult<LoginEntity>> wxLogin(String code);
    }

    public interface ForgetView extends BaseView {
        void forgetSuccess();

        void forgetFail(String message);
    }

    public static abstract class ForgetPresenter extends BasePresenter<ForgetView, Model> {
        public abstract void resetPassword(String phone, String pwd, String confirmPwd);
    }

    public interface RegisterView extends BaseView {
        void registerSuccess(LoginEntity loginEntity);

        void registerFail(String message);
    }

    public static abstract class RegisterPresenter extends BasePresenter<RegisterView, Model> {

        /**
         * Both registration methods can be served by the same Model.register, which picks the
         * route from the account text itself.
         */
        public abstract void registerPhone(String phone, String code, String pwd, String confirmPwd);

        public abstract void registerEmail(String email, String code, String pwd, String confirmPwd);
    }
}

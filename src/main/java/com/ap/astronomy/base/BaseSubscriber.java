/*
 * Base subscriber that turns responses and errors into two callbacks. onNext looks only at
 * HttpResult values and routes them by status: 401 posts a not-logged-in event, 1 and 100 go to
 * onSuccess, and any other status goes to onFail with the server's info and data. Thrown errors
 * become a readable message and reach onFail.
 */
package com.ap.astronomy.base;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.event.HideLoadEvent;
import com.ap.astronomy.event.NotLoginEvent;
import com.google.gson.Gson;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onNext(T value) {
        // Values that are not HttpResult reach neither callback.
        if (value instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) value;

            switch (httpResult.status) {
                //未登录 通知重新登录
                case 401:
                    EventBus.getDefault().post(new NotLoginEvent());

                    break;

                case 100:
                case 1:

                    onSuccess(value, httpResult.status);
                    break;

                default:
                    onFail(httpResult.info, httpResult.status, httpResult.data);
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Status 0 and null data are passed for every thrown error.
        onFail(getErrorMsg(e), 0, null);
    }

    @Override
    public void onComplete() {

    }

    private String getErrorMsg(Throwable paramThrowable) {
        // Posted first, so the loading indicator is hidden on every error path, including a null
        // throwable.
        EventBus.getDefault().post(new HideLoadEvent());
        String msg = "There's a problem here";
        if (paramThrowable == null) {
            return "There's a problem here paramThrowable";
        }
        if ((paramThrowable instanceof HttpException)) {

            HttpException httpException = (HttpException) paramThrowable;
            Response response = httpException.response();

            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        // The error body is read once here; its info field replaces the default
                        // message, and a body that cannot be read or parsed yields
                        // "HttpException".
                        HttpResult result = new Gson().fromJson(responseBody.string(), HttpResult.class);
                        if (result != null) {
                            msg = result.info;

                        }
                    } catch (Exception e) {
                        msg = "HttpException";
                    }


                }

            }

        } else {
            if (paramThrowable instanceof SocketException) {

                msg = "Network timeout";
            } else if (paramThrowable instanceof SocketTimeoutException) {
                // Needed as its own branch because SocketTimeoutException is not a subclass of
                // SocketException.
                msg = "Network timeout";
            } else if (paramThrowable instanceof UnknownHostException) {
                msg = "UnknownHostException";
            }
        }
        return msg;
    }

    /**
     * 请求成功
     *
     * @param t      返回数据
     * @param status 状态码
     */
    protected abstract void onSuccess(T t, int status);


    /**
     * 网络请求错误或者code错误
     *
     * @param message 错误状态
     * @param status  错误状态码
     * @param data    返回数据
     */
    protected abstract void onFail(String message, int status, Object data);


    private void onTokenError() {

    }


}

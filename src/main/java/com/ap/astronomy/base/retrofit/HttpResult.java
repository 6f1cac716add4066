package com.ap.astronomy.base.retrofit;

/**
 * Server answer: status 1 (or 100) is success, info the message, data the payload.
 */
public class HttpResult<T> {
    public int status;
    public String info;
    public T data;
}

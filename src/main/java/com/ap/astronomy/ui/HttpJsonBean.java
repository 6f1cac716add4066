package com.ap.astronomy.ui;

import com.alibaba.fastjson.JSON;

/**
 * Parses a JSON text into the given bean class (fastjson).
 */
public class HttpJsonBean<T> {
    private final T bean;

    public HttpJsonBean(String json, Class<T> cls) {
        bean = JSON.parseObject(json, cls);
    }

    public T getBean() {
        return bean;
    }
}

package com.ap.astronomy.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Parses a JSON text into the given bean class (fastjson). Type tags ("@type", which fastjson
 * writes for an AVObject's serverData map) are ignored, so the fields land in the bean's own types.
 */
public class HttpJsonBean<T> {
    private final T bean;

    public HttpJsonBean(String json, Class<T> cls) {
        // Parsing runs here, so malformed JSON throws from the constructor, not from getBean.
        bean = JSON.parseObject(json, cls, Feature.IgnoreAutoType);
    }

    public T getBean() {
        return bean;
    }
}

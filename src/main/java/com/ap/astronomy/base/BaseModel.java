package com.ap.astronomy.base;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Base of the contracts' models.
 */
public abstract class BaseModel {

    /**
     * Request body for the @Body String apis: the map as JSON, like BasePresenter.createAesBody.
     */
    public String createAesBody(Map<String, Object> map) {
        // The map as plain Gson JSON, the same output as BaseActivity.createAesBody.
        return new Gson().toJson(map);
    }
}

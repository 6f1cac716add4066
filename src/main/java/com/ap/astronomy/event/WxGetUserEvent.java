package com.ap.astronomy.event;

/**
 * EventBus event holding the WeChat auth code.
 */
public class WxGetUserEvent {

    /**
     * The code is passed through unchanged; subscribers read the public field.
     */
    public WxGetUserEvent(String code) {
        this.code = code;
    }

    public String code;
}

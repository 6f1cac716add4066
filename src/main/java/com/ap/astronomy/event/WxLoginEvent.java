package com.ap.astronomy.event;

/**
 * EventBus event holding the WeChat auth code.
 */
public class WxLoginEvent {

    /**
     * The code is passed through unchanged; subscribers read the public field.
     */
    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String code;
}

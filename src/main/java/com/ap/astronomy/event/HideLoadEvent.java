package com.ap.astronomy.event;

/**
 * Posted by BaseSubscriber on every network error; BaseActivity hides its loading dialog.
 */
public class HideLoadEvent {
}

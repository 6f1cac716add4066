package com.ap.astronomy.event;

/**
 * Posted by BaseSubscriber on status 401; BaseActivity opens the login screen.
 */
public class NotLoginEvent {
}

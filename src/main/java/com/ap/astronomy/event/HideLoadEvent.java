package com.ap.astronomy.event;

/**
 * EventBus event without data.
 */
public class HideLoadEvent {
}

/*
 * A single shared instance posts EventType constants, such as EVT_LOGOUT, to EventBus's default
 * bus, where subscribers for that enum receive them.
 */
package com.dorrivik.jtk.biz;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide events, posted on the EventBus.
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGOUT
    }

    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void sendType(EventType type) {
        EventBus.getDefault().post(type);
    }
}

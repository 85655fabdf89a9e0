package com.alibaba.android.dingtalkbase.event;

/**
 * The app's events: an event carries its data, and a listener is told of each event it gets.
 */
public class EventCenterAPI {

    public static class Event {
        public Object data;
    }

    /** Whether a list has loaded its data. */
    public static class DataLoadEvent extends Event {
        public Boolean loaded;
    }

    public interface EventListener {
        void onEvent(Event event);
    }
}

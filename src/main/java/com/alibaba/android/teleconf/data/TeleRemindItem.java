package com.alibaba.android.teleconf.data;

import android.os.SystemClock;

/**
 * A reminder shown in a meeting: its text, how it shows, how long in milliseconds from when it is
 * queued (below 0: until removed), its priority among those waiting, and its action and close taps (the reminders of the
 * build are plain texts of one priority, with none).
 */
public class TeleRemindItem {
    public enum Style {
        Snack,
        Tip,
        BottomTip,
        BottomTipStick
    }

    /** How long a reminder shows unless told otherwise. */
    public static final long DEFAULT_DURATION = 3000;

    public final String text;
    public final Style style;
    private final long duration;
    private long deadline;
    public final Integer priority;
    public final String actionText;
    public final Runnable actionCallback;
    public final Runnable closeCallback;
    public final boolean dismissOnAction;

    TeleRemindItem(Builder builder) {
        this.text = builder.text;
        this.style = builder.style;
        this.duration = builder.duration;
        this.priority = 0;
        this.actionText = null;
        this.actionCallback = null;
        this.closeCallback = null;
        this.dismissOnAction = false;
    }

    /** The time the reminder has left to show: all of it until queued, 0 once over, below 0 for ever. */
    public long getDuration() {
        if (duration < 0 || deadline == 0) {
            return duration;
        }
        return Math.max(0, deadline - SystemClock.uptimeMillis());
    }

    /** Called as the reminder is queued: its time starts running. */
    public void prepare() {
        if (deadline == 0 && duration > 0) {
            deadline = SystemClock.uptimeMillis() + duration;
        }
    }

    public static class Builder {
        private String text;
        private Style style = Style.BottomTip;
        private long duration = DEFAULT_DURATION;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /** How long the reminder shows; 0 gives the default time. */
        public Builder setDuration(long duration) {
            this.duration = duration == 0 ? DEFAULT_DURATION : duration;
            return this;
        }

        public TeleRemindItem build() {
            return new TeleRemindItem(this);
        }
    }
}

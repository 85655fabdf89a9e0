package com.alibaba.android.teleconf.data;

/** A reminder shown in a meeting: its text, how it shows and how long (0: until replaced). */
public class TeleRemindItem {
    public enum Style {
        BottomTip
    }

    public final String text;
    public final Style style;
    public final long duration;

    TeleRemindItem(String text, Style style, long duration) {
        this.text = text;
        this.style = style;
        this.duration = duration;
    }

    public static class Builder {
        private String text;
        private Style style = Style.BottomTip;
        private long duration;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public TeleRemindItem build() {
            return new TeleRemindItem(text, style, duration);
        }
    }
}

package com.alibaba.android.teleconf.mozi.dialog;

/**
 * The share sheet of a meeting: what is shared.
 */
public class ShareConfSelectDialog {

    /** What is shared: a title and the message text. */
    public static class ShareContent {
        public final String title;
        public final String message;

        public ShareContent(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}

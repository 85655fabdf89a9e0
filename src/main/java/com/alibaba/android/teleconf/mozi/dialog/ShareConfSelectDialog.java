package com.alibaba.android.teleconf.mozi.dialog;

/**
 * The share sheet of a meeting: what is shared.
 */
public class ShareConfSelectDialog {

    /** A place the share sheet can share a conference to: its name in the sheet and the sharing. */
    public interface ShareFunction {
        String getName();

        void share(unnamed.ShareConfRequest request);
    }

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

/*
 * Sends the content as a text/plain ACTION_SEND intent, with the title as subject and the message
 * as text, through the system chooser titled with the title.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a meeting's content through the apps that take text.
 */
public final class ShareConfSelectDialogHelper {
    private ShareConfSelectDialogHelper() {
    }

    public static void show(Activity activity, ShareConfSelectDialog.ShareContent content) {
        // Does nothing when the activity or content is null.
        if (activity == null || content == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.title)
                .putExtra(Intent.EXTRA_TEXT, content.message);
        // Always goes through the chooser, so the user picks the app each time.
        activity.startActivity(Intent.createChooser(send, content.title));
    }
}

/*
 * Builds a plain-text send intent from a minutes task and opens it through the system chooser,
 * titled with the task's title; the confId argument is not read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import com.alibaba.android.flash.idl.model.PortalTaskModel;

/** Shares a meeting's minutes through the phone's share sheet: their title and link. */
public final class MinutesShareHelper {
    private MinutesShareHelper() {
    }

    public static void share(Context context, PortalTaskModel task, String confId) {
        if (context == null || task == null) {
            return;
        }
        // The text is the task's share link, or its title when the link is null.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, task.title)
                .putExtra(Intent.EXTRA_TEXT, task.shareUrl == null ? task.title : task.shareUrl);
        Intent chooser = Intent.createChooser(intent, task.title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}

/*
 * Lists the titles of a merged month cell's events in a dialog, and tells the callback once the
 * dialog closes.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import java.util.List;

/** Shows the events of a merged month cell as a list; the callback is told when it closes. */
public final class MergeEventUtils {
    private MergeEventUtils() {
    }

    public static void showMergedEvents(Activity activity, MergedCalendarEvent event, final SingleCallback<Void> callback) {
        // When the activity isn't alive or the event is null, no dialog shows and the callback is
        // never called.
        if (!ToastUtils.isActivityAlive(activity) || event == null) {
            return;
        }
        List<ICalendarViewEvent> events = event.getEvents();
        CharSequence[] titles = new CharSequence[events.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = events.get(i).getTitle();
        }
        // The items get no click listener, so the dialog only lists titles. Closing it in any way
        // calls the callback with null.
        new DDAppCompatAlertDialog.Builder(activity)
                .setItems(titles, null)
                .setOnDismissListener(dialog -> {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                })
                .show();
    }
}

/*
 * A single shared manager keeps at most one pop-up tracked: each show call closes the one still
 * showing, builds a vertical list with one text row per event title, and drops it below the
 * anchor. The popup field points at the current window and is cleared only when that same window
 * is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.List;

/** The pop-up that lists the events gathered into one row or cell, under the row's view. */
public final class AggregatePopupManager {
    private static final AggregatePopupManager INSTANCE = new AggregatePopupManager();
    private PopupWindow popup;

    private AggregatePopupManager() {
    }

    public static AggregatePopupManager getInstance() {
        return INSTANCE;
    }

    /** Shows the titles of {@code events} below {@code anchor}, {@code x} pixels in; one pop-up at a time. */
    public void show(Activity activity, int x, View anchor, RectF cell, List<ICalendarViewEvent> events, final PopupWindow.OnDismissListener onDismiss) {
        // Nothing is shown for a finished activity, a null anchor or a null list; an empty list
        // still shows an empty pop-up.
        if (!ToastUtils.isActivityAlive(activity) || anchor == null || events == null) {
            return;
        }
        // Dismissing the old window runs its listener at once, which clears the field before the
        // new window is stored below.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (ICalendarViewEvent event : events) {
            TextView row = new TextView(activity);
            row.setText(event.getTitle());
            row.setTextColor(0xFF171A1D);
            list.addView(row);
        }
        final PopupWindow shown = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup = shown;
        shown.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The identity check keeps a late dismissal of an older window from clearing the
                // field that now points at a newer one.
                if (popup == shown) {
                    popup = null;
                }
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
            }
        });
        shown.showAsDropDown(anchor, x, 0);
    }
}

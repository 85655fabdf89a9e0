package unnamed;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.calendar.list.data.object.IEvent;

/** The day and weekday that stick to the list's top while a day's rows scroll under it. */
public class DayAndWeekdayStickHolder {
    private final View stickView;

    public DayAndWeekdayStickHolder(View stickView) {
        this.stickView = stickView;
    }

    public void hide() {
        ViewUtils2.setVisibility(stickView, View.GONE);
    }

    /** Shows the day of {@code event}. */
    public void show(IEvent event) {
        if (stickView instanceof TextView) {
            ((TextView) stickView).setText(DateUtils.formatDateTime(stickView.getContext(), event.getEventDayStartTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NO_YEAR));
        }
        ViewUtils2.setVisibility(stickView, View.VISIBLE);
    }
}

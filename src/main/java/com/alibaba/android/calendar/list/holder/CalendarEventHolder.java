/*
 * Fills a calendar event row after the shared binding: the title and meeting room for a view
 * event, the summary for an object that is both an event object and a shown instance, then the
 * folder name in every case.
 */
package com.alibaba.android.calendar.list.holder;

import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import unnamed.CalendarEventObject;

/** The list row of a calendar event: its title, its time, its folder and its room. */
public class CalendarEventHolder extends CommonEventHolder {
    /**
     * Empty, so this row sets up no listeners of its own.
     */
    @Override
    public void initListeners() {
    }

    @Override
    public void bindData() {
        super.bindData();
        if (currentEvent instanceof ICalendarViewEvent) {
            titleView.setText(((ICalendarViewEvent) currentEvent).getTitle());
            bindLocation(null, ((ICalendarViewEvent) currentEvent).getMeetingRoom());
        }
        if (currentEvent instanceof CalendarEventObject && currentEvent instanceof InstanceShowObject) {
            bindSummary((CalendarEventObject) currentEvent, (InstanceShowObject) currentEvent);
        }
        bindFolderName();
    }
}

package com.alibaba.android.calendar.setting;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.calendar.data.server.CalendarServer;

/** The large-screen side panel's list of the user's calendar folders: one row per folder. */
public class ScheduleFolderListView {
    private final Activity activity;
    private final LinearLayout container;

    public ScheduleFolderListView(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /** Shows the folders the calendar server holds. */
    public void load() {
        if (activity == null || container == null) {
            return;
        }
        container.removeAllViews();
        for (String folder : CalendarServer.getInstance().listFolders()) {
            TextView row = new TextView(activity);
            row.setText(folder);
            container.addView(row);
        }
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}

package com.alibaba.android.dingtalkim.onebox;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ToastUtils;

/**
 * The one-box bar above a chat page's list: the to-do entry and the page's action buttons. In
 * the work-notification list's tab mode the bar is a {@link StubOneBoxView}, whose tabs and filter
 * label it drives. The bar shows once enabled. No to-do server is in this build, so the to-do list
 * it opens holds nothing and its unread count stays 0.
 */
public class OneBoxCenter {
    private final Activity activity;
    private final ViewGroup bar;
    private final StubOneBoxView stubView;
    private final TextView entryView;
    private final LinearLayout actions;
    /** The row of the entry and the actions, in a bar that is no StubOneBoxView. */
    private final LinearLayout row;
    private StubOneBoxView.OnEntryClickListener entryClickListener;
    private boolean enabled;

    public OneBoxCenter(Activity activity, ViewGroup bar, LoadMoreDataType loadMoreDataType) {
        this.activity = activity;
        this.bar = bar;
        if (bar instanceof StubOneBoxView) {
            stubView = (StubOneBoxView) bar;
            entryView = stubView.todoTab;
            actions = stubView.actions;
            row = null;
            enabled = true;
        } else {
            stubView = null;
            entryView = new TextView(activity);
            entryView.setText(com.alibaba.android.rimet.R.string.dt_im_onebox_todo_tab);
            entryView.setOnClickListener(v -> {
                if (entryClickListener != null) {
                    entryClickListener.onTodoLayoutClick();
                }
            });
            actions = new LinearLayout(activity);
            row = new LinearLayout(activity);
            row.addView(entryView);
            row.addView(actions);
            bar.addView(row);
            bar.setVisibility(View.GONE);
        }
    }

    /** Shows the bar. */
    public void enable() {
        enabled = true;
        bar.setVisibility(View.VISIBLE);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A button of the bar showing the icon; an id of 0 leaves it without one. */
    public View createActionView(Drawable icon, int id) {
        ImageView view = new ImageView(activity);
        int size = ToastUtils.dpToPx(activity, 40.0F);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(icon);
        if (id != 0) {
            view.setId(id);
        }
        return view;
    }

    public void addActionView(View view) {
        actions.addView(view);
    }

    public void setEntryVisible(boolean visible) {
        StubOneBoxView.setVisible(entryView, visible);
    }

    public void setEntryClickListener(StubOneBoxView.OnEntryClickListener listener) {
        entryClickListener = listener;
        if (stubView != null) {
            stubView.setOnEntryClickListener(listener);
        }
    }

    /** The filter's label in the tab-mode header; null shows the plain filter entry. */
    public void setFilterText(String text) {
        if (stubView != null) {
            stubView.setFilterText(text);
        }
    }

    public void showNoticeTab() {
        if (stubView != null) {
            stubView.selectTab(false);
        }
    }

    /** Shows the to-do tab (the page hides its list meanwhile). */
    public void showTodoTab(boolean fromUser) {
        if (stubView != null) {
            stubView.selectTab(true);
        }
    }

    /** The to-dos not yet read: none, as no to-do server is in this build. */
    public int getUnreadCount() {
        return 0;
    }

    /** Lets go of the listener. */
    public void release() {
        entryClickListener = null;
    }

    /** Takes the bar's views out. */
    public void destroy() {
        if (row != null) {
            bar.removeView(row);
        }
    }
}

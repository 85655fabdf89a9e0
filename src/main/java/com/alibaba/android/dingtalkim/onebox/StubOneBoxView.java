package com.alibaba.android.dingtalkim.onebox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.IdResources;

/**
 * The one-box header of the work-notification list's tab mode: the notices tab, the to-dos tab,
 * the sender filter (its label closes it) and the overflow button.
 */
public class StubOneBoxView extends LinearLayout {

    /** Hears the header's taps. */
    public interface OnEntryClickListener {
        void onNoticeLayoutClick();

        void onTodoLayoutClick();

        void onFilterClick();

        void onFilterClose();

        void onOverflowClick();
    }

    final TextView noticeTab;
    final TextView todoTab;
    final TextView filterView;
    final LinearLayout actions;
    private OnEntryClickListener listener;

    public StubOneBoxView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        noticeTab = new TextView(context);
        noticeTab.setText(com.alibaba.android.rimet.R.string.dt_im_onebox_notice_tab);
        todoTab = new TextView(context);
        todoTab.setText(com.alibaba.android.rimet.R.string.dt_im_onebox_todo_tab);
        filterView = new TextView(context);
        filterView.setText(com.alibaba.android.rimet.R.string.dt_im_onebox_filter);
        actions = new LinearLayout(context);
        ImageView overflow = new ImageView(context);
        overflow.setId(IdResources.overflow);
        addView(noticeTab);
        addView(todoTab);
        addView(filterView);
        addView(actions);
        addView(overflow);
        noticeTab.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeLayoutClick();
            }
        });
        todoTab.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTodoLayoutClick();
            }
        });
        // A filter label closes the filter; without one, a tap opens the filter.
        filterView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (filterView.getTag() != null) {
                listener.onFilterClose();
            } else {
                listener.onFilterClick();
            }
        });
        overflow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOverflowClick();
            }
        });
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        this.listener = listener;
    }

    /** Shows the filter's label, or the plain filter entry when null. */
    void setFilterText(String text) {
        filterView.setTag(text);
        if (text == null) {
            filterView.setText(com.alibaba.android.rimet.R.string.dt_im_onebox_filter);
        } else {
            filterView.setText(text);
        }
    }

    /** Marks the notices tab (or the to-dos tab) as the one shown. */
    void selectTab(boolean todo) {
        noticeTab.setSelected(!todo);
        todoTab.setSelected(todo);
    }

    static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }
}

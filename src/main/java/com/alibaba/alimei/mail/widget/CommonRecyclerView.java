/*
 * Stacks a RecyclerView with a linear layout manager and a centred empty view in one FrameLayout.
 * The empty view is added second, so it is drawn on top. showEmptyView and hideEmptyView swap
 * which of the two shows. Header and footer views added while no adapter is set wait in local
 * lists. setAdapter passes them to the adapter in the order they were added, and later additions
 * go straight to the adapter.
 */
package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.alimei.mail.widget.recyclerview.adapter.HFRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical mail list with an empty view (an icon glyph over a line of text) shown in its place
 * when there is nothing to list. Header and footer rows added before the adapter is set are
 * handed to it when it comes.
 */
public class CommonRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayout emptyView;
    private final TextView emptyIcon;
    private final TextView emptyText;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Null until setAdapter; while null, headers and footers are queued instead of forwarded.
     */
    private HFRecyclerAdapter<?> adapter;

    public CommonRecyclerView(Context context) {
        this(context, null);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyIcon = new TextView(context);
        emptyIcon.setGravity(Gravity.CENTER);
        emptyIcon.setTextSize(40);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyView.addView(emptyIcon);
        emptyView.addView(emptyText);
        // Hidden at first, so a fresh list shows its rows until showEmptyView is called.
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A null adapter leaves the queued views waiting for the next non-null one; a non-null adapter
     * takes them all, and the queues are emptied so no view is handed over twice.
     */
    public void setAdapter(HFRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            for (View header : headers) {
                adapter.addHeaderView(header);
            }
            for (View footer : footers) {
                adapter.addFooterView(footer);
            }
            headers.clear();
            footers.clear();
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * The same view passed twice is added twice.
     */
    public void addHeaderView(View view) {
        if (adapter != null) {
            adapter.addHeaderView(view);
        } else {
            headers.add(view);
        }
    }

    public void addFooterView(View view) {
        if (adapter != null) {
            adapter.addFooterView(view);
        } else {
            footers.add(view);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /** The empty view: an icon glyph and a text, both string resources. */
    public void setEmptyView(int iconRes, int textRes) {
        emptyIcon.setText(iconRes);
        emptyText.setText(textRes);
    }

    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the list's size and scroll state while the empty view
        // covers it.
        recyclerView.setVisibility(INVISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /** The list has neither pull-to-refresh nor load-more; callers only turn them off. */
    public void setPullToRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }
}

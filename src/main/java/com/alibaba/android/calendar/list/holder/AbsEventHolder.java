/*
 * Base for one list row: it inflates the row's layout, keeps the event shown and its neighbours,
 * and hands drawing to subclasses. inflate must run first; it loads the layout from getLayoutId,
 * then calls findViews, then initListeners, so listeners can use the views just found. bind then
 * stores the events, unwraps a merged event, and calls bindData before applyStyle, so styling can
 * override values that bindData sets.
 */
package com.alibaba.android.calendar.list.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;

import unnamed.CalendarFeatureSwitch;
import unnamed.MergedEvent;

public abstract class AbsEventHolder {

    public View itemView;
    /**
     * Evaluated once when the holder is constructed and only true when both switches are on; a
     * holder built earlier keeps its value even if the switches change.
     */
    public boolean useV8Layout = CalendarFeatureSwitch.isNewStyleEnabled() && CalendarFeatureSwitch.isCardStyleEnabled();
    public IEvent currentEvent;
    public IEvent previousEvent;
    public IEvent nextEvent;
    public Activity activity;
    @Nullable
    public MergedEvent mergeInfo;
    public CustomClickListener clickListener;

    public void inflate(@NonNull Activity activity, ViewGroup parent) {
        this.activity = activity;
        itemView = activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
        findViews();
        initListeners();
    }

    public void bind(IEvent event, IEvent preview, IEvent next) {
        // The neighbours are kept only for comparison by subclasses; they can be null.
        currentEvent = event;
        previousEvent = preview;
        nextEvent = next;

        // a merged event is shown through the event it wraps
        if (event instanceof MergedEvent) {
            mergeInfo = (MergedEvent) event;
            currentEvent = mergeInfo.getDisplayEvent();
        } else {
            mergeInfo = null;
        }

        bindData();
        applyStyle();
    }

    public View getItemView() {
        return itemView;
    }

    public abstract int getLayoutId();

    public abstract void initListeners();

    public abstract void findViews();

    public void onRecycle() {
    }

    /**
     * Uses the event from the last bind, so before any bind it passes null.
     */
    public void attachFragment(Fragment fragment) {
        CalendarFragmentUtils.bindEventToFragment(fragment, currentEvent);
    }

    public void applyStyle() {

    }

    public abstract void bindData();

    public void setClickListener(CustomClickListener listener) {
        this.clickListener = listener;
    }

    public interface CustomClickListener {
        void onMergeSelectClick();
    }
}

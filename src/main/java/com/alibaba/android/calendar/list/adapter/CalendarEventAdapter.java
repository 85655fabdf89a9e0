/*
 * Backs a calendar event list by keeping a copy of the events and turning each position into a row
 * built by a holder. getView makes a holder through EventHolderFactory for the row's EventType,
 * stores it in the row's tag, and binds it on every call. recycleView, attachFragment, openItem
 * and showItemMenu find that holder again through the tag. The firstEvent and secondEvent pair is
 * shared by every row and is handed to each holder on bind. release clears the activity and
 * listener the rows call back into.
 */
package com.alibaba.android.calendar.list.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.rimet.R;
import com.alibaba.android.calendar.list.holder.AbsEventHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarTrace;
import unnamed.EventHolderFactory;

public class CalendarEventAdapter extends BaseAdapter {

    /**
     * Holds its own copy of the events given to setEvents, so later changes to the caller's list
     * do not reach the adapter.
     */
    @NonNull
    public final List<IEvent> events = new ArrayList<>();
    public Activity activity;
    public CustomClickListener clickListener;

    /**
     * This pair is passed unchanged to every row's bind as its previous and next event;
     * setEventPair is the only method here that changes it and refreshes the list.
     */
    public IEvent firstEvent;
    public IEvent secondEvent;

    public CalendarEventAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * After this, merge-select clicks from rows are dropped because the adapter's listener is
     * null.
     */
    public void release() {
        clickListener = null;
        activity = null;
    }

    /**
     * Turns the view type ordinal back into an EventType. For example, a type of 2 gives
     * values()[2], and any ordinal outside the enum gives UNKNOWN.
     */
    public final EventType getEventType(int position) {
        int type = getItemViewType(position);
        EventType[] eventTypes = EventType.values();
        if (type >= 0 && type < eventTypes.length) {
            return eventTypes[type];
        }
        return EventType.UNKNOWN;
    }

    /**
     * Only views whose tag is an AbsEventHolder are handled; any other view, or null, is ignored
     * without recording a trace.
     */
    public void recycleView(@Nullable View view) {
        if (view != null && view.getTag() instanceof AbsEventHolder) {
            AbsEventHolder holder = (AbsEventHolder) view.getTag();
            if (holder == null) {
                return;
            }
            holder.onRecycle();
            CalendarTrace.record(CalendarTrace.LIST_ITEM_RECYCLE);
        }
    }

    /**
     * Passes the fragment to the row's holder, which links it with whatever event that holder last
     * bound.
     */
    public void attachFragment(Fragment fragment, @Nullable View view) {
        if (view != null && view.getTag() instanceof AbsEventHolder) {
            AbsEventHolder holder = (AbsEventHolder) view.getTag();
            if (holder == null) {
                return;
            }
            holder.attachFragment(fragment);
        }
    }

    /**
     * Passing null empties the list. The data-set notification is sent in both cases so the list
     * redraws.
     */
    public void setEvents(@Nullable List<IEvent> events) {
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.events == null ? 0 : this.events.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        if (this.events == null) {
            return null;
        }

        // Returns null rather than throwing for positions outside the list, so callers such as
        // getItemViewType can handle bad positions.
        return position >= 0 && position < this.events.size() ? this.events.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Gives one view type per EventType constant, so every ordinal from getItemViewType is
        // below this count, as ListView requires.
        return EventType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = this.getItem(position);
        // Rows whose item is missing or has no type share the UNKNOWN view type.
        if (obj instanceof IEvent && ((IEvent) obj).getType() != null) {
            return ((IEvent) obj).getType().ordinal();
        }
        return EventType.UNKNOWN.ordinal();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        IEvent event = (IEvent) getItem(position);
        AbsEventHolder holder = null;
        View itemView = convertView;
        // With no recycled view, a new holder is built for the row's type and stored in the view's
        // tag. A recycled view already carries the holder it was built with, and ListView only
        // hands back views of the same view type.
        if (itemView == null) {
            EventType type = getEventType(position);
            holder = EventHolderFactory.create(activity, type, parent);
            if (holder != null) {
                itemView = holder.getItemView();
                if (itemView != null) {
                    itemView.setTag(holder);
                }
            }
        } else {
            holder = (AbsEventHolder) itemView.getTag();
        }

        if (holder != null) {
            final View holderView = itemView;
            // The listener is replaced on every bind so that a reused holder reports the position
            // it shows now, not the one it was first built for.
            holder.setClickListener(new AbsEventHolder.CustomClickListener() {
                @Override
                public void onMergeSelectClick() {
                    if (clickListener != null) {
                        clickListener.onMergeSelectClick(position, holderView);
                    }
                }
            });
            holder.bind(event, firstEvent, secondEvent);
        }

        return itemView;
    }

    public void setEventPair(IEvent firstEvent, IEvent secondEvent) {
        IEvent oldFirst = this.firstEvent;
        IEvent oldSecond = this.secondEvent;

        this.firstEvent = firstEvent;
        this.secondEvent = secondEvent;
        // The events are compared by reference, so passing an equal but different object still
        // counts as a change and refreshes every row.
        boolean changed = (firstEvent != oldFirst || secondEvent != oldSecond);
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /** Opens the event of the row {@code view}, where it has a page. */
    public void openItem(@Nullable View view) {
        if (view == null || !(view.getTag() instanceof AbsEventHolder)) {
            return;
        }
        // For a merged row this is the event the holder displays, not the merge wrapper itself.
        IEvent event = ((AbsEventHolder) view.getTag()).currentEvent;
        if (event instanceof ICalendarViewEvent && ((ICalendarViewEvent) event).getDayEventDelegate() != null) {
            ((ICalendarViewEvent) event).getDayEventDelegate().navToDetail(activity);
        }
    }

    /** The menu of the row {@code view}, by the row: it opens the row's event. */
    public void showItemMenu(Fragment fragment, @Nullable View view) {
        // A fragment with no context (not attached) gets no menu.
        if (view == null || fragment.getContext() == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(fragment.getContext(), view);
        // The menu has a single entry. Returning true tells the menu the click was handled.
        menu.getMenu().add(R.string.dt_calendar_open).setOnMenuItemClickListener(item -> {
            openItem(view);
            return true;
        });
        menu.show();
    }

    public void setClickListener(CustomClickListener listener) {
        this.clickListener = listener;
    }

    public interface CustomClickListener {
        void onMergeSelectClick(int position, View itemView);
    }
}

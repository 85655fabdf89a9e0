/*
 * Robolectric tests for the minutes list UI: how the audio and video cards show a FlashItemData
 * record, and how FlashDataListAdapter enters multi-select and counts selected items. record
 * builds each item with a uuid, status and remaining days, text reads a TextView by id, and bind
 * creates and binds a holder the way a RecyclerView would. Several tests bind the same view twice
 * to check that the second record replaces what the first one set.
 */
package com.alibaba.android.flash.home.item;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.flash.home.present.FlashItemData;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.StringRes4;
import unnamed.ViewIds4;

@RunWith(RobolectricTestRunner.class)
public class FlashDataItemViewTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Every record gets the same summary, and its title is derived from the uuid, e.g. "Weekly
     * sync a".
     */
    private static FlashItemData record(String uuid, int status, int remainDays) {
        FlashItemData item = new FlashItemData();
        item.setUuid(uuid);
        item.setTitle("Weekly sync " + uuid);
        item.setStatus(status);
        item.setRemainDays(remainDays);
        item.setSummary("the plan");
        return item;
    }

    /**
     * Casts without checking, so the id must belong to a TextView inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anAudioCardShowsTheRecordsTitleAndItsTranscriptionState() {
        FlashStaggeredAudioItemView view = new FlashStaggeredAudioItemView(context, null, 0);
        // A record with status 2 is expected to show the converting text in the status field, and
        // that field must be visible.
        view.setData(record("a", 2, -1));
        assertEquals("Weekly sync a", text(view, ViewIds4.tv_title));
        assertEquals(context.getString(StringRes4.dt_flash_minutes_live_converting), text(view, ViewIds4.tv_status_or_duration));
        assertEquals(View.VISIBLE, view.findViewById(ViewIds4.tv_status_or_duration).getVisibility());

        // Rebinding the same view with status 3 must change the status text to the transcription
        // failure tip.
        view.setData(record("a", 3, -1));
        assertEquals(context.getString(StringRes4.dt_flash_minutes_transcribe_fail_tips), text(view, ViewIds4.tv_status_or_duration));
    }

    @Test
    public void anExpiredRecordShowsTheExpiredBadgeAndHidesItsStatus() {
        FlashStaggeredAudioItemView view = new FlashStaggeredAudioItemView(context, null, 0);
        // Status 4 with 0 remaining days must show the expired label and hide the status field.
        view.setData(record("a", 4, 0));
        assertEquals(context.getString(StringRes4.dt_flash_minutes_expired), text(view, ViewIds4.tv_remain));
        assertEquals(View.GONE, view.findViewById(ViewIds4.tv_status_or_duration).getVisibility());

        view.setData(record("a", 4, 3));
        // With 3 remaining days, the label is the expire-days string formatted with 3.
        assertEquals(context.getString(StringRes4.dt_flash_minutes_expire_days, 3), text(view, ViewIds4.tv_remain));
    }

    @Test
    public void aCardReusedFromAnAsrRecordShowsTheAudioIconAgain() {
        FlashStaggeredAudioItemView view = new FlashStaggeredAudioItemView(context, null, 0);
        FlashItemData asr = record("asr", 4, 3);
        // Business type 1 is expected to hide the icon; the record bound next leaves its business
        // type unset.
        asr.setBusinessType(1);
        view.setData(asr);
        assertEquals(View.GONE, view.findViewById(ViewIds4.tv_icon).getVisibility());

        // Rebinding the same view must show the icon again, so setData has to reset its visibility
        // instead of keeping the state from the previous record.
        view.setData(record("a", 4, 3));
        assertEquals(View.VISIBLE, view.findViewById(ViewIds4.tv_icon).getVisibility());
    }

    @Test
    public void aVideoCardShowsItsDurationOnlyWhenItHasOne() {
        FlashStaggeredVideoItemView view = new FlashStaggeredVideoItemView(context);
        FlashItemData item = record("v", 4, -1);
        // A nonzero duration must show the duration field and hide the shared status or duration
        // field.
        item.setDuration(61_500L);
        view.setData(item);
        assertEquals(View.VISIBLE, view.findViewById(ViewIds4.tv_duration).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds4.tv_status_or_duration).getVisibility());

        // Rebinding the same item with a duration of 0 must hide the duration field again.
        item.setDuration(0L);
        view.setData(item);
        assertEquals(View.GONE, view.findViewById(ViewIds4.tv_duration).getVisibility());
    }

    @Test
    public void aLongPressStartsMultiSelectAndTapsCountTheSelection() {
        // Single-element arrays let the anonymous callback write results that the test can read.
        // The count starts at -1, so the assertions only pass if updateSelectedCount was actually
        // called.
        final int[] count = {-1};
        final boolean[] multi = {false};
        FlashDataListAdapter adapter = new FlashDataListAdapter(null, new IAdapterCallback() {
            @Override public void onDeleteSuccess() { }
            @Override public void onMultiSelect(boolean isMultiSelect) { multi[0] = isMultiSelect; }
            @Override public void updateSelectedCount(int selected) { count[0] = selected; }
        }, null, true);
        ArrayList<FlashItemData> list = new ArrayList<>();
        list.add(record("a", 4, -1));
        list.add(record("b", 4, -1));
        // The item with uuid "-1" is expected to get a footer view type whose holder is a bare
        // TextView.
        list.add(record("-1", 4, -1));
        adapter.setData(list);
        FrameLayout parent = new FrameLayout(context);

        RecyclerView.ViewHolder first = bind(adapter, parent, 0);
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        assertEquals(true, footer.itemView instanceof TextView);

        // Multi-select has not been enabled yet, so a long press must not report multi-select.
        first.itemView.performLongClick();
        assertEquals(false, multi[0]);

        adapter.setMultiSelectEnabled(true);
        // Once enabled, a long press starts multi-select and selects the pressed card, bringing
        // the count to 1, while the footer item stays unselected.
        first.itemView.performLongClick();
        assertEquals(true, multi[0]);
        assertEquals(1, count[0]);
        assertEquals(false, list.get(2).getSelectState());

        // In multi-select mode, a tap on a second card adds it to the selection instead of opening
        // it, so the count becomes 2.
        bind(adapter, parent, 1).itemView.performClick();
        assertEquals(2, count[0]);
    }

    @NotNull
    private static RecyclerView.ViewHolder bind(FlashDataListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        parent.addView(holder.itemView);
        return holder;
    }
}

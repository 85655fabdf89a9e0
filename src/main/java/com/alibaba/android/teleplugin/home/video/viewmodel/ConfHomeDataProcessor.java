/*
 * Sorts a mixed list from the meeting home's data source into display rows. Live-stream objects,
 * and rooms whose running flag is true, become running rows in source order. Other rooms are held
 * back, sorted by start time and turned into scheduled rows. Each non-empty group is preceded by
 * its own section-title row. For example, [room starting at 200, live stream, room starting at
 * 100] gives an ongoing title, the live row, the schedule title, then the rooms at 100 and 200.
 */
package com.alibaba.android.teleplugin.home.video.viewmodel;

import com.alibaba.android.dingtalk.livebase.model.LiveConversationObject;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfItemData;
import unnamed.LiveItemData;
import unnamed.R;
import unnamed.ScheduleItem;
import unnamed.StringResolver;

/**
 * Turns the meetings and live streams of the meeting home into its rows: the running ones under
 * an "ongoing" title, then the scheduled ones (by start time) under their own title.
 */
public class ConfHomeDataProcessor {

    /**
     * A null source gives an empty list. Elements of any other type are skipped.
     */
    public List<ScheduleItem> processScheduleData(List<?> source) {
        List<ScheduleItem> running = new ArrayList<>();
        List<MoziQueryRoomInfoModel> scheduled = new ArrayList<>();
        if (source != null) {
            for (Object item : source) {
                if (item instanceof LiveConversationObject) {
                    running.add(new ScheduleItem(ScheduleItem.TYPE_RUNNING, new LiveItemData((LiveConversationObject) item)));
                } else if (item instanceof MoziQueryRoomInfoModel) {
                    MoziQueryRoomInfoModel room = (MoziQueryRoomInfoModel) item;
                    // Boolean.TRUE.equals treats a null running flag as not running, so such a
                    // room goes to the scheduled group.
                    if (Boolean.TRUE.equals(room.running)) {
                        running.add(new ScheduleItem(ScheduleItem.TYPE_RUNNING, new ConfItemData(room)));
                    } else {
                        scheduled.add(room);
                    }
                }
            }
        }
        // A missing start time counts as 0, so those rooms sort first. Collections.sort is stable,
        // so rooms with equal starts keep their source order.
        java.util.Collections.sort(scheduled, (a, b) -> Long.compare(
                a.startTime == null ? 0L : a.startTime, b.startTime == null ? 0L : b.startTime));
        List<ScheduleItem> rows = new ArrayList<>();
        // A group with no items gets no title, so input with no usable elements returns an empty
        // list.
        if (!running.isEmpty()) {
            rows.add(new ScheduleItem(ScheduleItem.TYPE_SECTION_TITLE, StringResolver.resolve(R.string.dt_conference_status_ongoing)));
            rows.addAll(running);
        }
        if (!scheduled.isEmpty()) {
            rows.add(new ScheduleItem(ScheduleItem.TYPE_SECTION_TITLE, StringResolver.resolve(R.string.dt_conf_home_schedule_title)));
            for (MoziQueryRoomInfoModel room : scheduled) {
                rows.add(new ScheduleItem(ScheduleItem.TYPE_SCHEDULE, new ConfItemData(room)));
            }
        }
        return rows;
    }
}

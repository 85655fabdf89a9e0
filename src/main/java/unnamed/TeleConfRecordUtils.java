package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.data.TeleConfRecordObject;

import com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Groups call records by the people called, and opens a record's page. */
public final class TeleConfRecordUtils {
    private TeleConfRecordUtils() {
    }

    /**
     * Adds each record to the group of its people (the record's target uids; a record without them
     * is a group of its own). The flags and count are not used by this build's grouping.
     */
    public static void fillRecordGroups(Map<String, List<ConfRecordItem>> groups, List<ConfRecordItem> records,
                                        boolean flag0, int count, boolean flag1) {
        if (records == null) {
            return;
        }
        for (ConfRecordItem record : records) {
            String key = record.getRecordKey();
            List<ConfRecordItem> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(record);
        }
    }

    /** The records of the groups, one entry each. */
    public static List<TeleConfRecordObject> flattenRecordGroups(Map<String, List<ConfRecordItem>> groups) {
        List<TeleConfRecordObject> list = new ArrayList<>();
        for (List<ConfRecordItem> group : groups.values()) {
            for (ConfRecordItem record : group) {
                TeleConfRecordObject entry = new TeleConfRecordObject(TeleConfRecordObject.InfoItemType.InfoItem);
                entry.recordItem = record;
                list.add(entry);
            }
        }
        return list;
    }

    /** Opens the detail page of the entry's record. */
    public static void startRecordPage(Activity activity, TeleConfRecordObject entry) {
        if (entry != null) {
            ConfRecordNavigator.openConfRecordDetail(activity, null, entry.recordItem);
        }
    }

    /**
     * Opens the detail page of a record with the records of its group (the record alone without
     * one). The detail page reads no business info.
     */
    public static void gotoRecordDetail(Activity activity, String conversationId, String bizInfo, ConfRecordItem record,
                                        List<ConfRecordItem> group) {
        if (activity == null || record == null) {
            return;
        }
        ArrayList<ConfRecordItem> list = new ArrayList<>();
        if (group != null && !group.isEmpty()) {
            list.addAll(group);
        } else {
            list.add(record);
        }
        Intent intent = new Intent(activity, TeleConfRecordDetailActivity.class);
        intent.putParcelableArrayListExtra("conf_records_item_list", list);
        intent.putExtra("conversation_id", conversationId);
        activity.startActivity(intent);
    }

    /** Invites people to the meeting of the record: the share sheet of its id and room code. */
    public static void showInviteDialog(Activity activity, long id, String meetingCode) {
        ShareConfRequest request = new ShareConfRequest();
        request.confId = String.valueOf(id);
        request.roomCode = meetingCode;
        ShareConfSelectDialogV3.showShareDialogForResult(activity, request, null);
    }

    /** Opens the chat of the record. */
    public static void gotoDingDetail(Activity activity, String conversationId) {
        if (activity != null && !TextUtils.isEmpty(conversationId)) {
            ImMessageSender.openConversation(activity, conversationId, null);
        }
    }

    /** There is no call-quality feedback page in this build: the request is logged. */
    public static void gotoFeedback(Activity activity, String meetingId, long fromType) {
        TeleLogger.log("TeleConfRecordUtils", "no feedback page for " + meetingId + " from " + fromType);
    }
}

package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.data.TeleConfRecordObject;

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
            String key = TextUtils.isEmpty(record.targetUids) ? "record:" + record.recordId : record.targetUids;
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
}

package unnamed;

import android.text.TextUtils;

import com.alibaba.android.teleconf.data.ConfRecordItem;

/** The titles of call and meeting records. */
public final class ConfRecordTitles {
    private ConfRecordTitles() {
    }

    /** What the history shows for the record: the people called or the meeting's title. */
    public static String getTitle(ConfRecordItem item) {
        if (!TextUtils.isEmpty(item.targetNicks)) {
            return item.targetNicks;
        }
        return ResourceUtils.getString(ResourceIds.dt_conf_record_detail_title);
    }
}

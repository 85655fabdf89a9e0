package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity;
import com.alibaba.android.teleconf.data.ConfRecordItem;

import java.util.ArrayList;

/** Opens the detail page of a call or meeting record. */
public final class ConfRecordNavigator {
    private ConfRecordNavigator() {
    }

    /** conversationId: the chat the record was opened from, or null. */
    public static void openConfRecordDetail(Activity activity, String conversationId, ConfRecordItem item) {
        if (activity == null || item == null) {
            return;
        }
        ArrayList<ConfRecordItem> list = new ArrayList<>();
        list.add(item);
        Intent intent = new Intent(activity, TeleConfRecordDetailActivity.class);
        intent.putParcelableArrayListExtra("conf_records_item_list", list);
        intent.putExtra("conversation_id", conversationId);
        activity.startActivity(intent);
    }
}

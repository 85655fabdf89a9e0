package unnamed

import android.app.Activity
import com.alibaba.android.teleconf.data.TeleConfRecordObject
import com.alibaba.android.teleconf.home.voip.missed.RecordListCallback

/**
 * Loads what the rows of call records show. The meeting server hands each record with its people's
 * names and avatar ids, so the records are complete as given: they go to the callback while the
 * page is alive.
 */
class RecordInfoLoader(private val activity: Activity?, private val callback: RecordListCallback?) {
    fun load(records: List<TeleConfRecordObject>?) {
        if (records == null || !ToastUtils.isActivityAlive(activity)) {
            return
        }
        callback?.onLoaded(records)
    }
}

/*
 * Registers a share-menu plugin under the key in the annotation; getShareFunction builds a new
 * CalendarShareFunction around the given activity on each call.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.teleconf.moban.interfaces.share.IShareFunctionPlugin
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialog
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("and_tele_share_item_calendar")
class CalendarSharePlugin : IShareFunctionPlugin {
    override fun getShareFunction(activity: Activity): ShareConfSelectDialog.ShareFunction {
        return CalendarShareFunction(activity)
    }
}

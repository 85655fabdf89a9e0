/*
 * Stores the time each page was entered, keyed by page name; a later call for the same name
 * replaces the earlier entry.
 */
package unnamed

import android.os.SystemClock
import com.alibaba.android.dingtalk.wallet.paycode.monitor.enter.EnterParam

object EnterPageTracker {
    var enterParams: MutableMap<String, EnterParam> = HashMap()
    /**
     * 记录进入指定页面的时间
     *
     * @param currentPage 当前页面
     */
    fun recordEnterPage(currentPage: String?) {
        if (currentPage == null) {
            return
        }
        val param = EnterParam()
        param.setEnterPage(currentPage)
        // Boot-relative time, unaffected by wall-clock changes.
        param.setEnterTime(SystemClock.elapsedRealtime())
        enterParams.put(currentPage, param)
    }


}

package unnamed

import android.view.View
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel

/** Records clicks on list entries under their page and entry names. */
object StatisticsTracker {
    @JvmStatic
    fun trackClick(view: View?, model: StatisticsModel?) {
        model ?: return
        ClickTracker.track(model.page, mapOf("name" to model.name))
    }
}

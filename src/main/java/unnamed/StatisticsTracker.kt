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

    @JvmStatic
    fun getInstance(): StatisticsTracker = this

    /** Records a click on the named control. */
    fun ctrlClicked(name: String) {
        ClickTracker.track(name, null)
    }
}

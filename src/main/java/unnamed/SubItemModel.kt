package unnamed

import android.view.View
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel

/** A smaller choice shown under a list entry: its title, icon, tracking name and click. */
class SubItemModel {
    var title: String? = null
    var iconColor: Int = 0
    var iconRes: Int = 0
    var statisticsModel: StatisticsModel? = null
    var onClickListener: View.OnClickListener? = null
}

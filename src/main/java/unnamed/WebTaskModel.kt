/*
 * Holds a web task's id, its base and top activities with their names, the keep-alive start time,
 * and an optional url and extras.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

data class WebTaskModel(
    var taskId: Int,
    var baseActivity: Activity,
    var baseActivityName: String,
    var topActivity: Activity,
    var topActivityName: String,
    var startKeepAliveTime: Long,
    var url: String? = null,
    val extra: Bundle? = null
)

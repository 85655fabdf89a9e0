package unnamed

import android.util.Log

/** Commits statistic events, with their parameters, to the system log. */
object StatUtils {
    @JvmStatic
    fun commitEvent(name: String, params: Map<String, String>?) {
        Log.i("Stat", "$name $params")
    }
}

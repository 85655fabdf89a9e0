package unnamed

import android.content.Context
import android.os.PowerManager

/** Whether the device is in battery saver mode. */
object PowerSaveUtils {
    @JvmStatic
    fun isLowPowerMode(): Boolean {
        val manager = ResourceUtils.getContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return manager?.isPowerSaveMode ?: false
    }
}

/*
 * Reports network state for backup code: two helpers query ConnectivityManager's active network
 * for a given Context, and two @JvmStatic entry points supply the context from
 * BackupService.instance.config. A null context, no active network or any exception gives false,
 * so callers see no error, only "no network".
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

import com.alicloud.backup.api.BackupService

import kotlin.jvm.JvmStatic

object BackupNetworkUtils {

    /**
     * 检测设备是否有联网，如果有联网，简单返回true
     * @param context 当前上下文
     * @return true 有联网
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        try {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            // The result comes from isAvailable on the active network; a null activeNetworkInfo
            // maps to false.
            return networkInfo?.isAvailable ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 使用Wifi联网
     * @see .isNetworkAvailable
     */
    fun isWifiConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        try {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            // Only a Wi-Fi active network counts; a null network has a null type, which is not
            // TYPE_WIFI, so it gives false.
            return networkInfo?.type == ConnectivityManager.TYPE_WIFI
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun isBackupNetworkAvailable(): Boolean {
        // A null config makes the context null, which the helper maps to false.
        return isNetworkAvailable(BackupService.instance.config?.context)
    }

    @JvmStatic
    fun isBackupOnWifi(): Boolean {
        return isWifiConnected(BackupService.instance.config?.context)
    }
}

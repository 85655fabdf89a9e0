/*
 * Answers permission checks for one fixed bundle id by passing each query, including a null
 * permission, to the shared BundlePermissionManager instance.
 */
package unnamed

import com.alibaba.android.dingtalk.extension.service.PermissionHandler
import com.alibaba.android.rimet.extension.permission.BundlePermissionManager

class BundlePermissionChecker(private val bundleId: String) : PermissionHandler {
    override fun checkPermission(permission: String?): Boolean {
        return BundlePermissionManager.getInstance().hasPermission(bundleId, permission)
    }
}

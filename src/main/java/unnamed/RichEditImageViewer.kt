package unnamed

import android.app.Activity
import android.net.Uri
import com.alibaba.dingtalk.launcherbase.MainModuleInterface

/**
 * Opens an image of the rich editor full size.
 */
object RichEditImageViewer {
    @JvmStatic
    fun open(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        MainModuleInterface.getInstance().openUri(activity, Uri.parse(url), null)
    }
}

package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.alibaba.wukong.im.Conversation

/**
 * Opens the picture picker for a chat page, answered to the page's request code. This build has
 * no album of its own, so the device's picker is asked (pictures, and videos when allowed);
 * without one nothing opens.
 */
object PhotoPickHelper {
    @JvmStatic
    fun openPicker(
        activity: Activity?, conversation: Conversation?, requestCode: Int, from: String?, sendOrigin: Boolean,
        showOrigin: Boolean, enableVideo: Boolean, gate: Boolean, args: Bundle?
    ) {
        if (activity == null) {
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(if (enableVideo) "*/*" else "image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        if (enableVideo) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }
        intent.putExtra("send_origin_picture", sendOrigin)
        if (args != null) {
            intent.putExtras(args)
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Logger.error("PhotoPickHelper", "no picker for ", conversation?.conversationId())
        }
    }
}

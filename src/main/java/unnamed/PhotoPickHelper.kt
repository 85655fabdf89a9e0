package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.laiwang.photokit.picker.AlbumActivity
import com.alibaba.wukong.im.Conversation

/**
 * Opens the photo kit's album for a chat page, answered to the page's request code with the
 * picked items (pictures, and videos when allowed).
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
        val intent = Intent(activity, AlbumActivity::class.java)
            .putExtra(AlbumActivity.SHOW_VIDEO, enableVideo)
            .putExtra(AlbumActivity.SEND_ORIGIN, sendOrigin)
        if (args != null) {
            intent.putExtras(args)
        }
        Logger.debug("PhotoPickHelper", "open album for ", conversation?.conversationId())
        activity.startActivityForResult(intent, requestCode)
    }
}

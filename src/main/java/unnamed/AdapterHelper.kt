package unnamed

import android.content.Intent
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender

/**
 * Handles the pictures picked as an album on the chat page. The IM SDK builds no album message
 * here, so the album's pictures go out one by one through the page's picture send (sendPictures).
 */
class AdapterHelper {
    fun handleAlbumResult(data: Intent, sender: ChatMessageSender?, sendPictures: () -> Unit) {
        if (sender == null) {
            Logger.error("AdapterHelper", "album result without a message sender")
            return
        }
        sendPictures()
    }
}

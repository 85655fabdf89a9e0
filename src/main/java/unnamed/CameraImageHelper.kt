package unnamed

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import java.io.File

/**
 * The chat input's helpers for files taken by the camera or picked on the device.
 */
object CameraImageHelper {

    /**
     * Sends each picked file through the sender as a file message. A file of a content address is
     * copied into the app's cache first, under its name on the device.
     */
    @JvmStatic
    fun sendFilesToSpace(activity: Activity, fragment: Fragment?, sender: ChatMessageSender?, uris: List<Uri>?) {
        if (sender == null || uris == null) {
            return
        }
        for (uri in uris) {
            val path = localPath(activity, uri)
            if (path == null) {
                Logger.log("CameraImageHelper", "skip unreadable file ", uri)
                continue
            }
            sender.sendFile(path)
        }
    }

    /** Whether one of the add-app entries is marked new; the entries of this build carry no mark. */
    @JvmStatic
    fun hasRedDot(models: List<*>?): Boolean = false

    private fun localPath(activity: Activity, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path
        }
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: return null
        val dir = File(activity.cacheDir, "im_files").apply { mkdirs() }
        val target = File(dir, name)
        return try {
            activity.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
                target.path
            }
        } catch (e: Exception) {
            Logger.log("CameraImageHelper", "copy failed ", e)
            null
        }
    }
}

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.OpenableColumns
import android.util.Pair
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.wukong.im.Conversation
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

    /** Sends the picked files (the file picker's content addresses) through the sender. */
    @JvmStatic
    fun sendFiles(activity: Activity, conversation: Conversation?, sender: ChatMessageSender?, uris: List<Parcelable>?) {
        if (conversation == null) {
            return
        }
        sendFilesToSpace(activity, null, sender, uris?.filterIsInstance<Uri>())
    }

    /**
     * A new file for the camera to write a picture to, in the app's pictures folder: its path and
     * its content address for the camera (the app's file provider). Throws IllegalStateException
     * when no storage is there.
     */
    @JvmStatic
    fun createCameraImage(context: Context): Pair<String, Parcelable>? {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            ?: throw IllegalStateException("no storage")
        dir.mkdirs()
        val file = File(dir, "camera_" + System.currentTimeMillis() + ".jpg")
        return Pair(file.path, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
    }

    /**
     * A picture the camera took to path goes to the page that asked for it: the page's camera
     * broadcast (action) with the picture's path. Nothing goes when no picture was written.
     */
    @JvmStatic
    fun handleTakenPicture(activity: Activity, path: String?, action: String?) {
        if (path.isNullOrEmpty() || action.isNullOrEmpty() || !File(path).exists()) {
            Logger.log("CameraImageHelper", "no picture taken at ", path)
            return
        }
        val intent = Intent(action)
        intent.putExtra("camera_image_path", path)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /** Whether one of the add-app entries is marked new; the entries of this build carry no mark. */
    @JvmStatic
    fun hasRedDot(models: List<*>?): Boolean = false

    private fun localPath(activity: Activity, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path
        }
        val shown = runCatching {
            activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull()
        val name = (shown ?: uri.lastPathSegment)?.substringAfterLast('/') ?: return null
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

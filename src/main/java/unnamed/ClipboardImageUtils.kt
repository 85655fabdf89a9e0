package unnamed

import android.content.ClipboardManager
import android.content.Context
import java.io.File

/**
 * Finds an image on the clipboard: a clip item whose uri is a local image file.
 */
object ClipboardImageUtils {
    private val IMAGE_SUFFIXES = listOf(".png", ".jpg", ".jpeg", ".gif", ".webp")

    @JvmStatic
    fun getImagePath(context: Context?): String? {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        for (i in 0 until clip.itemCount) {
            val uri = clip.getItemAt(i).uri ?: continue
            val path = uri.path ?: continue
            if (uri.scheme == "file" && IMAGE_SUFFIXES.any { path.lowercase().endsWith(it) } && File(path).exists()) {
                return path
            }
        }
        return null
    }
}

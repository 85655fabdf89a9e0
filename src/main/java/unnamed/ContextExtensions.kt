package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** The text of a string resource. */
fun Context.string(id: Int): String = getString(id)

/** Puts the text on the clipboard and tells the user with the toast text. */
fun Context.copyTextToClipBoard(text: String, toast: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
}

/** Density pixels in whole pixels of this context's screen, rounded. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** Records a user-interface event of the feed (its name only) with the app's event log. */
fun trackEvent(name: String) {
    Log3.trackEvent(name)
}

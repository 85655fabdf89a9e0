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

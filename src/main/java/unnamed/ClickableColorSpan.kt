package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A clickable span in a colour of its own, not underlined. */
abstract class ClickableColorSpan : ClickableSpan() {
    abstract override fun onClick(v: View)

    abstract fun getLinkColor(ds: TextPaint): Int

    override fun updateDrawState(ds: TextPaint) {
        ds.color = getLinkColor(ds)
        ds.isUnderlineText = false
    }
}

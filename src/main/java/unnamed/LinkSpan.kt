package unnamed

import android.text.style.ClickableSpan
import android.view.View

/** A link in a comment's text: a tap opens its address. */
class LinkSpan(val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        val target = url ?: return
        PageRouter.from(widget.context).to(target)
    }
}

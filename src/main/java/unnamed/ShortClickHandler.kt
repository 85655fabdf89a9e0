package unnamed

import android.view.View

/**
 * A short press on a view that handles its own touches is reported as a click, so that
 * accessibility services and the view's own click listener see it.
 */
object ShortClickHandler {
    @JvmStatic
    fun handle(view: View) {
        view.performClick()
    }
}

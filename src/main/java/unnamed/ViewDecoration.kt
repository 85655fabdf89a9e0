package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A decoration of one view of a message row (selection box, avatar, bubble, signal): the view's
 * kind of padding, the parameters it was made with, and the background it draws.
 */
class ViewDecoration(val view: View, val paddingType: Int) {
    private var decorationParams: Any? = null

    fun setParams(params: Any?) {
        decorationParams = params
    }

    fun setBackground(background: Drawable?) {
        view.background = background
    }
}

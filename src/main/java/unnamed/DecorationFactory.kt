package unnamed

import android.view.View

/**
 * Makes the decoration of a row's view; none for a view the row does not have.
 */
object DecorationFactory {
    @JvmStatic
    fun create(paddingType: Int, view: View?): ViewDecoration? = view?.let { ViewDecoration(it, paddingType) }
}

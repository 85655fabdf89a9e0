package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Icons drawn for a toolbar: a plain placeholder shape of the given size, in the list's colours.
 */
object IconDrawableUtils {
    @JvmStatic
    fun createIconDrawable(context: Context?, iconRes: Int, color: ColorStateList?, width: Int, height: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setSize(width, height)
        }
}

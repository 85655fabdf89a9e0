package unnamed

import android.content.res.ColorStateList

/**
 * Colour lists of a normal, a pressed and a disabled colour.
 */
object ColorStateListUtils {
    @JvmStatic
    fun createColorStateList(normal: Int, pressed: Int, disabled: Int): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        ),
        intArrayOf(disabled, pressed, normal)
    )
}

package unnamed

import com.alibaba.android.rimet.R

/**
 * String resources of the icon font glyphs the feed pages draw as menu icons.
 */
object IconFonts {
    /** The calendar glyph of the feed list's menu. */
    @JvmStatic
    fun calendarIcon(): Int = R.string.ding_icons_Calendar_outlined
}

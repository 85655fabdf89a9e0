package unnamed

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout

/**
 * Lays out a row of item views in a window of the given size, with side padding, a least spacing
 * between items, and an item width.
 */
abstract class ItemLayoutBase(
    @JvmField val windowSizePx: Point?,
    @JvmField val horizontalPaddingPx: Int,
    @JvmField val minSpacingPx: Int,
    @JvmField val itemWidthPx: Int
) {
    abstract fun layoutItems(parent: LinearLayout, itemViewList: List<View>)

    abstract fun stretchToFill(parent: LinearLayout)
}

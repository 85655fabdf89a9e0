/*
 * Gives every item view an equal share of a LinearLayout row and can widen the row to its parent's
 * width.
 */
package unnamed

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * 均分宽度的 layout.
 */
class EqualWidthItemLayout(
        windowSizePx: Point?, horizontalPaddingPx: Int, minSpacingPx: Int,
        itemWidthPx: Int) : ItemLayoutBase(windowSizePx, horizontalPaddingPx, minSpacingPx, itemWidthPx) {

    override fun layoutItems(parent: LinearLayout, itemViewList: List<View>) {
        for (v in itemViewList) {
            // Width 0 with weight 1 splits the space evenly: four items in 400 px get 100 px each.
            val lp = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            v.layoutParams = lp
            parent.addView(v)
        }
    }

    override fun stretchToFill(parent: LinearLayout) {
        val layoutParams = parent.layoutParams
        // Reassigning the params triggers a relayout.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        parent.layoutParams = layoutParams
    }
}

/*
 * Draws a blank row whose height is fixed at construction; the Float constructor takes dp and the
 * Int constructor takes pixels.
 */
package com.alibaba.android.user.settings.dingtalkx.framework.plugin

import android.util.TypedValue
import android.view.View
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.R

/** A blank gap between list sections, given in dp (Float) or in pixels (Int). */
class EmptyDivider private constructor(private val height: Float, private val inDp: Boolean) :
    BaseRecyclerViewAdapter.Item {

    constructor(heightDp: Float) : this(heightDp, true)

    constructor(heightPx: Int) : this(heightPx.toFloat(), false)

    override val layoutId: Int
        get() = R.layout.settings_empty_divider

    override fun bindView(view: View) {
        // dp is converted with the display density at bind time, so 10 dp at density 2.0 becomes
        // 20 px; toInt then truncates any fraction.
        val px = if (inDp) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, view.resources.displayMetrics)
        } else {
            height
        }
        view.layoutParams = view.layoutParams.apply { this.height = px.toInt() }
    }
}

package com.alibaba.android.user.settings.dingtalkx.framework.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.doraemon.navigator.Navigator

/**
 * A row of entries in a grid (the row's view is a GridLayout): each entry is a cell spanning
 * [getSpanSize] columns, [getItemSpacing] apart; a tap runs the entry's action, or opens its
 * address when it has no action or the action leaves the tap unhandled.
 */
open class GridViewHolder(itemView: View) : BaseViewHolder<List<CubeModel>>(itemView) {

    open fun getSpanSize(): Int = 1

    open fun getItemSpacing(): Int = 0

    open fun createView(context: Context, data: CubeModel, columnCount: Int): View {
        val cell = TextView(context)
        val entry = data.discovery
        cell.text = entry?.title
        cell.gravity = Gravity.CENTER
        cell.setBackgroundResource(android.R.drawable.list_selector_background)
        cell.setOnClickListener { v ->
            val handled = entry?.clickAction?.invoke(v) == true
            if (!handled && !TextUtils.isEmpty(entry?.url)) {
                Navigator().from(v.context).to(entry?.url)
            }
        }
        return cell
    }

    override fun bind(model: List<CubeModel>?) {
        val grid = itemView as GridLayout
        grid.removeAllViews()
        val spacing = getItemSpacing() / 2
        for (data in model.orEmpty()) {
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, getSpanSize(), 1f))
            params.width = 0
            params.setMargins(spacing, spacing, spacing, spacing)
            grid.addView(createView(grid.context, data, grid.columnCount), params)
        }
    }

    override fun recycle() {
        (itemView as GridLayout).removeAllViews()
    }
}

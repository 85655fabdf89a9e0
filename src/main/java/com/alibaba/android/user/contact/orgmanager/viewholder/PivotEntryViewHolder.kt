/*
 * A grid cell for a management entry that takes two spans, clears its background when
 * PadUtils.isPad() is true, and widens the spacing between items. The layout id is read through
 * the companion object, with no instance needed.
 */
package com.alibaba.android.user.contact.orgmanager.viewholder

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.GridViewHolder
import unnamed.DensityUtils
import unnamed.PadUtils
import unnamed.ResIds

/**
 * 管理入口 - 支持宫格
 */
class PivotEntryViewHolder(itemView: View) : GridViewHolder(itemView) {
    /**
     * Each entry fills two columns of the grid's span count.
     */
    override fun getSpanSize(): Int {
        return 2
    }

    override fun createView(context: Context, data: CubeModel, columnCount: Int): View {
        val view = super.createView(context, data, columnCount)
        // The base cell is built first, so on a pad the background set by the superclass is the
        // one that gets removed.
        if (PadUtils.isPad()) {
            ViewCompat.setBackground(view, null)
        }
        return view
    }

    override fun getItemSpacing(): Int {
        // The spacing is two lots of 12dp in pixels: if dpToPx returns 36 for 12f, the spacing is
        // 72.
        return 2 * DensityUtils.dpToPx(getContext(), 12f)
    }

    companion object {
        fun getLayoutId(): Int {
            return ResIds.layout_manage_org_pivot_entry
        }
    }
}

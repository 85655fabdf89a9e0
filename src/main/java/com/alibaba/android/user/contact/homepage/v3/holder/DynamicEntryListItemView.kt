/*
 * Supplies a list item view for dynamic entries whose row height does not depend on the rank it is
 * asked about.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.content.Context
import android.util.AttributeSet
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView
import unnamed.UiDimens

/**
 * 动态入口列表项，覆写基类方法，固定返回 UiDimens.listItemHeight
 */
class DynamicEntryListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DtBizListItemView(context, attrs, defStyleAttr) {

    /**
     * The rank argument is ignored, so every rank gets the same height.
     */
    override fun getItemHeight(rank: Int): Float {
        return UiDimens.listItemHeight
    }
}

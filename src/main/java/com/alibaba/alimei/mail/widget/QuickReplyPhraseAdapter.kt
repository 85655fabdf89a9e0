/*
 * Lists plain quick-reply phrases using the shared dialog list-item layout.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.view.View
import unnamed.CommonListAdapter
import unnamed.ItemViewHelper
import unnamed.LayoutIds2
import unnamed.ViewIds2

class QuickReplyPhraseAdapter(
    context: Context?
) : CommonListAdapter<String>(context, LayoutIds2.mail_menu_dialog_list_item) {
    /**
     * Each row shows only the phrase; the layout's icon and description are set to GONE so they
     * take no space.
     */
    override fun convert(baseAdapterHelper: ItemViewHelper, phrase: String?) {
        baseAdapterHelper.setVisibility(ViewIds2.icon, View.GONE)
        baseAdapterHelper.setText(ViewIds2.title, phrase)
        baseAdapterHelper.setVisibility(ViewIds2.description, View.GONE)
    }
}

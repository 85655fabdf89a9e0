/*
 * Keeps only feed items that are not cover, header or footer. It shows the fragment's
 * close-session icon only when some of those items remain, hands them to the session adapter, and
 * then asks the fragment to toggle the session list.
 */
package com.alibaba.odyssey.fragment

import android.view.View
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.ItemType

class SessionListUpdater(
    private val fragment: FeedFragment
) {
    fun update(list: List<BaseFeedItemModel>) {
        val authors = ArrayList<BaseFeedItemModel>()
        list.forEach {
            if (it.itemType == ItemType.COVER) return@forEach
            if (it.itemType == ItemType.HEADER) return@forEach
            if (it.itemType == ItemType.FOOTER) return@forEach

            authors.add(it)
        }

        // GONE also frees the icon's layout space, not just its pixels.
        val hide = authors.isEmpty()

        val binding = fragment.binding
        binding?.closeSessionIcon?.apply {
            visibility =
                if (hide) View.GONE
                else View.VISIBLE
        }

        val mfAdapter = fragment.msgFeedSessionAdapter
        mfAdapter?.updateData(authors)

        fragment.onSessionListToggleRequested()
    }
}

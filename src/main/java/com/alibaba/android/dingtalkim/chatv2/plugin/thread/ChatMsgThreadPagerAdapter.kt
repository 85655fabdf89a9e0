/*
 * Serves a fixed list of thread pages to a ViewPager, so the page count and order follow the list
 * passed in.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.thread

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import unnamed.ConvThreadPageItem

internal class ChatMsgThreadPagerAdapter(
    private val items: List<ConvThreadPageItem>,
    fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // Returns the fragment already stored in the item instead of creating one.
        return items[position].fragment
    }

    override fun getCount(): Int {
        return items.size
    }
}

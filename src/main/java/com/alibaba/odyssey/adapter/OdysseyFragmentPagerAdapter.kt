/*
 * Serves a two-page pager of feed fragments: position 0 is the work scene and any other position
 * is the learn scene. Both share the parent page id, hold their data loading and get the shared
 * host.
 */
package com.alibaba.odyssey.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.FeedFragment
import com.alibaba.odyssey.fragment.IFeedHost

class OdysseyFragmentPagerAdapter(fragmentActivity: FragmentActivity, val host: IFeedHost) : FragmentStateAdapter(fragmentActivity) {

    /**
     * getFragment returns null for a page until it has been created.
     */
    val fragments = mutableMapOf<Int, FeedFragment>()

    override fun createFragment(position: Int): FeedFragment {
        val fragment: FeedFragment
        if (position == 0) {
            fragment = FeedFragment.FACTORY.create("home_odyssey", "page_id_work", EnumFeedScene.WORK)
            fragment.setHoldLoadData(true)
        } else {
            fragment = FeedFragment.FACTORY.create("home_odyssey", "page_id_learn", EnumFeedScene.LEARN)
            fragment.setHoldLoadData(true)
        }
        fragment.feedHost = host
        // A re-created page replaces the previous entry for its position.
        fragments[position] = fragment
        return fragment
    }

    fun getFragment(position: Int): FeedFragment? {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return 2
    }
}

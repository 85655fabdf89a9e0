package com.alibaba.odyssey.viewholder

import androidx.fragment.app.FragmentManager
import com.alibaba.odyssey.fragment.IFeedHost

/** What a feed card needs from the fragment that holds its list. */
interface IFragmentDelegate {
    /** The page that hosts the feed (its bottom bar and theme), if the list has one. */
    fun getFeedHost(): IFeedHost? = null

    fun getChildFragmentManager(): FragmentManager
}

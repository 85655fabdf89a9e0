/*
 * Supplies the feed fragment's view binding by inflating FeedFragmentFeedBinding from the given
 * LayoutInflater whenever it is invoked.
 */
package com.alibaba.odyssey.fragment

import android.view.LayoutInflater
import com.alibaba.odyssey.databinding.FeedFragmentFeedBinding

object FeedFragmentBindingInflater : Function1<LayoutInflater, FeedFragmentFeedBinding> {
    override fun invoke(inflater: LayoutInflater): FeedFragmentFeedBinding {
        return FeedFragmentFeedBinding.inflate(inflater)
    }
}

/*
 * A fallback feed view holder: each time a model is bound, it logs and reports the event, then
 * fills a dark-styled empty view with an update image and detail text.
 */
package com.alibaba.odyssey.viewholder

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemUnknownBinding

import unnamed.ResourceUtils
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.Log3
import unnamed.ErrorReporter

internal class UnknownFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemUnknownBinding
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        Log3.log("UnknownFeedViewHolder", "")
        ErrorReporter.report("UnknownFeedViewHolder", "-1", "")
        // The dark style is set before the image and text, which both come from the root view's
        // context.
        binding.emptyView.setIsDark(true)
        binding.emptyView.setImage(ResourceUtils.getDrawable(binding.root.context, FeedDrawableRes.feed_ic_update_dark))
        binding.emptyView.setDetailText(ResourceUtils.getString(binding.root.context, FeedStringRes.dt_odyssey_unknown_feed))
    }



    /**
     * Release does nothing, since this holder adds no state beyond its constructor values.
     */
    override fun onRelease() = Unit

}

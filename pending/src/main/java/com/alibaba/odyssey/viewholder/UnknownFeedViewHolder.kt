package com.alibaba.odyssey.viewholder

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemUnknownBinding

import unnamed.ResourceUtils
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.Log3
import unnamed.ErrorReporter

/**
 * Shows an empty view with a fixed icon and text, whatever the model holds.
 */
internal class UnknownFeedViewHolder(
    private val parentPageId: String,
    private val pageId: String,
    private var binding: FeedItemUnknownBinding
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        Log3.log("UnknownFeedViewHolder", "")
        // Logging and reporting run on every bind, so each rebind of this holder reports again.
        ErrorReporter.report("UnknownFeedViewHolder", "-1", "")
        // The dark flag matches the dark icon variant set below.
        getBinding().emptyView.setIsDark(true)
        getBinding().emptyView.setImage(ResourceUtils.getDrawable(getBinding().root.context, FeedDrawableRes.feed_ic_update_dark))
        getBinding().emptyView.setDetailText(ResourceUtils.getString(getBinding().root.context, FeedStringRes.dt_odyssey_unknown_feed))
    }

    override fun getPageId(): String = pageId

    override fun getParentPageId(): String = parentPageId

    override fun onRelease() = Unit

    override fun getBinding(): FeedItemUnknownBinding = binding
}

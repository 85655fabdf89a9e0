/*
 * Fills the cover card from a CoverFeedItemModel on each setModel call. It picks a dark or light
 * background and logo, sets the fixed texts, and shows the slide tip only when OdysseyGrayConfig
 * allows it.
 */
package com.alibaba.odyssey.viewholder

import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CoverFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemCoverBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import com.alibaba.android.rimet.R
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils

/**
 * The cover card first in the work feed: the feed's logo and title, and a tip to slide on to the
 * cards.
 */
class CoverFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemCoverBinding
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        // Any other model stops here, after the base class has handled it.
        val cover = model as? CoverFeedItemModel ?: return
        val context = binding.root.context
        // Dark styling applies in the LEARN scene or when ThemeHelper.k() returns true; a cover
        // outside LEARN with k() false gets the light background and logo.
        val dark = cover.scene == EnumFeedScene.LEARN || ThemeHelper.k()
        binding.rootLayout.setBackgroundColor(
            ResourceUtils.getColor(context, if (dark) FeedDimenRes.feed_scene_learn_header_bg_color else FeedDimenRes.feed_list_bg_light)
        )
        binding.ivCover.setImageResource(if (dark) FeedDrawableRes.feed_logo_dark else FeedDrawableRes.feed_logo_light)
        binding.tvTitle.setText(R.string.dt_odyssey_cover_title)
        binding.tvTips.setText(R.string.dt_odyssey_cover_tips)
        val showTips = OdysseyGrayConfig.isCoverFeedTipsEnable()
        binding.tvSlideTips.visibility = if (showTips) android.view.View.VISIBLE else android.view.View.GONE
        // The icon copies the tip's visibility, so the two always show or hide together.
        binding.iftSlideIcon.visibility = binding.tvSlideTips.visibility
        binding.tvSlideTips.setText(R.string.dt_odyssey_cover_slide_tips)
    }

    /**
     * Empty, because setModel starts nothing that needs undoing.
     */
    override fun onRelease() {
    }
}

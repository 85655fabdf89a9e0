/*
 * Binds the footer row at the end of a feed list and drives the pull-up hint shown past it.
 * setModel stores the FooterFeedItemModel and its scene, then lays out the row: anchored to the
 * top or bottom by isReverse, showing a loading animation while hasMore is true, or a tip text
 * once the list is exhausted. updatePullUpTips is called separately with the current pull offset
 * and reads the footerModel and scene saved by setModel, so it stops before the offset bands until
 * a model is bound. Within those bands it fades a divider and the caller's tip views in, then
 * fires a one-shot hint.
 */
package com.alibaba.odyssey.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.FooterFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemFooterBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import unnamed.ErrorReporter
import unnamed.FeedDimenRes
import unnamed.FeedHintHelper
import unnamed.FeedStringRes
import unnamed.Log3
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import unnamed.ToastUtils

class FooterFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemFooterBinding
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    /**
     * Set by setModel; stays null when the bound model is not a FooterFeedItemModel, which makes
     * updatePullUpTips return before the offset bands.
     */
    private var footerModel: FooterFeedItemModel? = null

    private var scene: EnumFeedScene? = null

    /**
     * Guards the one-shot hint in the last offset band. It starts true, so no hint fires until an
     * offset below PULL_UP_START_OFFSET has reset it to false.
     */
    private var pullUpTipShown = true

    override fun onRelease() {
        // nothing
    }

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        // A non-footer model leaves footerModel null, skips all the layout below and is reported
        // at the end of the method.
        footerModel = model as? FooterFeedItemModel
        footerModel?.let { item ->
            scene = item.scene

            // Reversed lists anchor the content to the bottom and put the tip and loading views
            // 64dp above it; otherwise both sit 64dp below the top. Only the margin on the
            // anchored side is written, and layoutParams is reassigned so the view picks up the
            // change.
            if (item.isReverse) {
                binding.contentLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                (binding.tipText.layoutParams as? MarginLayoutParams)?.let {
                    it.bottomMargin = ToastUtils.dp2px(binding.root.context, 64f)
                    binding.tipText.layoutParams = it
                }
                (binding.footerLayout.layoutParams as? MarginLayoutParams)?.let {
                    it.bottomMargin = ToastUtils.dp2px(binding.root.context, 64f)
                    binding.footerLayout.layoutParams = it
                }
            } else {
                binding.contentLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                (binding.tipText.layoutParams as? MarginLayoutParams)?.let {
                    it.topMargin = ToastUtils.dp2px(binding.root.context, 64f)
                    binding.tipText.layoutParams = it
                }
                (binding.footerLayout.layoutParams as? MarginLayoutParams)?.let {
                    it.topMargin = ToastUtils.dp2px(binding.root.context, 64f)
                    binding.footerLayout.layoutParams = it
                }
            }

            // While more items can load, the loading animation shows and the tip is hidden. The
            // LEARN scene or ThemeHelper.k() picks the learn background, dark animation file and
            // learn colour; anything else gets the light set.
            if (item.hasMore) {
                binding.tipText.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                if (item.scene != EnumFeedScene.LEARN && !ThemeHelper.k()) {
                    binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_list_bg_light))
                    binding.loadingAnimation.setAnimation("lottie/feed_footer_loading_light.json")
                    binding.titleText.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_work_footer_tips_color))
                } else {
                    binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_footer_bg_color))
                    binding.loadingAnimation.setAnimation("lottie/feed_footer_loading_dark.json")
                    binding.titleText.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_footer_tips_color))
                }
            } else {
                binding.tipText.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
                if (item.scene != EnumFeedScene.LEARN && !ThemeHelper.k()) {
                    binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_list_bg_light))
                    binding.tipText.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_work_footer_tips_color))
                } else {
                    binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_footer_bg_color))
                    binding.tipText.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_footer_tips_color))
                }

                // Only the LEARN scene gets the no-more-feeds text; other scenes show an empty tip
                // that still takes the 64dp margin.
                if (item.scene == EnumFeedScene.LEARN) {
                    binding.tipText.setText(FeedStringRes.dt_odyssey_no_more_feeds_tips)
                } else {
                    binding.tipText.setText("")
                }
            }
        }

        // Runs after the let block, so a missing or mistyped model is logged and reported instead
        // of throwing.
        if (footerModel == null) {
            Log3.error("FooterFeedViewHolder", "model is null")
            ErrorReporter.report("FooterFeedViewHolder", "-1", "model is null")
        }
    }


    /**
     * 更新上拉提示UI和实现透明度动画
     */
    fun updatePullUpTips(offset: Int, llPullUpTips: View, tvPullUpTips: TextView, iftPullUpTips: IconFontTextView) {
        // The guards run in order, and every one except the page check hides the tip container. A
        // parent page other than home_odyssey returns without touching the views.
        if (scene == EnumFeedScene.LEARN) {
            // 当前已经处于学习列表，不显示这个tips
            llPullUpTips.visibility = View.GONE
            return
        }

        if (!OdysseyGrayConfig.isLearnTabEnable()) {
            // 当且仅当学习开关打开的时候显示tips
            llPullUpTips.visibility = View.GONE
            return
        }

        if (parentPageId != "home_odyssey") {
            // 当前不是在首页，不处理
            return
        }

        val item = footerModel ?: return

        // Reversed lists and lists still loading keep the tip hidden; the hint is only for a
        // finished, top-anchored list.
        if (item.isReverse) {
            // reverse 布局
            llPullUpTips.visibility = View.GONE
            return
        }

        if (item.hasMore) {
            // 先加载更多内容
            llPullUpTips.visibility = View.GONE
            return
        }

        // From here the list is exhausted. Each call shows the divider in black and gives both tip
        // views the dark work-tips colour, before the bands below set alpha and text.
        binding.divider.setBackgroundColor(Color.BLACK)
        binding.divider.visibility = View.VISIBLE
        tvPullUpTips.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_work_footer_tips_color_dark))
        iftPullUpTips.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_work_footer_tips_color_dark))
        when {
            // Offsets are compared with the dp constants converted to pixels. Below
            // PULL_UP_LEARN_OFFSET the divider alpha is the offset divided by that bound, so 70dp
            // of offset gives 70 / 140 = 0.5. This first band also re-arms the hint by clearing
            // pullUpTipShown.
            offset < PULL_UP_START_OFFSET -> {
                // 当前还不需要展示提示，分割线透明度逐渐变高
                binding.divider.alpha = offset.toFloat() / PULL_UP_LEARN_OFFSET
                if (llPullUpTips.visibility == View.VISIBLE) {
                    llPullUpTips.visibility = View.GONE
                }
                pullUpTipShown = false
            }
            offset < PULL_UP_SWITCH_OFFSET && offset >= PULL_UP_START_OFFSET -> {
                // 开始上拉，提示仍不展示，中间的分割线继续渐渐显示
                binding.divider.alpha = offset.toFloat() / PULL_UP_LEARN_OFFSET
                if (llPullUpTips.visibility == View.VISIBLE) {
                    llPullUpTips.visibility = View.GONE
                }
            }
            // The tip fades in across the 40dp between the switch and learn offsets: at 120dp its
            // alpha is (120 - 100) / 40 = 0.5.
            offset < PULL_UP_LEARN_OFFSET && offset >= PULL_UP_SWITCH_OFFSET -> {
                // 出现箭头，提示展示，且透明度开始变高，字符串提示切换
                binding.divider.alpha = offset.toFloat() / PULL_UP_LEARN_OFFSET
                if (llPullUpTips.visibility == View.GONE) {
                    llPullUpTips.visibility = View.VISIBLE
                }

                llPullUpTips.alpha = (offset - PULL_UP_SWITCH_OFFSET).toFloat() / (PULL_UP_LEARN_OFFSET - PULL_UP_SWITCH_OFFSET)
                tvPullUpTips.setText(FeedStringRes.dt_odyssey_continue_pull_up_to_switch_learn)
            }
            // From the learn offset up to the max, the divider and the tip are both fully opaque
            // and still show the continue-pulling text.
            offset < PULL_UP_MAX_OFFSET && offset >= PULL_UP_LEARN_OFFSET -> {
                // 开始完全展示，透明度100%
                binding.divider.alpha = 1f
                if (llPullUpTips.visibility == View.GONE) {
                    llPullUpTips.visibility = View.VISIBLE
                }
                llPullUpTips.alpha = 1f
                tvPullUpTips.setText(FeedStringRes.dt_odyssey_continue_pull_up_to_switch_learn)
            }
            else -> {
                // 长尾滑动部分已经出现了，可以展示了
                binding.divider.alpha = 1f
                if (llPullUpTips.visibility == View.GONE) {
                    llPullUpTips.visibility = View.VISIBLE
                }
                tvPullUpTips.setText(FeedStringRes.dt_odyssey_pull_up_to_switch_learn)
                llPullUpTips.alpha = 1f

                // Fires once per pull; it stays suppressed until an offset in the first band
                // clears the flag again.
                if (!pullUpTipShown) {
                    FeedHintHelper.instance.performHint(binding.root)
                    pullUpTipShown = true
                }
            }
        }
    }




    /**
     * The thresholds are converted to pixels once, when the companion is first initialised, by
     * dp2px with a null context. The bands rely on them rising in the order 30, 100, 140, 200 dp.
     */
    companion object {
        private val PULL_UP_START_OFFSET = ToastUtils.dp2px(null, 30f)
        private val PULL_UP_SWITCH_OFFSET = ToastUtils.dp2px(null, 100f)
        private val PULL_UP_LEARN_OFFSET = ToastUtils.dp2px(null, 140f)
        private val PULL_UP_MAX_OFFSET = ToastUtils.dp2px(null, 200f)
    }
}

/*
 * Binds the header row at the top of a feed list and drives the pull-down hint shown above it.
 * setModel saves the HeaderFeedItemModel's scene and colours the row. updatePullDownTips, called
 * with the current pull offset, reads that saved scene, so before a model is bound the scene is
 * null and the tip text is only cleared. The tip appears only in the LEARN scene on the
 * home_odyssey parent page, where it fades in over the offset bands and fires a one-shot hint at
 * the end.
 */
package com.alibaba.odyssey.viewholder

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.HeaderFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemHeaderBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import unnamed.ErrorReporter
import unnamed.FeedDimenRes
import unnamed.FeedHintHelper
import unnamed.FeedStringRes
import unnamed.Log3
import unnamed.ResourceUtils
import unnamed.ToastUtils

class HeaderFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemHeaderBinding
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    private var scene: EnumFeedScene? = null
    /**
     * Starts false, so the first pull past PULL_DOWN_MAX_OFFSET fires the hint; an offset below
     * PULL_DOWN_START_OFFSET re-arms it.
     */
    private var pullDownTipShown = false

    override fun onRelease() {
        // nothing
    }

    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        // A non-header model is logged and reported, then the method returns with the scene and
        // background left as they were.
        val headerItem = model as? HeaderFeedItemModel ?: run {
            Log3.error("HeaderFeedViewHolder", "model is null")
            ErrorReporter.report("HeaderFeedViewHolder", "-1", "model is null")
            return
        }

        scene = headerItem.scene

        // The LEARN scene or ThemeHelper.k() selects the learn header background; every other case
        // uses the light list background.
        if (headerItem.scene == EnumFeedScene.LEARN || ThemeHelper.k()) {
            binding.rootLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_header_bg_color))
        } else {
            binding.rootLayout.setBackgroundColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_list_bg_light))
        }
    }

    /**
     * 更新下拉提示UI和实现透明度动画
     */
    fun updatePullDownTips(
        offset: Int,
        llPullDownTips: View,
        tvPullDownTips: TextView,
        iftPullDownTips: IconFontTextView
    ) {
        // Outside that scene and page only the text is cleared; the container's visibility and
        // alpha stay as they were.
        if (scene != EnumFeedScene.LEARN || parentPageId != "home_odyssey") {
            tvPullDownTips.setText("")
            return
        }
        tvPullDownTips.setText(FeedStringRes.dt_odyssey_pull_down_to_switch_work)
        tvPullDownTips.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_header_tips_color))
        iftPullDownTips.setTextColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.feed_scene_learn_header_tips_color))
        when {
            // The first band both hides the tip and re-arms the one-shot hint.
            offset < PULL_DOWN_START_OFFSET -> {
                // 当前还不需要展示
                if (llPullDownTips.visibility == View.VISIBLE) {
                    llPullDownTips.visibility = View.GONE
                }

                pullDownTipShown = false
            }
            offset < PULL_DOWN_SWITCH_OFFSET && offset >= PULL_DOWN_START_OFFSET -> {
                // 开始下拉，提示仍不展示
                if (llPullDownTips.visibility == View.VISIBLE) {
                    llPullDownTips.visibility = View.GONE
                }
            }
            offset < PULL_DOWN_MAX_OFFSET && offset >= PULL_DOWN_SWITCH_OFFSET -> {
                // 出现箭头，提示展示，且透明度开始变高
                if (llPullDownTips.visibility == View.GONE) {
                    llPullDownTips.visibility = View.VISIBLE
                }

                // Fades in over the 80dp between the switch and max offsets: at 120dp the alpha is
                // (120 - 80) / 80 = 0.5.
                llPullDownTips.alpha = (offset - PULL_DOWN_SWITCH_OFFSET).toFloat() / (PULL_DOWN_MAX_OFFSET - PULL_DOWN_SWITCH_OFFSET)
            }
            else -> {
                // 长尾滑动部分已经出现了，可以展示了
                if (llPullDownTips.visibility == View.GONE) {
                    llPullDownTips.visibility = View.VISIBLE
                }
                llPullDownTips.alpha = 1f

                // Fires once per pull, until an offset below the start band clears the flag.
                if (!pullDownTipShown) {
                    FeedHintHelper.instance.performHint(binding.root)
                    pullDownTipShown = true
                }
            }
        }
    }




    /**
     * Pixel thresholds for 60, 80 and 160 dp, computed once with a null context; the bands above
     * rely on them rising in that order.
     */
    companion object {
        private val PULL_DOWN_START_OFFSET = ToastUtils.dp2px(null, 60f)
        private val PULL_DOWN_SWITCH_OFFSET = ToastUtils.dp2px(null, 80f)
        private val PULL_DOWN_MAX_OFFSET = ToastUtils.dp2px(null, 160f)
    }
}

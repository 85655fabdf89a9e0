/*
 * Tracks whether a feed item is selected and for how long, and only acts on a selection while the
 * owning page is visible. setModel stores the model and its uuid. onSelected checks visibility
 * through the fragment tagged parentPageId. A first selection stamps selectedTime, zeroes
 * durationMillis and calls onFirstSelected, while a repeat calls onReselected; both paths report
 * to FeedSelectionTracker. onUnSelected turns the stamp into durationMillis, but onRelease clears
 * the flag without updating the duration.
 */
package com.alibaba.odyssey.viewholder

import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.fragment.IFeedFragment
import unnamed.ContextUtils
import unnamed.ErrorReporter
import unnamed.FeedSelectionTracker
import unnamed.Log3
import unnamed.Logger

abstract class BaseFeedViewHolder(
    open val parentPageId: String,
    open val pageId: String,
    open val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until setModel runs; only setModel changes it.
     */
    var itemUuid: String? = null
        private set
    private var selected = false
    open var selectedTime: Long? = null
    open var durationMillis: Long? = null
    private var itemModel: BaseFeedItemModel? = null

    open val isSelected: Boolean
        get() = selected

    /**
     * 判断所属的页面当前是否在显示
     * */
    val isCurrentPageVisible: Boolean
        get() {
            // Finds the activity from the binding root's context, then the fragment tagged
            // parentPageId. If any step yields null, the getter logs, reports and returns false.
            val fragment =
                ((ContextUtils.findActivity(binding.root.context) as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(
                    parentPageId
                )) ?: return false.also {
                    logMessages("isCurrentPageVisible, not IFeedFragment, parentPageId: $parentPageId")
                    Log3.e(TAG, "isCurrentPageVisible, not IFeedFragment")
                    ErrorReporter.report("isCurrentPageVisible, not IFeedFragment", "-1", "")
                }
            // A found fragment that is not an IFeedFragment also yields false, with the same
            // logging. Otherwise the fragment decides whether pageId is visible.
            return (fragment as? IFeedFragment)?.isCurrentVisible(pageId) ?: return false.also {
                logMessages("isCurrentPageVisible, not IFeedFragment, parentPageId: $parentPageId")
                Log3.e(TAG, "isCurrentPageVisible, not IFeedFragment")
                ErrorReporter.report("isCurrentPageVisible, not IFeedFragment", "-1", "")
            }
        }

    /**
     * 设置itemModel
     * */
    open fun setModel(model: BaseFeedItemModel) {
        itemModel = model
        itemUuid = model.uuid
    }

    open fun onRelease() {
        logMessages("onRelease")
        setSelected(false)
    }

    /**
     * 当item被选中
     * */
    fun onSelected() {
        // 如果所属的页面不可见则不处理
        if (!isCurrentPageVisible) {
            logMessages("onSelected but currentPage not visible")
            return
        }
        logMessages("onSelected isSelected: $isSelected")
        // The timestamp is taken only on the transition from unselected, so repeated onSelected
        // calls do not restart the timer.
        if (!isSelected) {
            selectedTime = System.currentTimeMillis()
            durationMillis = 0
            setSelected(true)
            // 首次当前item选中
            onFirstSelected()
        } else {
            // 重复当前item选中
            onReselected()
        }
        // 通知选中的item uuid及其cid
        val cid = ((itemModel as? WebFeedItemModel)?.msgFeedInfo as? ImportantMsgFeedInfo)?.cid
        // Both uuid and cid are null when no model is set. The cid is non-null only for a
        // WebFeedItemModel that carries ImportantMsgFeedInfo.
        FeedSelectionTracker.getInstance().onItemSelected(itemModel?.uuid, cid)
    }

    /**
     * 首次选中
     * */
    open fun onFirstSelected() {}

    /**
     * 已选中时再次选中
     * */
    open fun onReselected() {}

    /**
     * Subclasses overriding this should call super, since isSelected reads the private flag.
     */
    open fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * 取消选中
     * */
    open fun onUnSelected() {
        logMessages("onUnSelected, isSelected: $isSelected")
        if (!isSelected) {
            return
        }
        setSelected(false)
        val current = selectedTime
        // Selected at 1000 and unselected at 4500 gives 3500; with no stamp the result is 0.
        durationMillis = if (current != null) {
            System.currentTimeMillis() - current
        } else {
            0
        }
    }

    /**
     * Defaults to no color; subclasses may return an ARGB int.
     */
    @ColorInt
    open fun getColor(): Int? {
        return null
    }

    fun logMessages(vararg messages: String) {
        Logger.log(TAG, *messages)
    }

    companion object {
        private const val TAG = "BaseFeedViewHolder"
    }
}

/*
 * Converts server feed details into feed item models chosen by item type, and provides
 * RecyclerView diffing and duplicate checks keyed on uuid. fromFeedDetail dispatches on the parsed
 * type, reports unknown types before building a fallback model, and logs the result when info
 * tracing is on. DIFF_CALLBACK and both duplicate helpers treat uuid as item identity.
 */
package com.alibaba.odyssey.bean

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import unnamed.ErrorReporter
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.Logger8
import unnamed.OdysseyGrayConfig

object BaseFeedItemModelUtil {
    const val TAG = "BaseFeedItemModelUtil"

    private fun trace(vararg msgList: String) {
        Logger8.log(TAG, *msgList)
    }

    /**
     * 从服务返回的 FeedDetail 解析为 FeedItemModel
     */
    @JvmStatic
    fun fromFeedDetail(feedDetail: RecFeedDetail, traceId: String?): BaseFeedItemModel {
        val itemType = ItemType.fromString(feedDetail.itemType)

        val feedItemModel = when (itemType) {
            ItemType.VIDEO -> VideoFeedItemModel.fromFeedDetail(feedDetail, traceId)
            ItemType.DSL -> WebFeedItemModel.fromFeedDetail(feedDetail, traceId)
            ItemType.CAROUSEL -> CarouseFeedItemModel.fromFeedDetail(feedDetail, traceId)
            else -> {
                // 上报异常
                Log3.log("BaseFeedItemModel", "UnknownFeedItemModel")
                // An unknown type is reported and still yields an UnknownFeedItemModel rather than
                // being dropped.
                ErrorReporter.report(
                    "feed item invalid",
                    "-1",
                    "unknown itemType",
                )
                UnknownFeedItemModel.fromFeedDetail(feedDetail, traceId)
            }
        }

        // Serialising the whole model to JSON runs only when info-level tracing is enabled.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            trace("fromFeedDetail result: ${JsonUtils.toJsonString(feedItemModel)}")
        }
        return feedItemModel
    }

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseFeedItemModel>() {

        override fun areItemsTheSame(
            oldItem: BaseFeedItemModel,
            newItem: BaseFeedItemModel
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BaseFeedItemModel,
            newItem: BaseFeedItemModel
        ): Boolean {
            // Identical references short-circuit; two web items compare only UI content, and every
            // other pair uses equals.
            if (oldItem === newItem) {
                return true
            }
            return if (oldItem is WebFeedItemModel && newItem is WebFeedItemModel) {
                oldItem.isUIContentSame(newItem)
            } else {
                oldItem == newItem
            }
        }
    }

    fun hasDuplicate(itemModels: List<BaseFeedItemModel>): Boolean {
        // A duplicate exists when there are fewer distinct uuids than items: for example, uuids
        // [a, b, a] give a set size of 2 against 3 items.
        return itemModels.map { it.uuid }.toSet().size != itemModels.size
    }

    fun printDuplicate(itemModels: List<BaseFeedItemModel>) {
        // Logs every item whose uuid occurs more than once, with its list index, including the
        // first occurrence.
        itemModels.withIndex().groupBy { it.value.uuid }.filter { it.value.size > 1 }
            .flatMap { it.value.map { it.index to it.value } }.forEach {
                trace("duplicate: index=${it.first}, item=${it.second}")
            }
    }
}

/*
 * Describes one row of a favorites-style list, built from a RecFeedDetail by the companion factory
 * and compared by DIFF_CALLBACK when a RecyclerView list adapter diffs old and new lists. Rows are
 * matched by id first, then compared field by field.
 */
package com.alibaba.odyssey.bean

import androidx.recyclerview.widget.DiffUtil
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics

data class FavoriteItemModel(
    val id: String, // 唯一标识
    val imageRes: Int = 0, // 图片资源ID（如R.drawable.xxx）
    val type: ItemType, // 列表类型
    val coverImg: String? = "", // 封面图URL
    val itemName: String? = ""   ,// 名称
    val statistics: RecFeedItemStatistics? = null,
    val extra: String? = null,
    val createTime: Long = System.currentTimeMillis(),
    val originModel: BaseFeedItemModel? = null,

) {
    enum class ItemType {
        RECOMMEND, // 推荐
        COLLECTED
    }

    companion object{
        /**
         * Copies the detail's fields and defaults the type to RECOMMEND; imageRes and createTime
         * keep their defaults.
         */
        fun fromFetchFeedDetail(detail: RecFeedDetail, type: ItemType = ItemType.RECOMMEND): FavoriteItemModel{
            return FavoriteItemModel(
                id = detail.itemId,
                type = type,
                coverImg = detail.coverImg,
                itemName = detail.itemName,
                statistics = detail.statistics,
                extra = detail.extra,
                originModel = BaseFeedItemModelUtil.fromFeedDetail(detail, "")
            )
        }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<FavoriteItemModel> =
            object : DiffUtil.ItemCallback<FavoriteItemModel>() {
                override fun areItemsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel): Boolean {
                    // 通过唯一ID判断是否是同一项
                    return oldItem.id == newItem.id
                }

                // Equality covers every constructor field, including createTime, which defaults to
                // the creation moment, so rebuilding the same detail later yields a changed row
                // and a rebind.
                override fun areContentsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel): Boolean {
                    // 判断内容是否相同（决定是否需要重新绑定）
                    return oldItem == newItem // 基于data class的equals()比较所有字段
                }
            }
    }
}

/*
 * Maps each feed scene to the request filters for fetching feeds and for querying browse history.
 * LEARN asks the discovery page for videos, adding carousels when a gray config flag is on, and
 * reads history from one category. WORK asks the work page for DSL items and reads history across
 * five categories. Each call builds a new filter object.
 */
package com.alibaba.odyssey.enums

import com.alibaba.odyssey.bean.FeedItemCategoryEnum
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.rpc.models.RecFetchFeedsFilter
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryFilter
import unnamed.OdysseyGrayConfig

enum class EnumFeedScene {
    LEARN,
    WORK;

    fun getRecFetchFeedsFilter(): RecFetchFeedsFilter {
        // Every value other than LEARN, which here is only WORK, takes the else branch.
        return if (this == LEARN) {
            RecFetchFeedsFilter().apply {
                this.pageId = "discoveryPage"
                // The gray flag is read on each call, so a flag change applies to the next filter
                // built; when it is on, the list holds the VIDEO value then the CAROUSEL value.
                this.itemTypes =
                    if (OdysseyGrayConfig.isCarouselFeedEnable())
                        mutableListOf(ItemType.VIDEO.value, ItemType.CAROUSEL.value)
                    else mutableListOf(ItemType.VIDEO.value)
            }
        } else {
            RecFetchFeedsFilter().apply {
                this.pageId = "workPage"
                this.itemTypes = mutableListOf(ItemType.DSL.value)
            }
        }
    }

    fun getBrowseHistoryFilter(): RecQueryBrowseHistoryFilter {
        return if (this == LEARN) {
            RecQueryBrowseHistoryFilter().apply {
                this.categoryIds = listOf(FeedItemCategoryEnum.DING_HEADLINE.type)
            }
        } else {
            RecQueryBrowseHistoryFilter().apply {
                this.categoryIds =
                    listOf(
                        FeedItemCategoryEnum.MSG_SUMMARY.type,
                        FeedItemCategoryEnum.DING_SECRETARY.type,
                        FeedItemCategoryEnum.DING_SALES.type,
                        FeedItemCategoryEnum.DING_CALENDAR.type,
                        FeedItemCategoryEnum.DING_TODO.type
                    )
            }
        }
    }
}

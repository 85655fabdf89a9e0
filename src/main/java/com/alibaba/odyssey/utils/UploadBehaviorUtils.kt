/*
 * Uploads user behaviour on feed items to a recommendation service over RPC.
 * uploadFeedItemBehavior drops header and footer rows and two sub-categories, then passes the
 * item's fields to uploadBehavior. uploadBehavior logs its inputs, then builds and sends the
 * request on an IO coroutine. Every request from one process carries the same session id.
 */
package com.alibaba.odyssey.utils

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.imfeed.enums.EnumSubCategoryId
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import java.util.UUID
import unnamed.OdysseyLogger
import unnamed.TenantProvider
import unnamed.serializeJSON

object UploadBehaviorUtils {

    /**
     * Generated once, when the object is first initialised, so all uploads share it until the
     * process restarts.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun uploadFeedItemBehavior(
        feedItemModel: BaseFeedItemModel?,
        behaviorType: RecBehaviorTypeEnum,
        behaviorData: RecBehaviorData
    ) {
        // Filtering uses only item type and sub-category; fields a null model cannot supply reach
        // uploadBehavior as nulls.
        if (feedItemModel?.itemType == ItemType.HEADER
            || feedItemModel?.itemType == ItemType.FOOTER
            || feedItemModel?.subCategoryId == EnumSubCategoryId.IMPORTANT.value
            || feedItemModel?.subCategoryId == EnumSubCategoryId.MORE.value
        ) return

        uploadBehavior(
            itemId = feedItemModel?.itemId,
            categoryId = feedItemModel?.categoryId,
            categoryPath = feedItemModel?.categoryPath,
            traceId = feedItemModel?.traceId,
            behaviorType = behaviorType,
            behaviorData = behaviorData
        )
    }

    fun uploadBehavior(
        itemId: String?,
        categoryId: String?,
        categoryPath: String?,
        traceId: String?,
        behaviorType: RecBehaviorTypeEnum,
        behaviorData: RecBehaviorData
    ) {
        // Logged on the calling thread before the coroutine is launched, so the entry appears even
        // if the RPC later fails.
        OdysseyLogger.log("UploadBehaviorUtils", "uploadBehavior 入参: itemId=$itemId, categoryPath=$categoryPath, traceId=$traceId, behaviorType=${behaviorType.value}, behaviorData=${behaviorData.serializeJSON()}")

        // The RPC runs off the caller's thread, and its result is not inspected here.
        CoroutineUtils.launchOnIO({
            val request = RecUploadBehaviorDataRequest().apply {
                this.tenantId = TenantProvider.getTenantId()
                // A null item id, path or trace id becomes an empty string, while a null
                // categoryId leaves the request's own default untouched.
                this.itemId = itemId ?: ""
                categoryId?.let { this.categoryId = it }
                this.categoryPath = categoryPath ?: ""
                this.sessionId = UploadBehaviorUtils.sessionId
                this.traceId = traceId ?: ""
                this.behaviorType = behaviorType.value
                this.behaviorData = behaviorData.serializeJSON()
            }
            OdysseyRPCService().uploadBehaviorData(request)
        })
    }
}

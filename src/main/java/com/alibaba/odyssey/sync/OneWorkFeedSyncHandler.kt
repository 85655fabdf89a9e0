/*
 * Handles sync pushes on the "lippi.rec.message" topic for the work-scene feed. onReceived
 * acknowledges the batch first, then routes each non-null model by its syncAction. A "create"
 * schedules a delayed remote refresh through fetchNewFeedData. An "update" or "delete" is applied
 * to FeedDataCenter only when its gray-config switch is on, and any other action is ignored.
 * fetchJob is the state shared between calls and holds the pending refresh.
 */
package com.alibaba.odyssey.sync

import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.utils.CoroutineUtils
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger

/**
 * 接收工作台消息更新
 * lippi数据通道("lippi.rec.message"): 按 syncAction 处理新增、更新、删除
 */
class OneWorkFeedSyncHandler :
    SyncParaDataHandler<OneFeedSyncUpdateModel?>("lippi.rec.message", 880000, OneFeedSyncUpdateModel::class.java) {

    /** 抓取新数据任务 */
    var fetchJob: Job? = null

    init {
        trace(TAG, "init")
    }

    /** 抓取新数据 */
    fun fetchNewFeedData() {
        // Cancelling the previous job first means a burst of create actions arriving within the
        // 200 ms delay ends in a single remote fetch.
        fetchJob?.cancel()
        fetchJob = CoroutineUtils.launchOnIO {
            // 延迟200毫秒
            delay(200)
            FeedDataCenter.fetchNewFeedFromRemote(EnumFeedScene.WORK, true)
        }
    }

    /**
     * The ack is sent before the null or empty check, so empty batches are acknowledged too.
     */
    override fun onReceived(list: MutableList<OneFeedSyncUpdateModel?>?, syncAck: SyncAck?) {
        // 提前ack
        syncAck?.success()
        if (list.isNullOrEmpty()) {
            trace("onReceived, list is empty")
            return
        }
        trace("onReceived, list size: ${list.size}")
        list.forEach { lippiSyncModel ->
            if (lippiSyncModel == null) {
                return@forEach
            }
            trace(TAG, "onReceived, syncAction: ${lippiSyncModel.syncAction}")
            // Each comparison puts the literal first, so a null syncAction matches no branch and
            // the item is skipped.
            if ("create" == lippiSyncModel.syncAction) {
                // 新增 工作台消息
                fetchNewFeedData()
            } else if (OdysseyGrayConfig.isUpdateSyncEventEnable() && "update" == lippiSyncModel.syncAction) {
                // 更新 工作台消息
                FeedDataCenter.applySyncUpdate(EnumFeedScene.WORK, lippiSyncModel)
            } else if (OdysseyGrayConfig.isDeleteSyncEventEnable() && "delete" == lippiSyncModel.syncAction) {
                // 删除 工作台消息
                FeedDataCenter.deleteFeed(EnumFeedScene.WORK, lippiSyncModel.itemId)
            }
        }
    }

    fun trace(vararg msgList: String?) {
        OdysseyLogger.log(TAG, *msgList)
    }

    companion object {
        const val TAG = "OneWorkFeedSyncHandler"
    }
}

package com.alibaba.odyssey.netstat

import com.alibaba.android.dingtalkbase.utils.NetworkStatusExtManager
import com.alibaba.odyssey.utils.CoroutineUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class HeadNetworkCombineStatusListener: NetworkStatusExtManager.StatusChangeListener {

    private var updateJob: Job? = null
    private var startTimeMillis: Long? = null

    override fun onStatusChange(status: Int) {
        // 固定1.5s完成更新
        // 记录此轮信号的开始时间
        if (startTimeMillis == null) {
            // startTimeMillis is cleared when a round's update runs, so each new round starts here.
            startTimeMillis = System.currentTimeMillis()
        }
        // a.检查是否有 job 在排队，有就取消
        updateJob?.cancel()
        // b.发射个 1.5s后的 job
        updateJob = CoroutineUtils.launchOnIO({
            val edge = 1500
            // 计算本轮信号已耗时多少
            val elapsed = System.currentTimeMillis() - (startTimeMillis ?: 0)
            // 补齐到 1.5s
            if (elapsed < edge) {
                delay(edge - elapsed)
            }
            startTimeMillis = null
            onStatusUpdate()
        })
    }

    fun cancelUpdate() {
        updateJob?.cancel()
    }

    abstract fun onStatusUpdate()
}

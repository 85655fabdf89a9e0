/*
 * Receives synced oral evaluation results, acknowledges each batch and passes only the first
 * result in the list to OralResultHandler.
 */
package unnamed

import com.alibaba.android.dingtalkbase.oral.model.OralEvaluationResult
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

/**
 * 语音识别结果Para消息处理器
 */
class OralParaDataHandler : SyncParaDataHandler<OralEvaluationResult?>("55", 55000, OralEvaluationResult::class.java) {

    override fun onReceived(data: List<OralEvaluationResult?>?, syncAck: SyncAck?) {
        Logger4.info("translate", "OralParaHandler", "OralParaHandler onReceived")
        // The ack is sent before the data check, so null or empty batches are still acknowledged.
        if (syncAck != null) {
            syncAck.success()
        }
        if (data == null || data.isEmpty()) {
            return
        }
        OralResultHandler.onResult(data[0])
    }

    companion object
}

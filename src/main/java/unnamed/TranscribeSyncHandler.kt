/*
 * Receives transcription results from the doc.transcribe sync topic, acknowledges them at once and
 * hands the list to the transcribe component of the current call. Without a current call or
 * component, the results are dropped after the ack.
 */
package unnamed

import com.alibaba.android.teleconf.sdk.idl.TranscribeResult
import com.alibaba.doraemon.Doraemon
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

class TranscribeSyncHandler : SyncParaDataHandler<TranscribeResult>("doc.transcribe", 86000, TranscribeResult::class.java) {
    override fun onReceived(list: List<TranscribeResult>?, ack: SyncAck?) {
        ack?.success()

        if (Doraemon.getRunningMode() != 4) {
            DebugLogger.log("FlashAudioRecordSyncHandler", "FlashAudioRecordSyncHandler onReceived")
        }

        val data = CallStateManager.instance.get().getCurrentCall()
        data?.let {
            val component: TranscribeComponent? = it.getComponent(TranscribeComponent::class.java)
            component?.onTranscribeResults(list)
        }
    }

    companion object;
}

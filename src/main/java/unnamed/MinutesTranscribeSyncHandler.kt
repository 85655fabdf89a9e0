/*
 * Receives batches of minutes transcription sync events. When the bug-fix flag is on, it hands
 * each non-null event to EventStore. When the voice-print flag is on, it also wraps each event,
 * null ones included, and sends it through FlashPushEventDispatcher.
 */
package unnamed

import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.idl.sync.MinutesNotifyClientEvent
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

class MinutesTranscribeSyncHandler : SyncParaDataHandler<MinutesNotifyClientEvent>("doc.transcribe",
    86003,
    MinutesNotifyClientEvent::class.java) {

    companion object {
        private const val TAG = "FlashVoicePrintSyncHandler"
    }

    override fun onReceived(events: List<MinutesNotifyClientEvent?>?, ack: SyncAck?) {
        // The batch is acknowledged before any event is handled, so a failure while handling does
        // not change the ack.
        ack?.success()
        events?.forEach { event ->
            DebugLogger.log(TAG, event.toString())
            // The null check guards only this step; the dispatch below still wraps a null event.
            if (ConferenceFlags.isCommonBugFixEnabled() && event != null) {
                EventStore.Companion.handleEvent(event.uuid, event.nameSpace, event.eventName, event.data)
            }
            // Both flags are read again for every event in the batch.
            if (!ConferenceFlags.isVoicePrintEnabled()) {
                // This skips dispatch for this event only; later events in the batch are still
                // handled.
                return@forEach
            }
            val eventWrapper = FlashEventWrapper.NotifyEvent()
            eventWrapper.event = event
            FlashPushEventDispatcher.getInstance().dispatch(eventWrapper)
        }
    }
}

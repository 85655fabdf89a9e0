/*
 * Reacts to a flash record reaching the Ended state by opening its detail page, then broadcasting
 * a RecordEnded push event. The page opens only when the record has a uuid, its end type is not
 * "cancel" and its "disableJumpDetail" extra is not "true". The native-detail flag picks between
 * opening with a Bundle of extras and opening the bare URL.
 */
package unnamed

import android.os.Bundle

import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.record.FlashRecordState

/**
 * 闪记结果处理
 */
class FlashResultBehavior : FlashRecordBehavior() {
    override fun onStateChanged(oldState: FlashRecordState, newState: FlashRecordState) {
        super.onStateChanged(oldState, newState)
        if (newState == FlashRecordState.Ended) {
            val uuid = record().getUuid()
            if (uuid != null) {
                val endType = record().getEndType()
                val disableJumpDetail = record().getExtra("disableJumpDetail")
                FlashLogger.info(TAG, "FlashResultBehavior, jump to flash detail page, uuid: $uuid; endType: $endType, disableJumpDetail: $disableJumpDetail")
                if (endType != "cancel" && disableJumpDetail != "true") {
                    if (ConferenceFlags.isFlashDetailNativeEnabled() && !ActivityUtils.isActivityDestroyed(null)) {
                        val bundle = Bundle()
                        bundle.putString("minutesId", uuid)
                        bundle.putString("from", "flash_record_end")
                        // The uuid replaces the $taskUuid$ placeholder, so a uuid of abc becomes
                        // the path segment just before the query string.
                        bundle.putString("url", DETAIL_URL.replace("\$taskUuid\$", uuid))
                        FlashLogger.openUrlWithExtras(FlashLogger.context(), bundle)
                    } else {
                        FlashLogger.openUrl(FlashLogger.context(), DETAIL_URL.replace("\$taskUuid\$", uuid))
                    }
                }
            }
            // This is dispatched for every Ended transition, even when no uuid was found or the
            // jump was skipped.
            FlashPushEventDispatcher.e().c(FlashPushEvents.RecordEnded())
        }
    }

    companion object {
        private val TAG = "FlashResultBehavior"
        private val DETAIL_URL = "https://minutes.example/app/transcribes/\$taskUuid\$?dd_full_screen=true&dt_editor=true"
    }
}

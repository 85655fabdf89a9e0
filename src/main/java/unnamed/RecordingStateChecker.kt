/*
 * Reports whether the call manager's flash session is recording. The states Creating, Running and
 * Paused count as recording. A missing session counts as not recording.
 */
package unnamed

import com.alibaba.android.flash.record.FlashRecordState

object RecordingStateChecker {
    fun isRecording(): Boolean {
        val session = CallStateManager.getInstance().getFlashSession()
        val currentState = session?.state

        return currentState == FlashRecordState.Creating ||
                currentState == FlashRecordState.Running ||
                currentState == FlashRecordState.Paused
    }
}

package unnamed

import android.content.Context
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import java.util.function.Supplier

/**
 * Keeps the one minutes recording of the app: it starts a recording when none is going on and
 * forgets it when it ends, handing the minutes server a recording that ended unless cancelled. Calls, minutes pages and the transcription sync ask it for the current
 * recording.
 */
class CallStateManager private constructor() {
    @Volatile
    private var session: FlashRecordSession? = null

    fun getFlashSession(): FlashRecordSession? = session

    fun getCurrentRecorder(): FlashRecordSession? = session

    fun getCurrentSession(): FlashRecordSession? = session

    fun currentSession(): FlashRecordSession? = session

    fun getCurrentCall(): FlashRecordSession? = session

    fun j(): FlashRecordSession? = session

    /**
     * Whether a recording is going on (being created, running or paused).
     */
    fun isRunning(): Boolean {
        val state = session?.getState() ?: return false
        return state != FlashRecordState.Ended
    }

    /**
     * Whether the audio device is taken: by a meeting or call that is joined, and, when
     * includeRecording is true, also by a recording that is going on.
     */
    fun l(includeRecording: Boolean): Boolean {
        return ConfEngine.getInstance().getActiveSession() != null || (includeRecording && isRunning())
    }

    /**
     * Starts a recording with the given parameters unless one is going on; the callback hears the
     * new recording, or a failure.
     */
    fun startFlashRecord(params: Map<String, String>?, context: Context?, callback: DDCallback<FlashRecordSession>?) {
        if (isRunning()) {
            callback?.onFail(ApiError("16201", "already recording"))
            return
        }
        val recording = FlashRecordSession(params)
        val startedAt = System.currentTimeMillis()
        recording.registerStateListener(object : IFlashRecordStateListener {
            override fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState) {
                if (newState == FlashRecordState.Ended) {
                    recording.unregisterStateListener(this)
                    if (session === recording) {
                        session = null
                    }
                    if (recording.getEndType() != "cancel") {
                        FlashExportApi.stopRecord2(StopRecordRequestModel().apply {
                            uuid = recording.getUuid(); startTime = startedAt; duration = recording.recordDuration()
                        }, object : DDCallback<StopRecordResultModel> {
                            override fun onSuccess(result: StopRecordResultModel?) {}
                            override fun onFail(error: ApiError?) {}
                        })
                    }
                }
            }
        })
        session = recording
        recording.start()
        callback?.onSuccess(recording)
    }

    fun v(params: Map<String, String>?, context: Context?, callback: DDCallback<FlashRecordSession>?) {
        startFlashRecord(params, context, callback)
    }

    companion object {
        private val INSTANCE = CallStateManager()

        /** The manager, for callers that hold it as a supplier. */
        @get:JvmName("getInstanceSupplier")
        val instance: Supplier<CallStateManager> = Supplier { INSTANCE }

        @JvmStatic
        fun getInstance(): CallStateManager = INSTANCE

        @JvmStatic
        fun i(): CallStateManager = INSTANCE

        fun instance(): CallStateManager = INSTANCE
    }
}

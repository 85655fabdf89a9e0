package unnamed

import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * The user's voice print as a minutes page holds it: its config is asked of the minutes server.
 * The pages showing its dialogs hand their fragment manager.
 */
class VoicePrintManager @JvmOverloads constructor(
    private val fragmentManager: FragmentManager?,
    private val inDetail: Boolean = false
) : VoicePrint {

    fun queryVoicePrintConfig(orgId: Long, callback: DDCallback<MoziGetVoicePrintConfigResultModel>) {
        val req = MoziGetVoicePrintConfigRequestModel()
        req.orgId = orgId
        FlashMinutesRpc.getVoicePrintConfig2(req, callback)
    }

    private val stateListeners = java.util.concurrent.CopyOnWriteArrayList<FlashVoicePrintStateListener>()

    /** Asks the server for the voice print config of the organisation the minutes task belongs to. */
    fun checkUserOpenVoicePrint(orgId: Long, taskUuid: String) {
        queryVoicePrintConfig(orgId, object : DDCallback<MoziGetVoicePrintConfigResultModel> {
            override fun onSuccess(result: MoziGetVoicePrintConfigResultModel?) {
                FlashLogger.log("VoicePrintManager", "voice print config of $taskUuid")
            }

            override fun onFail(error: ApiError?) {
                FlashLogger.log("VoicePrintManager", "voice print config failed: ${error?.getReason()}")
            }
        })
    }

    fun addStateListener(listener: FlashVoicePrintStateListener) {
        stateListeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: FlashVoicePrintStateListener) {
        stateListeners.remove(listener)
    }
}

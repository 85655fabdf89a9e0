package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * The user's voice print (used to tell speakers apart in minutes) as a page holds it: its config
 * is asked of the minutes server; its switch and recording are told to the settings pages'
 * listeners. Recording a voice print needs the voice engine, which this build does not have, so
 * none is recorded and the switch stays off. The pages showing its dialogs hand their fragment
 * manager.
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

    private val listeners = mutableListOf<FlashVoicePrintSettingListener>()
    private var enabled = false
    private var record = false

    fun addListener(listener: FlashVoicePrintSettingListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: FlashVoicePrintSettingListener) {
        listeners.remove(listener)
    }

    fun init(config: Any?, callback: Any?) {
        listeners.toList().forEach {
            it.onVoiceSwitchChanged(enabled)
            it.onHasRecordChanged(record)
        }
    }

    fun isEnabled(): Boolean = enabled

    fun hasRecord(): Boolean = record

    /** Turning the voice print on is refused without the voice engine. */
    fun setEnabled(enable: Boolean, context: Context?) {
        listeners.toList().forEach { it.onVoiceSwitchChanged(enabled) }
    }

    fun openManage(context: Context?) {
        listeners.toList().forEach { it.onHasRecordChanged(record) }
    }

    fun startRecord() {
        listeners.toList().forEach { it.onHasRecordChanged(record) }
    }

    fun isVoicePrintEnabled(): Boolean = isEnabled()

    fun setVoicePrintEnabled(enable: Boolean, context: Context?) = setEnabled(enable, context)

    fun startVoicePrint(context: Context?) = openManage(context)

    fun stopVoicePrint() = startRecord()

    fun hasVoicePrintRecord(): Boolean = hasRecord()

    fun startVoicePrintRecord() = startRecord()

    /** Clears the recorded voice print; the listeners hear that none is kept. */
    fun clearVoicePrintRecord(context: Context?) {
        record = false
        listeners.toList().forEach { it.onHasRecordChanged(record) }
    }

    fun addSettingListener(listener: FlashVoicePrintSettingListener) = addListener(listener)

    fun removeSettingListener(listener: FlashVoicePrintSettingListener) = removeListener(listener)
}

package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener

/**
 * The user's voice print (used to tell speakers apart in minutes): its switch and its recording.
 * Voice prints need the voice engine, which this build does not have, so none is recorded and the
 * switch stays off; listeners are told so.
 */
class VoicePrintController(private val fragmentManager: FragmentManager?) {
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
}

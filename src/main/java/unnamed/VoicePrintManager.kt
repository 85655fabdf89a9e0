package unnamed

import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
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
}

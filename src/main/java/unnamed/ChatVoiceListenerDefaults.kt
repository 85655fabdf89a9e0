package unnamed

import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController

/**
 * What a voice listener answers where the page gives nothing of its own: no input panel view.
 */
object ChatVoiceListenerDefaults {
    @JvmStatic
    fun getInputPanelView(listener: ChatVoiceController.ChatVoiceListener): InputPanelView? = null
}

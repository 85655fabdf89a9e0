package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * What a rich input panel asks of its host.
 */
interface IRichInputHost {
    fun switchToVoiceSendMode()
}

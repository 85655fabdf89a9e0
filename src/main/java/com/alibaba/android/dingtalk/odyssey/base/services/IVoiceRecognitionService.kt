package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService

/** Records the user's voice for the feed's assistant and hands back what was said. */
interface IVoiceRecognitionService : IOdysseyService {
    fun startVoiceTrans(callback: IOdysseyCallback)

    fun stopVoiceTrans(callback: IOdysseyCallback?)

    fun cancelVoiceTrans(callback: IOdysseyCallback?)
}

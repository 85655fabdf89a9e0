package com.alibaba.odyssey.danmaku

/** Told when the user turns the barrage over videos on or off. */
interface IDanmakuSettingChangeObserver {
    fun onDanmakuOpen()

    fun onDanmakuClose()
}

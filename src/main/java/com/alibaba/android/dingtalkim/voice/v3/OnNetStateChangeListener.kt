package com.alibaba.android.dingtalkim.voice.v3

import com.alibaba.android.dingtalkbase.net.NetState

/**
 * Told when the network state changes while voice input runs.
 */
interface OnNetStateChangeListener {
    fun onNetStateChange(netState: NetState)
}

package com.alibaba.android.dingtalkbase.net

/**
 * Whether the device can reach the network.
 */
enum class NetState {
    CONNECTED,
    DISCONNECTED
}

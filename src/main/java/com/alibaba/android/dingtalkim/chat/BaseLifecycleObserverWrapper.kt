package com.alibaba.android.dingtalkim.chat

/** The chat input's helpers name the base lifecycle observer under this package as well. */
typealias BaseLifecycleObserverWrapper = com.alibaba.android.dingtalkbase.performance.preload.BaseLifecycleObserverWrapper

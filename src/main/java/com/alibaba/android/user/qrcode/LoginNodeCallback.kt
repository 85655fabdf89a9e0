package com.alibaba.android.user.qrcode

import kotlinx.coroutines.Job

/** Goes on with the sign-in by scanned code once the sign-in extensions let it pass. */
class LoginNodeCallback(private val action: () -> Job) {
    fun proceed() {
        action()
    }
}

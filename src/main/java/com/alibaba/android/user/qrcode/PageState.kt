package com.alibaba.android.user.qrcode

/** The steps of confirming a sign-in by scanned code: the first confirmation, then the one after a security warning. */
enum class PageState {
    FIRST_LOGIN,
    SECOND_CONFIRM
}

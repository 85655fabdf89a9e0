package com.alibaba.android.user.settings.dingtalkx.biz

/** The app's string of that resource id. */
fun getString(resId: Int): String = getResString(resId)

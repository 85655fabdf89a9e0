package com.alibaba.android.user.settings.dingtalkx.biz

import unnamed.AppContextHolder2

/** The app's string of that resource id. */
fun getResString(resId: Int): String = AppContextHolder2.getInstance().appContext.getString(resId)

fun getString(resId: Int): String = getResString(resId)

/** The app's colour of that resource id. */
fun getResColor(resId: Int): Int = AppContextHolder2.getInstance().appContext.resources.getColor(resId)

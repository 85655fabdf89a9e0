package com.alibaba.android.user.settings.dingtalkx.biz

import unnamed.ResourceUtils

/** The text of a string resource, for the entry configurations of this package. */
fun getResString(resId: Int): String = ResourceUtils.getString(resId)

fun getStringRes(resId: Int): String = getResString(resId)

/** The colour value of a colour resource. */
fun getResColor(resId: Int): Int = ResourceUtils.resources().getColor(resId, null)

fun getColorRes(resId: Int): Int = getResColor(resId)

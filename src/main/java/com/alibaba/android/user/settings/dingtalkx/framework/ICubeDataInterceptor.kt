package com.alibaba.android.user.settings.dingtalkx.framework

import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel

/** Filters or rewrites the entries of a list section before they are shown. */
interface ICubeDataInterceptor {
    fun onIntercept(models: List<CubeModel>): List<CubeModel>
}

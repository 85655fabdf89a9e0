package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import unnamed.DiscoveryModelBuilder

/** Builds one list entry from what the block sets on its builder. */
fun buildDiscoveryModel(block: DiscoveryModelBuilder.() -> Unit): CubeModel =
    CubeModel(DiscoveryModelBuilder().apply(block))

package com.alibaba.android.user.settings.dingtalkx.framework.model

import unnamed.DiscoveryModelBuilder

/** One entry of a list section: what the entry's builder collected (none for a spacer entry). */
open class CubeModel @JvmOverloads constructor(val discovery: DiscoveryModelBuilder? = null)

package com.alibaba.android.user.settings.dingtalkx.framework.model

/** A blank gap of the given height (dp) between the entries of a list section. */
class DividerModel(val height: Float) : CubeModel()

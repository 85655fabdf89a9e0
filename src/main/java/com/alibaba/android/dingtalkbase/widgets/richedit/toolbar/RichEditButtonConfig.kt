package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import java.io.Serializable

/**
 * One button a rich edit toolbar is set up with.
 */
class RichEditButtonConfig(@JvmField val type: RichEditButtonTypeEnum) : Serializable

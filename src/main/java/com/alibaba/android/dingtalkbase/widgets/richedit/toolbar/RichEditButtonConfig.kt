package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import java.io.Serializable

/**
 * One button a rich edit toolbar is set up with, and where it is placed (null: everywhere).
 */
class RichEditButtonConfig @JvmOverloads constructor(
    @JvmField val type: RichEditButtonTypeEnum,
    @JvmField val placeType: RichEditButtonPlaceTypeEnum? = null
) : Serializable

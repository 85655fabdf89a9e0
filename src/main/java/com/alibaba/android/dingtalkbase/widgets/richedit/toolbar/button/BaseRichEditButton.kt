package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.widget.FrameLayout

/**
 * A button of the rich edit toolbar, of one kind.
 */
open class BaseRichEditButton(context: Context, @JvmField val type: RichEditButtonTypeEnum) : FrameLayout(context)

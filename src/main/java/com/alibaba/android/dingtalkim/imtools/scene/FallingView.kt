package com.alibaba.android.dingtalkim.imtools.scene

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer over the chat page where emotions fall down the screen.
 */
class FallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

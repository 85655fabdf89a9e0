package com.alibaba.android.dingtalkim.chat.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The menu bar that takes the place of the chat input in a conversation with a menu.
 */
class RichInputMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

package com.alibaba.android.dingtalkim.chat.personal

import android.app.Activity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.R

/**
 * The hint the chat input shows: while what the user types is translated, a hint that says so;
 * otherwise none of its own (the input keeps its default).
 */
class ChatInputHintHelper(private val activity: Activity) {
    fun getHint(autoTranslateOn: Boolean, page: IChatMsgPage?): CharSequence? =
        if (autoTranslateOn) activity.getString(R.string.im_input_translate_hint) else null
}

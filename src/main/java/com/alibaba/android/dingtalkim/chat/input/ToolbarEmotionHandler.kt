/*
 * Supplies the toolbar with emotion images and with text that has emotions rendered. Drawables
 * come from the DefaultEmotionHelper instance by emotion id. Text conversion goes through the
 * IMInterface implementation, with a fallback size.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class ToolbarEmotionHandler : EmotionHandler {

    override fun getEmotionDrawable(emotionId: String?): Drawable? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1236107774")) {
            return change!!.`ipc$dispatch`("1236107774", arrayOf<Any?>(this, emotionId)) as Drawable?
        }
        // A null or unknown id is passed on, and whatever the helper returns, null included, is
        // returned.
        return DefaultEmotionHelper.getInstance().getEmotionDrawable(emotionId)
    }

    override fun handleEmotions(
        context: Context?,
        charSequence: CharSequence?,
        emotionSizeDp: Float,
        isCenter: Boolean
    ): SpannableString {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "218133261")) {
            return change!!.`ipc$dispatch`(
                "218133261",
                arrayOf<Any?>(this, context, charSequence, emotionSizeDp, isCenter)
            ) as SpannableString
        }
        // A size of zero or below falls back to 24 dp: 0f or -1f gives 24f, and 32f stays 32f. NaN
        // also gives 24f, since NaN > 0 is false. The final false argument is fixed for every
        // call.
        return IMInterface.getInterfaceImpl()
            .handleEmotions(
                context, charSequence,
                if (emotionSizeDp > 0.0f) emotionSizeDp else 24.0f,
                isCenter, false
            )
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}

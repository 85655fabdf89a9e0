package com.alibaba.android.dingtalkbase.widgets.views.Emotion

import com.alibaba.android.dingtalkbase.widgets.views.richinput.IInputPanel

/**
 * The emotion board under a rich input: emotions picked there go into the panel it is set to.
 */
interface IEmotionFooter {
    fun setInputPanel(panel: IInputPanel?)
}

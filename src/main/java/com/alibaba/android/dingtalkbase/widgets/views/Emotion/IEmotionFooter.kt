package com.alibaba.android.dingtalkbase.widgets.views.Emotion

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IInputPanel

/**
 * The emotion board under a rich input: emotions picked there go into the panel it is set to.
 */
interface IEmotionFooter {
    fun setInputPanel(panel: IInputPanel?)

    /** Told when the board is attached to and detached from the window. */
    fun setVisibilityListener(listener: EmotionFooterView.VisibilityListener?)

    /** Asked to sync the user's own emotions when their tab is opened. */
    fun setCustomEmotionSyncDelegate(delegate: EmotionFooterView.CustomEmotionSyncDelegate?)

    /** The pages of the preset emotion packages, each tagged with its package id. */
    fun setPresetEmotionView(views: List<View>)

    fun setOnEmotionButtonClickListener(listener: EmotionFooterView.OnEmotionButtonClickListener?)

    fun setEmotionClickListener(listener: EmotionGridView.OnEmotionClickListener?)

    /** Opens the page of the preset package of the id, if the board has it. */
    fun setSelectionByPackageId(packageId: Long)
}

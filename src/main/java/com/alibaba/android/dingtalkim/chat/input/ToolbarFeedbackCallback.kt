package com.alibaba.android.dingtalkim.chat.input

import unnamed.SpmTracker

/**
 * Records the feedback given from the rich input toolbar.
 */
class ToolbarFeedbackCallback : OnToolbarFeedbackListener {
    override fun onFeedback(type: String?) {
        SpmTracker.getInstance().ctrlClicked("rich_input_toolbar_feedback", mapOf("type" to (type ?: "")))
    }
}

/** Told of feedback given from the rich input toolbar. */
interface OnToolbarFeedbackListener {
    fun onFeedback(type: String?)
}

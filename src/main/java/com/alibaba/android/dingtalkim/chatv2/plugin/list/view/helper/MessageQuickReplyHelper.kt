/*
 * Drives the swipe-to-reply gesture for one chat message row at a time. attach binds a view holder
 * and resets the offset, updateOffset feeds drag distances, and stop animates the row back,
 * returning status to Idle only when that animation finishes. Each offset moves the row content
 * (pinned at zero below, damped past maxOffset), fades and slides the reply indicator between
 * showThreshold and triggerThreshold, and vibrates once on crossing triggerThreshold. The status
 * enum is only recorded and read back; no transition order is checked here.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.helper

import android.content.Context
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import kotlin.math.sin
import unnamed.Logger
import unnamed.ToastUtils

class MessageQuickReplyHelper(private val context: Context) {

    companion object MessageQuickReplyLogger {
        private fun log(msg: String) {
            Logger.log("MessageQuickReplyHelper", msg)
        }
    }

    /**
     * Pixel distances converted once from dp at construction: the indicator starts showing past
     * 30dp, is fully shown past 60dp, and content follows the finger freely up to 90dp.
     */
    private val showThreshold =
        ToastUtils.dpToPx(context, 30f)
    private val triggerThreshold =
        ToastUtils.dpToPx(context, 60f)
    private val maxOffset =
        ToastUtils.dpToPx(context, 90f)

    private var viewHolder: AbsChatRVViewHolder? = null
    private var status: MessageQuicklyReplyStatus = MessageQuicklyReplyStatus.Idle
    private var offset: Float = 0f
    /**
     * Stays true while the offset remains beyond triggerThreshold, so one crossing gives one
     * vibration; stop also hands it to the slide-out animation.
     */
    private var vibrated = false

    fun attach(viewHolder: AbsChatRVViewHolder) {
        this.viewHolder = viewHolder
        this.offset = 0F
        setState(MessageQuicklyReplyStatus.Inited)
    }

    fun startDrag() {
        setState(MessageQuicklyReplyStatus.Dragging)
    }

    fun updateOffset(offset: Float) {
        log("updateOffset offset: $offset")
        this.offset = offset
        onOffsetChanged(offset)
    }

    fun setState(state: MessageQuicklyReplyStatus) {
        log("setState state: $state")
        status = state
    }

    fun stop(trace: String) {
        val vh = viewHolder ?: return

        log("stop $trace")
        setState(MessageQuicklyReplyStatus.Resetting)
        vh.animateSlideOut(vibrated) {
            log("stop finish $trace $vh")
            setState(MessageQuicklyReplyStatus.Idle)
            vibrated = false
        }
        // vibrated has already been read for animateSlideOut, so these calls can hide the
        // indicator at once and clear the flag without changing what the animation received.
        updateReplyView(0f)
        checkVibrate(0f)
    }

    fun isCurrentViewHolder(viewHolder: AbsChatRVViewHolder): Boolean {
        return this.viewHolder == viewHolder
    }

    private fun onOffsetChanged(offset: Float) {
        moveContent(offset)
        updateReplyView(offset)
        checkVibrate(offset)
    }

    private fun moveContent(offset: Float) {
        val vh = viewHolder ?: return

        // If maxOffset is 270px, an offset of 372 gives 270 plus rubberBand(102), about 275; a
        // negative offset pins the content at 0.
        val clamped = when {
            offset < 0 -> 0f
            offset <= maxOffset -> offset
            else -> maxOffset + rubberBand((offset - maxOffset).toDouble()).toFloat()
        }
        vh.setContentTranslationX(clamped)
    }

    // Damps the drag distance beyond the maximum offset
    private fun rubberBand(x: Double): Double {
        if(x <= 2) {
            return x
        }

        // For x = 102, a·(x − 2) = 1 and the result is 2 + 20 × (1 − sin 1) ≈ 2 + 20 × 0.159 ≈ 5.2,
        // so 102 extra pixels move the content about 5.
        val a = 0.01
        val d = x - 2
        // sin(z)/z stays between about -0.22 and 1, so the result never exceeds about 27 however
        // far the finger travels.
        return 2 + 20 * (1 - sin(a * d) / (a * d))
    }

    private fun updateReplyView(offset: Float) {
        val vh = viewHolder ?: return

        val alpha: Float
        val translationX: Float
        when {
            // With showThreshold 90 and triggerThreshold 180, an offset of 135 gives alpha 0.5 and
            // translation 45; from 180 on, alpha is 1 and translation stays at 90.
            offset <= showThreshold -> {
                alpha = 0f
                translationX = 0f
            }
            offset <= triggerThreshold -> {
                alpha = (offset - showThreshold) / (triggerThreshold - showThreshold)
                translationX = offset - showThreshold
            }
            else -> {
                alpha = 1f
                translationX = (triggerThreshold - showThreshold).toFloat()
            }
        }

        vh.setAlphaAndTranslation(alpha, translationX)
    }

    private fun checkVibrate(offset: Float) {
        if (offset > triggerThreshold) {
            if (!vibrated) {
                ToastUtils.vibrate(context, 45L)
            }
            vibrated = true
        } else {
            vibrated = false
        }
    }

    val isDragging: Boolean
        get() {
            return this.status == MessageQuicklyReplyStatus.Dragging
        }
    val isIdle: Boolean
        get() {
            return this.status == MessageQuicklyReplyStatus.Idle
        }
    val isInited: Boolean
        get() {
            return this.status == MessageQuicklyReplyStatus.Inited
        }
}

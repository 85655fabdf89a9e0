package com.alibaba.android.dingtalkim.audio.controller

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.wukong.im.Conversation
import unnamed.ChatVoiceListenerDefaults
import unnamed.Logger

/**
 * Records a voice message while the hold-to-talk button is pressed: a press starts, sliding up off
 * the button marks the recording to be cancelled, and lifting ends it. This build has no audio
 * recorder, so an ended recording holds no voice and nothing is sent.
 */
class ChatVoiceController private constructor(
    private val activity: Activity?,
    private val sender: ChatMessageSender?,
    private val listener: ChatVoiceListener
) {
    /** What the page does around a recording. */
    interface ChatVoiceListener {
        fun onVoiceInputEnd(startAfter: Boolean)
        fun onVoicePanelStateChange(active: Boolean)
        fun getConversation(): Conversation?
        fun acquireScreenLock()
        fun getInputPanelView(): InputPanelView? = ChatVoiceListenerDefaults.getInputPanelView(this)
        fun releaseScreenLock()
        fun scrollBy(start: Int, finish: Int)
        fun setTimeZoneVisible(inMask: Boolean)
        fun isRichTextInputEnabled(): Boolean
        fun scrollToBottom()
        fun fling(scrollDirection: Int)
        fun autoplayDisable(): Boolean
    }

    private var voiceAutoPlay = true
    private var secretChat = false
    private var recording = false
    private var inMoveState = false

    fun init() {
        Logger.log(TAG, "init autoPlay=", voiceAutoPlay && !listener.autoplayDisable(), " secret=", secretChat)
    }

    fun setVoiceAutoPlay(autoPlay: Boolean) {
        voiceAutoPlay = autoPlay
    }

    fun setSecretChat(secret: Boolean) {
        secretChat = secret
    }

    /** The finger has slid off the talk button, so lifting it cancels the recording. */
    fun isInMoveState(): Boolean = inMoveState

    /** Handles a touch of the talk button; true when it consumed the touch. */
    fun onTouch(view: View, event: MotionEvent): Boolean = handleTouchEvent(event)

    fun handleTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                recording = true
                inMoveState = false
                listener.acquireScreenLock()
                listener.onVoicePanelStateChange(true)
            }
            MotionEvent.ACTION_MOVE -> if (recording) inMoveState = event.y < 0
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (recording) stop()
            else -> return false
        }
        return true
    }

    /** Ends the recording under way, if any. */
    fun stop() {
        if (!recording) {
            return
        }
        recording = false
        inMoveState = false
        listener.releaseScreenLock()
        listener.onVoicePanelStateChange(false)
        listener.onVoiceInputEnd(false)
    }

    fun release() {
        stop()
    }

    /** The height the input panel takes while recording: that of the page's input panel. */
    fun getRecordPanelHeight(): Int = listener.getInputPanelView()?.height ?: 0

    companion object {
        private const val TAG = "ChatVoiceController"

        /** The record screen's views are the controller's own; the page hands over none. */
        @JvmStatic
        fun create(activity: Activity?, recordView: Any?, maskView: Any?, timeView: Any?, panelView: Any?, sender: ChatMessageSender?,
                   listener: ChatVoiceListener): ChatVoiceController = ChatVoiceController(activity, sender, listener)
    }
}

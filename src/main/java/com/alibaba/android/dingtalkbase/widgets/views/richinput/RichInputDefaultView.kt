/*
 * Builds the collapsed chat input bar in code as one horizontal row and routes taps by part. The
 * init block adds the children from left to right: menu, voice, keyboard, text line, hold-to-talk,
 * quick reactions, emotion with its new-mark dot, and add-app with its red dot. It registers parts
 * in entries, which setViewVisible uses to show or hide them. switchToText and switchToVoice swap
 * which pair of the four mode views is visible. show and hide toggle the whole row, and show picks
 * between the saved hint and the banned text.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The collapsed form of the chat input: a line of text to tap into, or the hold-to-talk button
 * in voice mode, with the voice/keyboard switch, emotion, add-app and menu entries and the quick
 * reactions. Each tap goes to the click listener with its [RichInputViewType].
 */
class RichInputDefaultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val voiceBtn = TextView(context)
    private val keyboardBtn = TextView(context)
    private val textView = TextView(context)
    private val holdToTalkBtn = TextView(context)
    private val emotionBtn = TextView(context)
    private val emotionNewIcon = View(context)
    private val addAppBtn = ImageView(context)
    private val addAppRedDot = View(context)
    private val menuBtn = TextView(context)
    private val quickParent = LinearLayout(context)
    private val quickPraiseView = TextView(context)
    private val quickCelebrateView = ImageView(context)
    /**
     * Looked up by setViewVisible. A type with no entry, such as Quote or Expand, makes that call
     * do nothing.
     */
    private val entries = HashMap<RichInputViewType, View>()
    private var listener: OnRichInputClickListener? = null
    private var emotionIcon: String? = null
    private var emotionHasGifTips = false
    /**
     * The normal hint, kept so that show(false) can put it back after show(true) replaced it with
     * bannedText.
     */
    private var hint: CharSequence? = null
    /**
     * Null until setBanedText is called; show(true) before that leaves the text line with no hint.
     */
    private var bannedText: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Hidden at start; only setViewVisible or setEntryVisible with Menu shows it.
        menuBtn.visibility = View.GONE
        addView(menuBtn)
        voiceBtn.text = "voice"
        addView(voiceBtn)
        keyboardBtn.text = "keyboard"
        // The row starts in text mode, with keyboard and hold-to-talk hidden and voice and the
        // text line shown, the same result switchToText gives.
        keyboardBtn.visibility = View.GONE
        addView(keyboardBtn)
        // Width 0 with weight 1 makes the text line take the space the other children leave.
        // Hold-to-talk gets the same share, so swapping the two keeps the row's layout.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        holdToTalkBtn.visibility = View.GONE
        addView(holdToTalkBtn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        quickParent.addView(quickPraiseView)
        quickParent.addView(quickCelebrateView)
        addView(quickParent)
        val emotionFrame = FrameLayout(context)
        emotionBtn.text = "emotion"
        emotionFrame.addView(emotionBtn)
        emotionNewIcon.visibility = View.GONE
        // 12 by 12 pixels, not dp, in the top end corner of the frame, over the emotion button.
        emotionFrame.addView(emotionNewIcon, FrameLayout.LayoutParams(12, 12, Gravity.TOP or Gravity.END))
        addView(emotionFrame)
        val addAppFrame = FrameLayout(context)
        addAppFrame.addView(addAppBtn)
        addAppRedDot.visibility = View.GONE
        addAppFrame.addView(addAppRedDot, FrameLayout.LayoutParams(12, 12, Gravity.TOP or Gravity.END))
        addView(addAppFrame)
        // Each bound part reports taps to the OnRichInputClickListener with its type. Menu and
        // QuickParent are only registered for visibility, and quickCelebrateView is neither bound
        // nor registered, so taps on these never reach that listener.
        bind(RichInputViewType.Voice, voiceBtn)
        bind(RichInputViewType.KeyBoard, keyboardBtn)
        bind(RichInputViewType.DefaultText, textView)
        bind(RichInputViewType.Emotion, emotionBtn)
        bind(RichInputViewType.AddApp, addAppBtn)
        bind(RichInputViewType.QuickPraise, quickPraiseView)
        entries[RichInputViewType.Menu] = menuBtn
        entries[RichInputViewType.QuickParent] = quickParent
    }

    private fun bind(type: RichInputViewType, view: View) {
        entries[type] = view
        // The listener is read at tap time, so one set after init, or changed later, still gets
        // the clicks. With none set, a tap does nothing.
        view.setOnClickListener { listener?.onRichInputClick(type, it) }
    }

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        this.listener = listener
    }

    /**
     * The menu's only tap path: Menu is not bound, so the OnRichInputClickListener never hears of
     * menu taps.
     */
    fun setMenuButtonOnClickListener(listener: View.OnClickListener) {
        menuBtn.setOnClickListener(listener)
    }

    /**
     * False at start; after that it follows whether the last setEmotionIcon value was non-null.
     */
    fun hasEmotionIcon(): Boolean = emotionIcon != null

    fun setEmotionIcon(emotionStr: String?) {
        emotionIcon = emotionStr
        // A non-null string replaces the button label and shows the new-mark dot. Null restores
        // the plain label and hides the dot.
        emotionBtn.text = emotionStr ?: "emotion"
        emotionNewIcon.visibility = if (emotionStr != null) View.VISIBLE else View.GONE
    }

    fun hideEmotionNewIcon() {
        emotionNewIcon.visibility = View.GONE
    }

    fun isEmotionHasGifTips(): Boolean = emotionHasGifTips

    fun setEmotionHasGifTips(hasGif: Boolean) {
        emotionHasGifTips = hasGif
    }

    fun setHoldToTalkOnTouchListener(listener: View.OnTouchListener) {
        holdToTalkBtn.setOnTouchListener(listener)
    }

    /** Shows or hides the entry of a toolbar part. */
    fun setEntryVisible(type: RichInputViewType, visible: Boolean) {
        setViewVisible(type, visible)
    }

    fun setViewVisible(type: RichInputViewType, visible: Boolean) {
        // Hiding uses GONE, so a hidden part also gives up its space in the row.
        entries[type]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAddAppRedDotVisible(visible: Boolean) {
        addAppRedDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAddAppDrawable(drawable: Drawable?) {
        addAppBtn.setImageDrawable(drawable)
    }

    fun setTextHint(hint: CharSequence?) {
        this.hint = hint
        textView.hint = hint
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setBanedText(bannedText: String) {
        this.bannedText = bannedText
    }

    /** Banned: the text line shows the banned text and takes no taps. */
    fun show(banned: Boolean) {
        // Example: after setBanedText("muted"), show(true) disables the text line and sets its
        // hint to muted. show(false) enables it again and restores the hint last given to
        // setTextHint, or null if none was given.
        visibility = View.VISIBLE
        textView.isEnabled = !banned
        textView.hint = if (banned) bannedText else hint
    }

    fun hide() {
        visibility = View.GONE
    }

    fun switchToText() {
        // Touches no listener and no text; only the visibility of the four mode views changes.
        holdToTalkBtn.visibility = View.GONE
        keyboardBtn.visibility = View.GONE
        textView.visibility = View.VISIBLE
        voiceBtn.visibility = View.VISIBLE
    }

    fun switchToVoice() {
        textView.visibility = View.GONE
        voiceBtn.visibility = View.GONE
        holdToTalkBtn.visibility = View.VISIBLE
        keyboardBtn.visibility = View.VISIBLE
    }

    /**
     * A fixed 18 dp, not measured from the emotion button.
     */
    fun getEmotionSizeDp(): Float = EMOTION_SIZE_DP

    fun getQuickPraiseView(): TextView = quickPraiseView

    fun getQuickCelebrateView(): ImageView = quickCelebrateView

    /**
     * Returns the views themselves. Changing their visibility directly goes around switchToText
     * and switchToVoice.
     */
    fun getKeyboardBtn(): View = keyboardBtn

    fun getVoiceBtn(): View = voiceBtn

    companion object {
        private const val EMOTION_SIZE_DP = 18f
    }
}

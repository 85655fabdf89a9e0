/*
 * Builds a rich input's toolbar from a ToolbarConfig and keeps the button states, the send button
 * and the footer area in step. applyConfig makes one button per config entry and routes its taps:
 * voice buttons go to the config's touch listener, AT goes to the config's at listener, and every
 * other type goes through onButtonClick, which flips the selection and tells both listeners.
 * setEditText and setMode both feed refreshSendButton, which decides whether the send button shows
 * and works. Footer panels are kept in panels keyed by button type. showInputFooter and
 * hideInputFooter select or clear the matching button along with its panel, and setKeyboardHeight
 * sizes the footer area to the keyboard.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonPlaceTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import unnamed.ChatAppFooter
import unnamed.EmotionFooter
import unnamed.IdRes4
import com.alibaba.android.rimet.R
import unnamed.RichEditPanel
import unnamed.ToolbarConfig

/**
 * The button row of a rich input with the footer panels under it (one panel per button type,
 * inflated from its view stub the first time it is shown). A button tap is handed to the
 * click listener; the send button runs the configured send action. The send button shows while
 * there is text to send (always in SEND mode) and works only then.
 */
class RichEditToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Holds the type buttons followed by the send button, which applyConfig keeps last.
     */
    private val buttonBar = LinearLayout(context)
    private val sendButton = TextView(context)
    /**
     * Holds the footer view stubs and panels; it stays gone until a footer is shown.
     */
    private val footerContainer = FrameLayout(context)
    /**
     * Linked so the buttons keep their config order; it is rebuilt on each applyConfig.
     */
    private val buttons = LinkedHashMap<RichEditButtonTypeEnum, BaseRichEditButton>()
    /**
     * The corner dot of each button, keyed like buttons and cleared along with it.
     */
    private val redDots = HashMap<RichEditButtonTypeEnum, View>()
    /**
     * Unlike buttons, these panels are kept across later applyConfig calls, so each panel is made
     * only once.
     */
    private val panels = HashMap<RichEditButtonTypeEnum, RichEditPanel>()
    /**
     * The toolbar only hands this map to the footer panels it makes; getFooterView and
     * getVoiceToTextFooterView read views from it.
     */
    private val inputFooterMap = HashMap<RichEditButtonTypeEnum, RichEditPanel>()
    private var editText: RichEditText? = null
    /**
     * The last height given to setKeyboardHeight. It is 0 until then, which leaves the footer area
     * at wrap-content height.
     */
    private var keyboardHeight = 0
    /**
     * Null means no mode; only SEND changes how the send button shows (see refreshSendButton).
     */
    private var mode: RichEditToolbarMode? = null
    private var config: ToolbarConfig? = null
    private var onButtonClickListener: OnRichEditButtonClickListener? = null

    init {
        orientation = VERTICAL
        buttonBar.orientation = HORIZONTAL
        buttonBar.gravity = Gravity.CENTER_VERTICAL
        addView(buttonBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The send button stays hidden and off until refreshSendButton finds text or SEND mode.
        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        sendButton.setText(R.string.send)
        sendButton.setBackgroundResource(R.drawable.dt_rich_edit_toolbar_send_bg)
        sendButton.setTextColor(context.resources.getColorStateList(R.color.dt_rich_edit_toolbar_send_text, null))
        sendButton.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING)
        // Does nothing until applyConfig has set a config, or when the config gives no send
        // listener.
        sendButton.setOnClickListener { v -> config?.getOnSendClickListener()?.onClick(v) }
        // Added first, so applyConfig inserts every button in front of it.
        buttonBar.addView(sendButton)
        footerContainer.visibility = View.GONE
        addView(footerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The stubs stay uninflated until a footer is shown; the ids let them be found by id.
        val appStub = ViewStub(context, R.layout.dt_rich_edit_app_footer)
        appStub.id = IdRes4.vs_more_footer_view
        footerContainer.addView(appStub)
        val emotionStub = ViewStub(context, R.layout.dt_rich_edit_emotion_footer)
        emotionStub.id = R.id.vs_emotion_footer_view
        footerContainer.addView(emotionStub)
    }

    fun setEditText(editText: RichEditText) {
        this.editText = editText
        // Each text change re-checks the send button.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshSendButton()
            }
        })
        // Checks at once, so text already in the input counts.
        refreshSendButton()
    }

    private fun refreshSendButton() {
        // Blank text counts as empty, so "  " leaves the button off. With no edit text set,
        // hasText is false.
        val hasText = !editText?.text.isNullOrBlank()
        sendButton.isEnabled = hasText
        // The button shows with text or in SEND mode but is enabled only with text, so SEND mode
        // with empty input shows a disabled button.
        sendButton.visibility = if (hasText || mode == RichEditToolbarMode.SEND) View.VISIBLE else View.GONE
    }

    fun setOnButtonClickListener(listener: OnRichEditButtonClickListener?) {
        onButtonClickListener = listener
    }

    /** Builds the buttons of the config; full-screen-only buttons only when [fullScreen]. */
    fun applyConfig(config: ToolbarConfig, fullScreen: Boolean) {
        this.config = config
        // Old buttons leave the bar before the maps are cleared; the send button stays.
        for (button in buttons.values) {
            buttonBar.removeView(button)
        }
        buttons.clear()
        redDots.clear()
        for (buttonConfig in config.getButtonConfigs()) {
            if (buttonConfig.placeType == RichEditButtonPlaceTypeEnum.FullscreenOnly && !fullScreen) {
                continue
            }
            // AT is dropped entirely when the config turns mentions off.
            if (buttonConfig.type == RichEditButtonTypeEnum.AT && !config.getAtEnabled()) {
                continue
            }
            val button = BaseRichEditButton(context, buttonConfig.type)
            button.setBackgroundResource(R.drawable.dt_rich_edit_toolbar_button_bg)
            button.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING)
            // The label is the type name, so VOICE_TO_TEXT reads "voice to text".
            button.addView(TextView(context).apply { text = buttonConfig.type.name.lowercase().replace('_', ' ') })
            val dot = View(context)
            dot.visibility = View.GONE
            // A 12 by 12 pixel dot in the top end corner, hidden until setButtonRedDotVisible
            // shows it.
            button.addView(dot, FrameLayout.LayoutParams(12, 12, Gravity.TOP or Gravity.END))
            redDots[buttonConfig.type] = dot
            when (buttonConfig.type) {
                // Voice buttons work by touch, so they get the config's touch listener and no
                // click handler.
                RichEditButtonTypeEnum.VOICE, RichEditButtonTypeEnum.VOICE_MIX ->
                    button.setOnTouchListener(config.getVoiceTouchListener())
                // AT goes straight to the config, so it is neither toggled nor passed to
                // onButtonClick's listeners.
                RichEditButtonTypeEnum.AT -> button.setOnClickListener { v -> config.getOnAtClickListener()?.onClick(v) }
                else -> button.setOnClickListener { onButtonClick(button) }
            }
            buttons[buttonConfig.type] = button
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.marginEnd = BUTTON_PADDING
            // Index childCount - 1 puts each button just before the send button: [send] becomes
            // [b1, send], then [b1, b2, send].
            buttonBar.addView(button, buttonBar.childCount - 1, lp)
        }
        // Only the first applyConfig that has an EMOTION button makes the board; later calls reuse
        // it.
        if (buttons.containsKey(RichEditButtonTypeEnum.EMOTION) && panels[RichEditButtonTypeEnum.EMOTION] == null) {
            // The board is made at once (hidden) so the page can set it up before it is shown.
            val emotionFooter = EmotionFooter(this, inputFooterMap)
            panels[RichEditButtonTypeEnum.EMOTION] = emotionFooter
            emotionFooter.inflateView()
            emotionFooter.hide()
        }
        // With no app views, the ADD_APP footer is left as it was.
        val views = config.getAddAppViews()
        if (views != null) {
            // An existing ADD_APP footer is reused and only gets the new views.
            val footer = panels[RichEditButtonTypeEnum.ADD_APP] as? ChatAppFooter
                ?: ChatAppFooter(this, inputFooterMap).also { panels[RichEditButtonTypeEnum.ADD_APP] = it }
            footer.updateFooterViews(views)
        }
    }

    private fun onButtonClick(button: BaseRichEditButton) {
        // Each tap flips the selection; the selected listener sees the new state before the click
        // listener runs.
        val select = !button.isSelected
        button.isSelected = select
        config?.getOnButtonSelectedListener()?.onButtonSelected(button, select)
        onButtonClickListener?.onButtonClick(button)
    }

    fun setMode(mode: RichEditToolbarMode?) {
        this.mode = mode
        refreshSendButton()
    }

    fun getMode(): RichEditToolbarMode? = mode

    fun getButton(type: RichEditButtonTypeEnum): BaseRichEditButton? = buttons[type]

    fun setButtonVisible(type: RichEditButtonTypeEnum, visible: Boolean) {
        buttons[type]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButtonRedDotVisible(type: RichEditButtonTypeEnum, visible: Boolean) {
        redDots[type]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isButtonSelected(type: RichEditButtonTypeEnum): Boolean = buttons[type]?.isSelected == true

    fun resetSelectedState() {
        // Only the selection is cleared; open panels stay as they are.
        for (button in buttons.values) {
            button.isSelected = false
        }
    }

    /** Drops the text format picked with the style button. */
    fun resetFormatState() {
        buttons[RichEditButtonTypeEnum.LITERAL]?.isSelected = false
    }

    /** Shows the footer area, as high as the keyboard it stands in for. */
    fun showInputFooterView() {
        footerContainer.visibility = View.VISIBLE
        // Without a known keyboard height, the area keeps its wrap-content height.
        if (keyboardHeight > 0) {
            val lp = footerContainer.layoutParams
            lp.height = keyboardHeight
            footerContainer.layoutParams = lp
        }
    }

    fun hideInputFooter(type: RichEditButtonTypeEnum) {
        panels[type]?.hide()
        // The button is cleared even when its type has no panel.
        buttons[type]?.isSelected = false
    }

    /** Shows the footer panel of [type]; a type without a panel only opens the footer area. */
    fun showInputFooter(type: RichEditButtonTypeEnum) {
        // The button is selected before its panel shows.
        buttons[type]?.isSelected = true
        val panel = panels[type]
        if (panel != null) {
            panel.show()
        } else {
            showInputFooterView()
        }
    }

    fun hideInputFooters() {
        // Only types that have a panel are cleared here, so a button selected through
        // showInputFooter without a panel stays selected; resetSelectedState clears every button.
        for (type in panels.keys) {
            hideInputFooter(type)
        }
        footerContainer.visibility = View.GONE
    }

    fun isFooterShowing(): Boolean = footerContainer.visibility == View.VISIBLE

    fun setKeyboardHeight(height: Int) {
        // Heights of 0 or less and repeated heights are ignored, so a closing keyboard that
        // reports 0 keeps the last height.
        if (height <= 0 || height == keyboardHeight) {
            return
        }
        keyboardHeight = height
        (panels[RichEditButtonTypeEnum.ADD_APP] as? ChatAppFooter)?.setFooterHeight(height)
        // An open footer area is resized at once; a closed one takes the height on its next
        // showInputFooterView.
        if (isFooterShowing()) {
            showInputFooterView()
        }
    }

    fun getKeyboardHeight(): Int = keyboardHeight

    fun getVoiceToTextFooterView(): VoiceInputPanel? =
        inputFooterMap[RichEditButtonTypeEnum.VOICE_TO_TEXT]?.view as? VoiceInputPanel

    fun showVoiceToText() {
        showInputFooter(RichEditButtonTypeEnum.VOICE_TO_TEXT)
    }

    /** Ends the recording the voice-to-text footer shows. */
    fun stopRecording() {
        // Does nothing while there is no voice-to-text panel.
        getVoiceToTextFooterView()?.stopRecording()
    }

    /** Shows the loudness of the voice being recorded in the voice-to-text footer. */
    fun updateVolume(volume: Int) {
        getVoiceToTextFooterView()?.setVolume(volume)
    }

    fun getEditText(): RichEditText? = editText

    /** Voice input needs the network: its buttons are off while it is gone. */
    fun handleNetStateChange(netState: com.alibaba.android.dingtalkbase.net.NetState) {
        // Any state other than CONNECTED counts as offline. The plain VOICE button is not touched.
        val online = netState == com.alibaba.android.dingtalkbase.net.NetState.CONNECTED
        buttons[RichEditButtonTypeEnum.VOICE_MIX]?.isEnabled = online
        buttons[RichEditButtonTypeEnum.VOICE_TO_TEXT]?.isEnabled = online
    }

    fun getFooterView(type: RichEditButtonTypeEnum): View? = inputFooterMap[type]?.view

    private companion object {
        /**
         * Raw pixels, used for padding and margins and not scaled by screen density.
         */
        const val BUTTON_PADDING = 16
    }
}

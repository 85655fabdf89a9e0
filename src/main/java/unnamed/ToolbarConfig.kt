/*
 * Holds the settings of a rich edit toolbar, which a caller fills through setters before the
 * toolbar reads them back through getters: the button list, whether the at-button works, the
 * listeners for at, send, voice and button selection, extra app views, and the emotion board's
 * tabs and handler. Each setter only replaces its stored value, so the last call wins and no call
 * depends on another. Every value starts empty, null or false, except the at-button, which starts
 * enabled.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonSelectedListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig

/** The chat input and the rich editor name the toolbar configuration by this name as well. */
typealias RichEditToolbarParam = ToolbarConfig

/**
 * How a rich edit toolbar is set up: its buttons and what their taps do.
 */
open class ToolbarConfig {
    /**
     * Never null: setButtonConfigs turns a null list into an empty one, so readers can iterate
     * without a check.
     */
    private var mButtonConfigs: List<RichEditButtonConfig> = emptyList()
    fun getButtonConfigs(): List<RichEditButtonConfig> = mButtonConfigs
    /**
     * Starts true, so the at-button stays on unless a caller turns it off.
     */
    private var mAtEnabled: Boolean = true
    fun getAtEnabled(): Boolean = mAtEnabled
    private var mOnAtClickListener: View.OnClickListener? = null
    fun getOnAtClickListener(): View.OnClickListener? = mOnAtClickListener
    private var mOnSendClickListener: View.OnClickListener? = null
    fun getOnSendClickListener(): View.OnClickListener? = mOnSendClickListener
    private var mVoiceTouchListener: View.OnTouchListener? = null
    fun getVoiceTouchListener(): View.OnTouchListener? = mVoiceTouchListener
    /**
     * Null here means no extra app views were given; unlike the button list, a null from the
     * setter is stored as it comes.
     */
    private var mAddAppViews: List<View>? = null
    fun getAddAppViews(): List<View>? = mAddAppViews
    private var mOnButtonSelectedListener: OnRichEditButtonSelectedListener? = null
    fun getOnButtonSelectedListener(): OnRichEditButtonSelectedListener? = mOnButtonSelectedListener

    private var mEmotionTabModels: List<WwTabModel>? = null
    fun getEmotionTabModels(): List<WwTabModel>? = mEmotionTabModels

    /**
     * Stores the list as given, null included, and getEmotionTabModels hands back that same
     * reference.
     */
    fun setEmotionTabModels(tabs: List<WwTabModel>?) {
        mEmotionTabModels = tabs
    }

    private var mEmotionHandler: com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler? = null
    fun getEmotionHandler() = mEmotionHandler
    private var mEmotionSearchEnabled = false
    private var mEmotionStoreEnabled = false
    private var mOnTimingBottomClickListener: View.OnClickListener? = null
    private var mTimingBottomText: CharSequence? = null
    private var mOnFeedbackListener: com.alibaba.android.dingtalkim.chat.input.OnToolbarFeedbackListener? = null
    private var mVoiceMixInputListener: com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener? = null

    /** Draws the emotions of the input (both names are used by callers). */
    fun setOnEmotionListener(handler: com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler?) {
        mEmotionHandler = handler
    }

    /**
     * Does the same as setOnEmotionListener: both write the one handler field, so whichever is
     * called last wins.
     */
    fun setEmotionHandler(handler: com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler?) {
        mEmotionHandler = handler
    }

    fun setEmotionSearchEnabled(enabled: Boolean) {
        mEmotionSearchEnabled = enabled
    }

    fun setEmotionStoreEnabled(enabled: Boolean) {
        mEmotionStoreEnabled = enabled
    }

    fun setOnTimingBottomClickListener(listener: View.OnClickListener?) {
        mOnTimingBottomClickListener = listener
    }

    fun setTimingBottomText(text: CharSequence?) {
        mTimingBottomText = text
    }

    fun setOnFeedbackListener(listener: com.alibaba.android.dingtalkim.chat.input.OnToolbarFeedbackListener?) {
        mOnFeedbackListener = listener
    }

    fun setVoiceMixInputListener(listener: com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener?) {
        mVoiceMixInputListener = listener
    }

    private var mGroupChat = false
    /**
     * Typed as Any, so an object of any type is accepted here without a check.
     */
    private var mEmotionConfig: Any? = null

    fun setGroupChat(groupChat: Boolean) {
        mGroupChat = groupChat
    }

    /** The emotion set the editor's emotion board offers. */
    fun setEmotionConfig(config: Any?) {
        mEmotionConfig = config
    }

    fun setButtonConfigs(configs: List<RichEditButtonConfig>?) {
        // A null list becomes an empty one, which keeps getButtonConfigs from ever returning null.
        mButtonConfigs = configs ?: emptyList()
    }

    fun setAtEnabled(enabled: Boolean) {
        mAtEnabled = enabled
    }

    fun setOnAtClickListener(listener: View.OnClickListener?) {
        mOnAtClickListener = listener
    }

    fun setOnSendClickListener(listener: View.OnClickListener?) {
        mOnSendClickListener = listener
    }

    fun setVoiceTouchListener(listener: View.OnTouchListener?) {
        mVoiceTouchListener = listener
    }

    fun setAddAppViews(views: List<View>?) {
        mAddAppViews = views
    }

    fun setOnButtonSelectedListener(listener: OnRichEditButtonSelectedListener?) {
        mOnButtonSelectedListener = listener
    }
}

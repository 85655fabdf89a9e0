/*
 * Builds one tappable row for a system card component, with a localized title and description and
 * a fixed background. Its views are inflated and looked up during construction, so bind can fill
 * them straight away. On a tap it opens the component's URL in a common web view. The factory
 * builds a row and binds it in one call, and createLayoutParams gives sizing that a parent
 * container can use.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.wukong.im.MessageContent.RobotMarkdownIconContent.SystemCardComponent

import unnamed.DisplayUtils
import unnamed.DrawableIds3
import unnamed.I18nUtils
import unnamed.IdRes5
import unnamed.LayoutRes3

class RobotSysCardActionLinkView(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleRes) {

    /**
     * Set by initViews, which init calls, so this is ready before bind or setI18nText can run.
     */
    private lateinit var titleView: TextView
    private lateinit var descView: TextView

    init {
        initViews()
    }

    /**
     * Gives a width that wraps the content, a fixed height of 56dp, a 10dp top margin and
     * centering across the parent, all converted from dp to pixels for this context.
     */
    fun createLayoutParams(): ViewGroup.MarginLayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DisplayUtils.dp2px(context, 56f)
        )
        params.topMargin = DisplayUtils.dp2px(context, 10f)
        params.gravity = Gravity.CENTER_HORIZONTAL
        return params
    }

    fun initViews() {
        // Inflates into this view, so the title and description views become children of the row
        // itself.
        inflate(context, LayoutRes3.chatting_system_card_custom_link_item, this)
        orientation = HORIZONTAL
        // Keeps the row at least 200dp wide even when both texts are short.
        minimumWidth = DisplayUtils.dp2px(context, 200f)
        // The row tracks its own pressed state and does not copy it from a parent.
        isDuplicateParentStateEnabled = false
        setBackgroundResource(DrawableIds3.bg_chat_item_markdown_ex_system_card_invite)

        titleView = findViewById(IdRes5.id_action_link_title)
        descView = findViewById(IdRes5.id_action_link_description)
    }

    /**
     * Any earlier click listener is replaced, so the row opens the URL of the component that was
     * bound last.
     */
    fun bind(component: SystemCardComponent) {
        setI18nText(titleView, component.textI18n)
        setI18nText(descView, component.descriptionTextI18n)
        setOnClickListener {
            val params = Bundle()
            // The URL is read from the component when the row is tapped and passed under the key
            // "url".
            val url = component.url
            params.putString("url", url)
            LightAppRuntimeReverseInterface.getInterfaceImpl()
                .navToCommonWebView(context, params)
        }
    }

    /**
     * Empty localized text leaves the view unchanged, so it keeps whatever text it already had.
     */
    fun setI18nText(view: TextView, i18n: Map<String, String>) {
        val text = I18nUtils.getLocalizedText(i18n)
        if (!TextUtils.isEmpty(text)) {
            // Emotion codes in the text are parsed into a styled sequence before it is shown.
            val emotionChars = EmotionUtils.parseEmotionText(context, text)
            view.text = emotionChars
        }
    }

    companion object Factory {

        fun create(context: Context, component: SystemCardComponent): RobotSysCardActionLinkView {
            val row = RobotSysCardActionLinkView(context)
            row.bind(component)
            return row
        }
    }
}

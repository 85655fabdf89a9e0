/*
 * Shows a merged-forward message in the chat list and opens its details when tapped. bindViews
 * looks up the title, summary, divider and content views and attaches clickListener. bindViewModel
 * fills the title and summary from ForwardCombineContent, and bindDecorations chooses one of three
 * bubble styles when feature bit 1500 is on. On a tap, clickListener caches the forwarded contents
 * in MsgUtils, then opens either a web view at a redirect URL taken from a message extension or
 * the chat list detail page with extras. Subclasses supply the layout, and bindViews must run
 * first so the view fields are set.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconTextView
import com.alibaba.android.dingtalkim.adapters.AbsUserMsgHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.IntentRewriter
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.im.MessageContent
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.DimenIds
import unnamed.FeatureFlags
import unnamed.GrayConfigUtil
import unnamed.ViewIds
import unnamed.MenuSeedUtil
import unnamed.MessageUtils2
import unnamed.AbSwitches
import unnamed.MessagePair
import unnamed.ForwardChecker
import unnamed.MsgUtils
import unnamed.ResourceUtils
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import java.net.URLEncoder

/**
 * 合并转发消息
 */
abstract class ForwardCombineRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    companion object {

        val ipChange: IpChange? = null
    }

    /**
     * Emoji-capable text that shows summary(); it stays null until bindViews runs or when the
     * layout lacks the id.
     */
    var summaryView: EmojiconTextView? = null

    /**
     * Tap target when feature bit 1500 is on; bindDecorations also sets its width.
     */
    var contentLayout: LinearLayout? = null

    override fun bindViews(view: View) {
        val ipChange = ipChange
        // Each override first asks AndroidInstantRuntime whether ipChange handles this key. If it
        // does, the call is dispatched with this and the arguments, and the normal body is
        // skipped.
        if (AndroidInstantRuntime.support(ipChange, "1743905331")) {
            ipChange!!.`ipc$dispatch`("1743905331", arrayOf<Any>(this, view))
            return
        }
        super.bindViews(view)
        // titleView, dividerView, contentContainer and contentView are inherited fields filled
        // from the inflated item view.
        titleView = view.findViewById<View>(ViewIds.tv_title) as TextView?
        summaryView = view.findViewById<View>(ViewIds.tv_summary) as EmojiconTextView?
        summaryView?.setEmotionEnabled(true)

        dividerView = view.findViewById(ViewIds.view_divider)
        contentLayout = view.findViewById(ViewIds.ll_content)
        contentContainer = view.findViewById(ViewIds.ll_content_container)
        // The tap target depends on the flag: the inner content layout when it is on, the bubble
        // view when it is off.
        if (FeatureFlags.isFeatureBit1500Enabled()) {
            contentLayout?.setOnClickListener(clickListener)
        } else {
            contentView?.setOnClickListener(clickListener)
        }
        // This default background holds unless bindDecorations, with bit 1500 on, replaces it.
        contentView?.setBackgroundResource(BubbleDrawables.defaultBackgroundRes())

        // With V8 bubbles the divider is hidden and only the summary's top padding is dropped; the
        // other three sides keep their values.
        if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            dividerView?.visibility = View.GONE
            summaryView?.apply {
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1487529291")) {
            ipChange!!.`ipc$dispatch`("-1487529291", arrayOf<Any>(this, viewModel))
            return
        }
        super.bindViewModel(viewModel)

        val message = viewModel.message
        // Any other content type clears both texts, so the views never keep text from an earlier
        // bind.
        if (message.messageContent() is MessageContent.ForwardCombineContent) {

            val forwardCombineContent = message.messageContent() as MessageContent.ForwardCombineContent?
            titleView?.text = forwardCombineContent!!.title()
            summaryView?.text = forwardCombineContent!!.summary()
        } else {
            titleView?.text = ""
            summaryView?.text = ""
        }
    }

    override fun bindDecorations() {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-909646149")) {
            ipChange!!.`ipc$dispatch`("-909646149", arrayOf<Any>(this))
            return
        }
        super.bindDecorations()
        // With the flag off, only the parent's decorations and the background from bindViews
        // apply.
        if (!FeatureFlags.isFeatureBit1500Enabled()) {
            return
        }
        // If either view is missing, nothing beyond the parent's decorations is applied.
        val bubbleView = contentView ?: return
        val contentLayout = contentLayout ?: return
        // Three layouts follow. A bubble with a tail gets a card bubble, padding moved to the
        // container (sides and top, bottom 0) and width equal to the max width minus two margins;
        // for example, a 260px max width with a 10px margin gives 240. A visible bubble without a
        // tail gets a plain bubble with padding on the bubble itself and the same width. Otherwise
        // there is no background or padding, and the full max width is used.
        if (hasBubbleTail()) {
            val bubbleParams = BubbleParams().apply {
                // headColor takes messageSequence as it is, and the round-bubble switch comes from
                // ChatBubbleUtils.isUnsupported for this holder.
                roundBubbleEnabled = ChatBubbleUtils.isUnsupported(this@ForwardCombineRVViewHolder)
                headColor = messageSequence
                isCard = true
            }
            bubbleView.setPadding(0, 0, 0, 0)
            val drawable = BubbleDrawables.createCardBubble(activity, isSelectableMode, false, bubbleParams)
            ViewCompat.setBackground(bubbleView, drawable)
            contentContainer?.apply {
                val paddingSize = UiDimens.contentPadding
                setPadding(paddingSize, paddingSize, paddingSize, 0)
            }
            val mWidth = ResourceUtils.getDimensionPixelSize(activity, DimenIds.chat_item_max_width) - AbsUserMsgHolder.CONTENT_MARGIN * 2
            // Only the width is edited here, in place and without reassigning, and height is left
            // unchanged; the other branches also force WRAP_CONTENT height and reassign the
            // params.
            contentLayout.layoutParams?.apply {
                width = mWidth
            }

        } else if (decorationHelper.isBubbleVisible()) {
            val padding = UiDimens.contentPadding
            bubbleView.setPadding(padding, padding, padding, 0)
            contentContainer?.apply {
                setPadding(0, 0, 0, 0)
            }
            val drawable = BubbleDrawables.createBubble(activity, isSelectableMode)
            ViewCompat.setBackground(bubbleView, drawable)
            // also mutates the existing params, then let passes them back through the layoutParams
            // setter.
            contentLayout.layoutParams.also {
                it.width = ResourceUtils.getDimensionPixelSize(activity, DimenIds.chat_item_max_width) - AbsUserMsgHolder.CONTENT_MARGIN * 2
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }.let {
                contentLayout.layoutParams = it
            }
        } else {
            bubbleView.setPadding(0, 0, 0, 0)
            contentContainer?.apply {
                setPadding(0, 0, 0, 0)
            }
            ViewCompat.setBackground(bubbleView, null)
            contentLayout.layoutParams.also {
                // Without a bubble, the two content margins are not subtracted.
                it.width = ResourceUtils.getDimensionPixelSize(activity, DimenIds.chat_item_max_width)
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }.let {
                contentLayout.layoutParams = it
            }
        }
    }

    /**
     * Cards are on unless AbSwitches reports them disabled; this matches the v3/v4 layout choice
     * in ForwardCombineToRVViewHolder.
     */
    override fun isCardEnabled(): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1404057366")) {
            return ipChange!!.`ipc$dispatch`("1404057366", arrayOf<Any>(this)) as Boolean
        }
        return !AbSwitches.isCardDisabled()
    }

    val clickListener = View.OnClickListener {

        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1071509865")) {
            ipChange!!.`ipc$dispatch`("-1071509865", arrayOf<Any?>(this, it))
            return@OnClickListener
        }
        // A missing message or any non-forward content makes the tap do nothing.
        val messagePair = message ?: return@OnClickListener
        if (messagePair.messageContent() !is MessageContent.ForwardCombineContent) {
            return@OnClickListener
        }

        val forwardCombineContent = messagePair.messageContent() as MessageContent.ForwardCombineContent?

        val title = forwardCombineContent?.title()
        // putContents stores the forwarded contents and returns a key, which the detail page
        // receives as intent_key_time_stamp.
        val timeStamp = MsgUtils.getInstance().putContents(forwardCombineContent!!.contents())

        // The web redirect is used only when the class-group flag is on and the message carries a
        // non-empty combineForwardDetailRedirectUrl extension.
        if (FeatureFlags.isClassGroupCombinedMsgEnabled()
            && !TextUtils.isEmpty(messagePair.extension("combineForwardDetailRedirectUrl"))
        ) {
            var url = messagePair.extension("combineForwardDetailRedirectUrl")
            try {
                // Placeholders: {{cid}} is the raw conversation id, {{cid_enc}} is it URL-encoded
                // once, {{cid_enc2}} is it encoded twice, and {{mid}} is the message id. For
                // example, id "1:2" gives "1%3A2" and "1%253A2". If an exception occurs, it is
                // printed and url keeps the replacements made before it.
                url = Regex("\\{\\{cid\\}\\}").replace(url, messagePair.conversationId())
                val encode: String = URLEncoder.encode(messagePair.conversationId(), "UTF-8")
                url = Regex("\\{\\{cid_enc\\}\\}").replace(url, encode)
                url = Regex("\\{\\{cid_enc2\\}\\}").replace(url, URLEncoder.encode(encode, "UTF-8"))
                url = Regex("\\{\\{mid\\}\\}").replace(url, messagePair.messageId().toString())

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The web view reads the target from the "url" key.
            val bundle = Bundle()
            bundle.putString("url", url)
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle)
            return@OnClickListener
        }
        val navigator =
            Doraemon.getArtifact("NAVIGATOR")!! as Navigator

        // Other taps go to the chat list detail page, and the navigator lets the rewriter below
        // fill the intent.
        navigator.from(activity).to(
            "https://qr.dingtalk.com/conversation/chat_list_detail.html",
            object : IntentRewriter {
                override fun onIntentRewrite(intent: Intent): Intent {
                    val ipChange = ipChange
                    if (AndroidInstantRuntime.support(ipChange, "543351153")) {
                        return ipChange!!.`ipc$dispatch`(
                            "543351153", arrayOf<Any>(
                                this,
                                intent
                            )
                        ) as Intent
                    }

                    // The same message is passed as both parts of the pair. Its cache key travels
                    // as intent_key_chat_list_message_model_time_stamp.
                    val messageModel = MessagePair(messagePair, messagePair)
                    val cacheKey = MsgUtils.getInstance().putMessageModel(messageModel)
                    // The message chain holds only this message's id.
                    val messageChain = ArrayList<String>()
                    messageChain.add(messagePair.messageId().toString())
                    intent.putExtra("chat_list_detail_ai", FeatureFlags.isChatListDetailAiEnabled())
                    intent.putExtra("title", title)
                    intent.putExtra("intent_key_time_stamp", timeStamp)
                    intent.putExtra("intent_key_chat_list_message_model_time_stamp", cacheKey)
                    MessageUtils2.putConversation(intent, messagePair.conversation())
                    // Forwarding is allowed according to ForwardChecker, while moving to a task is
                    // always off.
                    intent.putExtra("intent_key_chat_list_can_forward", ForwardChecker.canForward(messagePair))
                    intent.putExtra("intent_key_chat_list_can_to_task", false)
                    intent.putExtra("intent_key_message_chain", messageChain)
                    MenuSeedUtil.setIntentMenuSeed(intent, this@ForwardCombineRVViewHolder.activity, messagePair.conversation())
                    // The screenshot extra is added only when the conversation forbids
                    // screenshots; otherwise it is absent.
                    if (ChatSafeFeatureManager.forbiddenChatWindowScreenshot(messagePair.conversation())) {
                        intent.putExtra("k_forbiden_screen_shot", true)
                    }
                    return intent
                }
            })
        return@OnClickListener
    }
}

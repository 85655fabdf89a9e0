/*
 * Opens the rich-text editor to write a new conversation thread message or to edit an existing
 * one, then sends what the user wrote. nav2Create builds the editor parameters and fills in text
 * only when the action is an edit. The listener's onSend checks the title length before calling
 * send. send parses at-mentions and builds a SendRichTextParam, then gives it to MessageEditor for
 * edits or to ChatMessageSender for new messages. The toolbar button list is built lazily, once
 * per creator.
 */
package com.alibaba.android.dingtalkim.thread.create

import android.widget.Toast
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.alibaba.android.dingtalkim.chat.input.richedit.OnRichEditListener
import com.alibaba.android.dingtalkim.chat.input.richedit.RichEditActivity
import com.alibaba.android.dingtalkim.chat.input.richedit.RichEditParam
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.MessageContent
import java.io.Serializable
import unnamed.ChatTypeUtils
import unnamed.ConversationExtras
import unnamed.ConversationUtils2
import unnamed.ConvThreadParam
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.MessageEditor
import unnamed.ResourceUtils
import unnamed.RichTextExtraBuilder
import unnamed.RichTextPayloads
import unnamed.StringRes6
import unnamed.TextUtilsHelper

class ConvThreadCreator(val activity: DingtalkBaseActivity, val conversation: Conversation) :
        Serializable {

    companion object {
        const val TAG = "ConvThreadCreator"
    }
    /**
     * Built on the first nav2Create call, and that same list instance is handed to every later
     * RichEditParam.
     */
    private val mButtonConfigs by lazy {
        getToolbarButtons()
    }

    interface ConvThreadCreateCallback {
        fun onSent()
    }

    /**
     * Returns null when the action is not an edit, so the editor starts empty. For edits it
     * assumes a message is present and holds rich-text content; otherwise the !! or the cast
     * throws.
     */
    private fun getRichText(convParam: ConvThreadParam?): String? {
        if (isEditMsg(convParam)) {
            val msg = convParam!!.getMessage()
            val content = msg!!.messageContent() as MessageContent.RichTextMessageContent
            if (FeatureFlags.isSharedFlagEnabled()) {
                // Prefer the rich text stored for the message, else the content payload
                val richText = ConversationUtils2.getRichText(msg)
                return if (richText.isNullOrEmpty()) {
                    content.payloadV2
                } else richText
            }
            // With the flag off, the stored rich text is never looked up.
            return content.payloadV2
        }
        return null
    }

    /**
     * Returns a fresh list each call, holding the four button types emotion, at, image and
     * literal.
     */
    private fun getToolbarButtons(): MutableList<RichEditButtonConfig> {
        val buttonLit = mutableListOf<RichEditButtonConfig>()
        buttonLit.add(RichEditButtonConfig(RichEditButtonTypeEnum.EMOTION))
        buttonLit.add(RichEditButtonConfig(RichEditButtonTypeEnum.AT))
        buttonLit.add(RichEditButtonConfig(RichEditButtonTypeEnum.IMAGE))
        buttonLit.add(RichEditButtonConfig(RichEditButtonTypeEnum.LITERAL))
        return buttonLit
    }

    private fun send(convParam: ConvThreadParam?, editResult: ConversationExtras) {
        val desc = editResult.title
        // At-user ids are parsed from the title using nameMap, and at-role ids using aliasMap;
        // both maps are filled in place.
        val atUidMap = HashMap<Long, String>()
        ChatTypeUtils.parseAtUids(desc, editResult.nameMap, atUidMap)
        val atRoleMap = HashMap<Long, String>()
        TextUtilsHelper.parseAtRoles(desc, editResult.aliasMap, atRoleMap)
        val richTextModel: RichTextModel? =
                editResult.target?.toRichTextModel(convParam?.isRichFormat() ?: true)
        val richDesc: String? = editResult.target?.getDesc()
        val payloadV2: String = richTextModel.toString()
        val smParam = SendRichTextParam()
        smParam.mDesc = richDesc
        smParam.mPayload = RichTextPayloads.createPayload(activity)
        smParam.mPayloadV2 = payloadV2
        smParam.mAtUidMap = atUidMap
        smParam.mAtRoleMap = atRoleMap
        smParam.mExtra = RichTextExtraBuilder.build(richDesc, false, null)
        smParam.mAction = convParam?.getAction()
        // Falls back to 0 when there is no param or message, as with new messages.
        smParam.mMid = convParam?.getMessage()?.messageId() ?: 0
        // The edit path needs the original message; if it is missing, the error is only logged and
        // nothing is sent.
        if (isEditMsg(convParam)) {
            val msg = convParam?.getMessage()
            if (msg != null) {
                val editor = MessageEditor(msg)
                editor.sendRichText(smParam)
            } else {
                Logger.e(TAG, "edit message null")
            }
        } else {
            val sender = ChatMessageSender(conversation)
            sender.sendRichText(smParam)
        }
    }

    fun nav2Create(convParam: ConvThreadParam?, callback: ConvThreadCreateCallback) {
        val richParam = RichEditParam().apply {
            title = ResourceUtils.getString(activity, StringRes6.dt_im_conv_thread_create_title)
            richText = getRichText(convParam)
            richEditButtonConfigs = mButtonConfigs
        }
        RichEditActivity.start(activity, conversation.conversationId(), richParam,
            object : OnRichEditListener {
                override fun onSend(result: ConversationExtras): Boolean {
                    // A null title counts as length 0; any title longer than the limit shows a
                    // toast and returns false without sending or calling the callback.
                    return if ((result.title?.length ?: 0) > ChatTypeUtils.getRichTextMaxLength()) {
                        DtToastTool.show(ResourceUtils.getString(activity, StringRes6.dt_im_richtext_max_char_count_tips), Toast.LENGTH_SHORT)
                        false
                    } else {
                        send(convParam, result)
                        // Runs as soon as send returns and does not wait for any result from the
                        // sender.
                        callback.onSent()
                        true
                    }
                }

                // Cancelling sends nothing and does not call the callback.
                override fun onCancel(result: ConversationExtras) {

                }
            })
    }

    /**
     * Edit mode depends only on the action matching EDIT_MSG; a null param is never an edit.
     */
    private fun isEditMsg(convParam: ConvThreadParam?): Boolean {
        return convParam?.getAction() == RichTextActionType.EDIT_MSG.action
    }
}

/*
 * Copies and pastes text in a chat's rich input panel, carrying at-mention data and rich
 * formatting across the clipboard. init installs a custom paste action on the panel and, unless
 * the host handles context menus itself, a menu listener that tries the host first, then copy or
 * cut, then paste2RichInput. A paste takes a clipboard image first, then rich clipboard info from
 * the copy helper, then plain text rendered as display spans with mentions looked up in the
 * per-conversation cache. Each successful text paste passes mention maps to the host through
 * appendAtInfo.
 */
package com.alibaba.android.dingtalkim.chat.input.paste

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AppContextHolder2
import unnamed.AtInfo
import unnamed.AtInfoCache
import unnamed.ChatTarget
import unnamed.ClipboardImageUtils
import unnamed.ClipboardUtils
import unnamed.DisplaySpanUtils
import unnamed.DraftTextHolder
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.StringRes6
import unnamed.TextHolder

class RichInputPasteHelper(val host: IRichInputPasteHost) : IRichInputPasteHelper {
    private var activity: Activity? = host.activity()
    private val richInputPanel: BaseRichInputPanel = host.richInputPanel
    /**
     * Created on first use; a helper supplied by the host wins over a new one built from the
     * activity.
     */
    private val richTextCopyHelperLazy: Lazy<RichTextCopyHelper> = lazy {
        host.richTextCopyHelper ?: RichTextCopyHelper(host.activity())
    }

    /**
     * When true, paste2RichInput returns false right after the image check, so rich and plain
     * clipboard text are left to the caller.
     */
    private var richPasteDisabled = FeatureFlags.isCombinedFeatureEnabled()

    /**
     * Selects between applying mentions to the rich model through AtInfo and handing the draft
     * maps to the host unchanged.
     */
    private val useRichAtInfo = FeatureFlags.isAtNickCopyPasteEnabled()

    /**
     * 是否是粘贴处理
     */
    var isPasting: Boolean = false

    /**
     * Installed on the panel in init. getClipboardInfo keeps the holder it reads, so the later
     * onBeforePasteAsRichText and reprocessRichTextModel calls of the same paste work on that same
     * clipboard data; until the first read the holder is null and onBeforePasteAsRichText adds no
     * mentions.
     */
    private val customPasteAction = object : ICustomPasteAction {
        private var draftTextHolder: DraftTextHolder? = null

        override fun onBeforePasteAsRichText() {
            super.onBeforePasteAsRichText()
            draftTextHolder?.let {
                host.appendAtInfo(it.draftTexts, it.richDraftTexts)
            }
        }

        override fun reprocessRichTextModel(richTextModel: RichTextModel?): RichTextModel? {
            if (!useRichAtInfo) {
                return richTextModel
            }
            val info = AtInfo().apply {
                putAtUidMap(draftTextHolder?.draftTexts)
            }
            return RichTextModel.applyAtInfo(richTextModel, info)
        }

        override fun getClipboardInfo(): TextHolder? {
            draftTextHolder = copyHelper.getClipboardInfo(conversationId)
            return draftTextHolder
        }
    }

    private val conversationId: String?
        get() = host.conversation()?.conversationId()


    private val copyHelper: RichTextCopyHelper
        get() = richTextCopyHelperLazy.value


    /**
     * Copies or cuts the current selection. A selection with rich content goes through the copy
     * helper; plain text goes to the system clipboard, with the mention maps cached under the
     * conversation id so handlePasteText can restore them later. Any other menu item returns
     * false, which lets the listener go on to paste.
     */
    override fun copyRichText(menu: OnTextContextMenuClickListener.Menu): Boolean {
        val start = richInputPanel.selectionStart
        val end = richInputPanel.selectionEnd
        val spannableString = SpannableStringBuilder(richInputPanel.subSequence(start, end))
        val richText: ChatTarget = richInputPanel.toRichText(spannableString)
        if (!richText.isPlainText()) {
            if (menu == OnTextContextMenuClickListener.Menu.COPY || menu == OnTextContextMenuClickListener.Menu.CUT) {
                copyHelper.copyRichText(richText)
                if (menu == OnTextContextMenuClickListener.Menu.CUT) {
                    // Runs after the copy, so the clipboard already holds the text being removed.
                    richInputPanel.delete(start, end)
                }
                return true
            }
            return false
        }
        if (menu == OnTextContextMenuClickListener.Menu.COPY || menu == OnTextContextMenuClickListener.Menu.CUT) {
            AtInfoCache.saveAtInfo(conversationId, spannableString, host.atUidMap, host.atRoleMap)
            ClipboardUtils.copyText(activity, spannableString, AppContextHolder2.getInstance().getContext().getString(StringRes6.chat_copy_is_success))
            if (menu == OnTextContextMenuClickListener.Menu.CUT) {
                richInputPanel.delete(start, end)
            }
            return true
        }
        return false
    }

    override fun copyRichText(message: Message, content: MessageContent.RichTextMessageContent): Boolean {
        return copyHelper.copyRichText(message, content)
    }

    override fun copyRichText(rtText: ChatTarget) {
        copyHelper.copyRichText(rtText)
    }


    private fun toDisplaySpannable(
        content: String,
        atUidMap: Map<Long, String>,
        atRoleIdMap: Map<Long, String>
    ): SpannableString {
        return DisplaySpanUtils.transToDisplaySpan(
            activity,
            host.conversation(),
            content,
            atUidMap,
            atRoleIdMap,
            richInputPanel.inputEmotionDp
        )
    }

    /**
     * Replaces the range start..end with the pasted text rendered as display spans, using the
     * mention maps cached for this conversation. Returns false when there is no conversation id or
     * when rendering or replacing throws; the host gets the maps only when the replace succeeded.
     */
    fun handlePasteText(start: Int, end: Int, insertText: String): Boolean {
        val conversationId = conversationId
        if (conversationId.isNullOrEmpty()) return false

        val atUidMap = AtInfoCache.getAtUidMap(conversationId)
        val atRoleMap = AtInfoCache.getAtRoleMap(conversationId)
        var handled = true
        try {
            val text: SpannableString = toDisplaySpannable(insertText, atUidMap, atRoleMap)
            richInputPanel.replace(start, end, text)
        } catch (e: Throwable) {
            Logger.e("RichInputPasteHelper", "handlePasteTextToSpannable e=" + e.message)
            handled = false
        }
        if (handled) {
            host.appendAtInfo(atUidMap, atRoleMap)
        }
        return handled
    }

    override fun init() {
        this.bindContextMenuListener()
        richInputPanel.customPasteAction = customPasteAction
    }

    private fun bindContextMenuListener() {
        if (host.useCustomTextContextClickListener()) {
            return
        }
        // Order matters: the host may consume any item, then copy or cut is tried, and only a
        // PASTE item reaches paste2RichInput; other items return false.
        richInputPanel.onTextContextMenuClickListener =
            OnTextContextMenuClickListener { item: OnTextContextMenuClickListener.Menu ->
                val isPaste = item === OnTextContextMenuClickListener.Menu.PASTE
                // Set for every menu click; the paste path clears it through onPrePaste, which
                // runs only just before an image or rich-text insert.
                isPasting = isPaste
                if (host.onClick(item)) {
                    return@OnTextContextMenuClickListener true
                }
                if (copyRichText(item)) {
                    return@OnTextContextMenuClickListener true
                }
                isPaste && paste2RichInput {
                    isPasting = false
                }
            }
    }

    /**
     * Returns true once something was inserted. The onPrePaste callback runs only on the image and
     * rich-text paths, never on the plain-text path.
     */
    override fun paste2RichInput(onPrePaste: Runnable?): Boolean {
        val clipboardImagePath = ClipboardImageUtils.getImagePath(this.activity)
        if (!clipboardImagePath.isNullOrEmpty()) {
            onPrePaste?.run()
            richInputPanel.pasteImage(clipboardImagePath)
            return true
        }
        if (richPasteDisabled) return false

        // A non-null holder whose rich text is empty ends the paste with false; the plain-text
        // fallback below is reached only when the holder is null.
        val holder = copyHelper.getClipboardInfo(conversationId)
        if (holder != null) {
            val richText = holder.richText
            val type = holder.type
            if (!richText.isNullOrEmpty()) {
                onPrePaste?.run()
                var richTextModel = RichTextModel.parse(richText, type)
                val draftTexts = holder.draftTexts
                if (useRichAtInfo) {
                    val info = AtInfo().apply {
                        putAtUidMap(draftTexts)
                    }
                    // Mentions from the draft maps are applied to the model and then read back
                    // out, so the host receives the maps as they ended up inside the model.
                    richTextModel = RichTextModel.applyAtInfo(richTextModel, info)
                    val info2: AtInfo? = RichTextModel.extractAtInfo(richTextModel)
                    host.appendAtInfo(info2?.atUidMap(), info2?.atRoleMap())
                } else {
                    host.appendAtInfo(draftTexts, holder.richDraftTexts)
                }
                // Inserts at the panel's current selection.
                richInputPanel.insertRichText(richTextModel, richInputPanel.selection)
                return true
            }
            // Clipboard info without rich text is not pasted as plain text here
            return false
        }

        // Plain clipboard text is inserted over the selection; with nothing selected, start equals
        // end and the text is simply inserted at the cursor.
        val clipboardText = ClipboardUtils.getText(this.activity)
        if (!clipboardText.isNullOrEmpty()) {
            return handlePasteText(
                richInputPanel.selectionStart,
                richInputPanel.selectionEnd,
                clipboardText.toString()
            )
        }
        return false
    }
}

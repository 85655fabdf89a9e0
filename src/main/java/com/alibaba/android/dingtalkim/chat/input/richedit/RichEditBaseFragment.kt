/*
 * Hosts a full-screen rich text editor for one conversation, wiring the RichInputFullPanel found
 * in the view to a toolbar, at-mention tracking, draft storage and paste handling. onViewCreated
 * must run before anything else, because it assigns the panel that the lazy helpers read and then
 * fills the editor with either the passed rich text or the conversation draft. Sending builds a
 * ConversationExtras from the panel and the at-maps and hands it to a listener looked up by id.
 * onDestroy saves the draft when no initial text was given, reports a cancel unless a send
 * succeeded, and unregisters the listener and the watcher.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputAtPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputFullPanel
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.chat.input.IAtTextHost
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHost
import com.alibaba.android.dingtalkim.chat.input.paste.RichInputPasteHelper
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper
import com.alibaba.wukong.im.Conversation
import java.lang.ref.WeakReference
import unnamed.ActivityUtils
import unnamed.ChatNavigator
import unnamed.ChatTypeUtils
import unnamed.ConversationExtras
import unnamed.LinkParser
import unnamed.LinkSpec
import unnamed.Logger
import unnamed.R
import unnamed.RichEditImageViewer
import unnamed.RichEditListenerRegistry
import unnamed.RichEditToolbarParam
import unnamed.RichInputDraftContext
import unnamed.RichInputDraftHelper

/**
 * Both constructor values may be null; param supplies the initial rich text, the toolbar button
 * configs and the listener id.
 */
abstract class RichEditBaseFragment(val conversation: Conversation?, private val param: RichEditParam?) : DingtalkBaseFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier, through editResult or any lazy helper, throws
     * because it is lateinit.
     */
    private lateinit var mFullPanel: RichInputFullPanel

    /**
     * Set once the edit has been sent, so that onDestroy does not report a cancel.
     */
    private var sent = false

    /**
     * Builds a new object on every read, pairing the rich text and the plain text with the uid and
     * role maps the at watcher currently holds. It is read both when sending and when reporting a
     * cancel.
     */
    val editResult: ConversationExtras
        get() {
            val extras = ConversationExtras()
            extras.target = mFullPanel.richText
            extras.title = mFullPanel.text.toString()
            extras.nameMap = atTextWatcher.getAtUidMap()
            extras.aliasMap = atTextWatcher.getAtRoleMap()
            return extras
        }

    /**
     * Both the host and the listener hold the fragment weakly, so the watcher does not keep the
     * fragment alive. It must not be created before mFullPanel is assigned, since the panel is
     * passed in here.
     */
    private val atTextWatcher by lazy {
        return@lazy RichInputAtTextWatcher(AtTextHost(this), mFullPanel, AtTextListener(this))
    }
    /**
     * Built on first use in onViewCreated, so an overriding buttonConfigs is read once at that
     * point.
     */
    private val toolbarParam: RichEditToolbarParam by lazy {
        val toolbar = RichEditToolbarParam()
        toolbar.setButtonConfigs(buttonConfigs)
        toolbar.setEmotionHandler(object : EmotionHandler {
            override fun getEmotionDrawable(emotionId: String?): Drawable? {
                return DefaultEmotionHelper.getInstance().getEmotionDrawable(emotionId)
            }

            override fun handleEmotions(context: Context?, charSequence: CharSequence?, emotionSizeDp: Float, isCenter: Boolean): SpannableString {
                // A non-positive size falls back to 24, so 0 becomes 24 while 18 stays 18.
                return IMInterface.getInterfaceImpl()
                        .handleEmotions(context, charSequence, if (emotionSizeDp > 0) emotionSizeDp else 24f, isCenter, false)
            }

        })
        toolbar.setGroupChat(ChatTypeUtils.isGroupChat(conversation))
        toolbar.setOnAtClickListener(View.OnClickListener {
            // The at picker opens only when the host activity is a DingtalkBaseActivity; otherwise
            // the click does nothing. The current at selection is passed along.
            if (activity is DingtalkBaseActivity) {
                ChatNavigator.openAtPicker(activity as DingtalkBaseActivity, conversation, atTextWatcher.getAtSelection())
            }
        })
        toolbar.setOnSendClickListener(View.OnClickListener { send() })
        toolbar.setEmotionConfig(EmotionUtils.getEmotionConfig())
        toolbar
    }

    private val draftHelper by lazy {
        // Needs a DingtalkBaseActivity host and a non-null conversation on first use. That first
        // use comes in onViewCreated or onDestroy, and only when isRichTextEmpty is true.
        RichInputDraftHelper(RichInputDraftContext(activity as DingtalkBaseActivity, conversation!!, mFullPanel, atTextWatcher))
    }

    private val pasteHelper by lazy {
        // Lets the paste logic reach the panel and read or extend the same at-maps that editResult
        // reports.
        RichInputPasteHelper(object : IRichInputPasteHost {
            override fun activity(): DingtalkBaseActivity {
                return this@RichEditBaseFragment.activity as DingtalkBaseActivity
            }

            override fun appendAtInfo(addAtUidMap: Map<Long, String?>?, addAtRoleMap: Map<Long, String?>?) {
                atTextWatcher.appendAtInfo(addAtUidMap, addAtRoleMap)
            }

            override fun conversation(): Conversation? {
                return this@RichEditBaseFragment.conversation
            }

            override fun getAtRoleMap(): Map<Long, String?> {
                return atTextWatcher.getAtRoleMap()
            }

            override fun getAtUidMap(): Map<Long, String?> {
                return atTextWatcher.getAtUidMap()
            }

            override fun getRichInputPanel(): BaseRichInputPanel {
                return mFullPanel
            }

        })
    }

    val listener: OnRichEditListener?
        get() = RichEditListenerRegistry.getListener(param?.listenerId())

    open val buttonConfigs: List<RichEditButtonConfig>?
        get() = param?.richEditButtonConfigs

    // The conversation draft is only used when no initial rich text was passed in.
    private val isRichTextEmpty: Boolean
        get() {
            // A null param, a null text and an empty text all count as empty.
            val text = param?.richText
            return text == null || text.isEmpty()
        }

    private fun clearInput() {
        mFullPanel.clearInputText()
    }

    fun hideKeyboard() {
        ActivityUtils.hideSoftInput(activity, mFullPanel)
    }

    open fun send() {
        val result = editResult
        // A null listener makes the comparison false, the same as a listener returning false. In
        // that case the editor stays open and sent stays false, so a later destroy still reports a
        // cancel.
        if (listener?.onSend(result) == true) {
            clearInput()
            // Set before finish so that the onDestroy which follows skips onCancel.
            sent = true
            activity?.finish()
        } else {
            Logger.e("RichEditBaseFragment", "listener: onSend() return false or not implement")
        }
    }

    fun onFinish() {
        hideKeyboard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFullPanel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
        // The draft is stored before the cancel is reported and before the watcher is removed, so
        // editResult still carries the at-maps.
        if (isRichTextEmpty) {
            draftHelper.storeConversationDraftText()
        }
        if (!sent) {
            listener?.onCancel(editResult)
        }
        RichEditListenerRegistry.removeListener(param?.listenerId())
        mFullPanel.removeTextWatcher(atTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, because the toolbar, the watcher and the draft helper all depend
        // on the panel.
        mFullPanel = view.findViewById(R.id.rich_input_full_panel)
        mFullPanel.setToolbar(toolbarParam)
        mFullPanel.setToolbarMode(RichEditToolbarMode.SEND)
        mFullPanel.setTextToLinkConverter(object : ITextToLinkConverter {
            override fun convertTextToLink(text: String?): MutableList<LinkSpec>? {
                val parser = LinkParser
                return parser.parseLinks(text, false)
            }
        })
        mFullPanel.setOnRichEditImageClickListener { curImageUrl ->
            RichEditImageViewer.open(activity, curImageUrl)
        }

        // The watcher is registered before the text is filled in below.
        mFullPanel.addTextWatcher(atTextWatcher)

        if (isRichTextEmpty) {
            // The passed rich text takes priority, and the stored draft is recovered only when
            // none was given.
            draftHelper.recoverConversationDraftText(true)
        } else {
            mFullPanel.setRichText(param?.richText)
        }
        mFullPanel.show()
        mFullPanel.showEditTextKeyboard(300)
        pasteHelper.init()
    }

    companion object

    /**
     * Uses a weak reference, so the at watcher does not retain the fragment.
     */
    private class AtTextHost internal constructor(fragment: RichEditBaseFragment) : IAtTextHost {
        val weakFragment: WeakReference<RichEditBaseFragment> = WeakReference(fragment)
        override fun activity(): DingtalkBaseActivity {
            return weakFragment.get()?.activity as DingtalkBaseActivity
        }

        override fun conversation(): Conversation? {
            return weakFragment.get()?.conversation
        }

    }

    private class AtTextListener internal constructor(fragment: RichEditBaseFragment) : RichInputAtTextWatcher.Listener {
        val weakFragment: WeakReference<RichEditBaseFragment?> = WeakReference(fragment)
        /**
         * This callback does nothing here.
         */
        override fun onAppendAtInfo(addAtUidMap: Map<Long, String?>?, addAtRoleMap: Map<Long, String?>?) {
        }

        override fun onHideAtPanel() {
            // The callbacks that follow all do nothing once the fragment has been collected.
            weakFragment.get()?.let { f ->
                f.mFullPanel.hideAtPanel()
            }
        }

        override fun onInsertPlainText(text: String?) {
            weakFragment.get()?.let { f ->
                f.mFullPanel.appendText(text)
            }
        }

        override fun onReplaceText(content: String?) {
            weakFragment.get()?.let { f ->
                f.mFullPanel.replaceText(content)
            }
        }

        override fun onShowAtPanel(keyword: String?, atAll: RichInputAtTextWatcher.AtAllType?, uidToRoleIdMap: Map<Long, String?>?, groupCid: String?) {
            weakFragment.get()?.let { f ->
                f.mFullPanel.showAtPanel(keyword, atAll, uidToRoleIdMap, groupCid, object : RichInputAtPanel.OnAtListener {
                    override fun onAtUid(uid: Long) {
                        f.atTextWatcher.appendAtUid(uid)
                    }

                    override fun onAtRoleId(roleid: String?) {
                        f.atTextWatcher.appendAtRoleId(roleid)
                    }
                })
            }
        }

    }

}

/*
 * A FrameLayout that shows a compact mail reply and compose panel: a rich-text body editor, an
 * editor toolbar, a subject field or reply-mode row, a send button and a list of saved phrases.
 * Construction inflates the layout, binds the child views, attaches the phrase adapter and wires
 * listeners. setViewModel must then be called so the LiveData observers and the presenter exist,
 * and unregisterObservers undoes that. Event handlers are static companion functions that take the
 * view as their first argument and reach its private fields. Actions that need more than the panel
 * hand the current body and subject to the presenter's launchComposeActivity.
 */
package com.alibaba.alimei.mail.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.alimei.cmail.richeditor.RichEditor
import com.alibaba.alimei.cmail.widget.EditorToolBar
import com.alibaba.alimei.cmail.widget.mail.MailWebViewWrapper
import com.alibaba.alimei.mail.model.MailComposeAction
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ActionTracker
import unnamed.ArrayRes
import unnamed.AttachmentOpener
import unnamed.ColorRes
import unnamed.QuickMailComposeViewModel
import unnamed.KeyboardUtils
import unnamed.LayoutIds
import unnamed.MainHandler
import unnamed.QuickMailComposePresenter
import unnamed.ResourceUtils
import unnamed.StringRes
import unnamed.ViewIds
import unnamed.ViewUtils

class QuickMailComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * One static slot read by every method in the class, including the toolbar listener. Each
         * method checks AndroidInstantRuntime.support with it first. When support reports true,
         * the method forwards its arguments through ipc$dispatch and returns, or returns that
         * result, without running its own body.
         */
        private var ipChange: IpChange? = null

        @JvmStatic
        fun onPhraseItemClick(
            composeView: QuickMailComposeView,
            parent: AdapterView<*>?,
            itemView: View,
            position: Int,
            id: Long
        ) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1963018248")) {
                change!!.`ipc$dispatch`("1963018248", arrayOf<Any?>(composeView, parent, itemView, position, id))
                return
            }
            // The header row is not a phrase
            if (itemView == composeView.mPhraseHeadView) {
                // Opens the settings page with the account name from the view model. The context
                // cast requires the panel to live in an Activity.
                AttachmentOpener.openPhraseSetting(
                    composeView.context as Activity,
                    composeView.mViewModel?.accountName!!.value
                )
                return
            }
            // Adapter indices exclude list headers, so the header count is subtracted. With the
            // one header added in bindViews, list position 3 maps to phrase index 2.
            val phrase = composeView.mPhraseAdapter?.getElement(
                position - (composeView.mPhraseListView?.headerViewsCount ?: 0)
            )
            // A null or empty phrase clears the editor instead of passing null to setContent.
            composeView.mRichEditor?.setContent(if (TextUtils.isEmpty(phrase)) "" else phrase)
            // Reads the content back and puts the cursor after its last character, so typing
            // continues at the end of the inserted phrase.
            composeView.mRichEditor?.setCursorPosition(composeView.mRichEditor?.getContent()?.length ?: 0)
        }

        @JvmStatic
        fun onPhraseItemLongClick(
            composeView: QuickMailComposeView,
            parent: AdapterView<*>?,
            itemView: View,
            position: Int,
            id: Long
        ): Boolean {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-1119387799")) {
                return change!!.`ipc$dispatch`(
                    "-1119387799",
                    arrayOf<Any?>(composeView, parent, itemView, position, id)
                ) as Boolean
            }
            if (itemView == composeView.mPhraseHeadView) {
                return true
            }
            val builder = DDAppCompatAlertDialog.Builder(composeView.context)
            val phrase = composeView.mPhraseAdapter?.getElement(
                position - (composeView.mPhraseListView?.headerViewsCount ?: 0)
            )
            builder.setTitle(phrase)
            builder.setItems(ArrayRes.alm_cmail_long_click0, DialogInterface.OnClickListener { dialog, which ->
                onPhraseDeleteConfirm(composeView, phrase, builder, dialog, which)
            })
            builder.show()
            return true
        }

        @JvmStatic
        fun onPhraseDeleteConfirm(
            composeView: QuickMailComposeView,
            phrase: String?,
            builder: DDAppCompatAlertDialog.Builder,
            dialog: DialogInterface?,
            which: Int
        ) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-1667529244")) {
                change!!.`ipc$dispatch`("-1667529244", arrayOf<Any?>(composeView, phrase, builder, dialog, which))
                return
            }
            // Item 0 of the long-click menu deletes the phrase
            if (which == 0) {
                ActionTracker.trackPhraseDelete()
                // The safe cast yields null unless the adapter hands back an ArrayList, and in
                // that case nothing is removed or saved. The list is mutated in place.
                val phrases = composeView.mPhraseAdapter?.getElementList() as? ArrayList<String?>
                // ArrayList.remove(Object) drops only the first equal entry, so when a phrase
                // appears twice, one copy stays.
                phrases?.remove(phrase)
                // A snapshot of the remaining phrases is handed to the presenter to persist.
                phrases?.toList()?.let { composeView.mComposePresenter?.savePhrases(it) }
            }
            // Runs for every menu item, not only delete, so any choice closes the dialog.
            builder.dismiss()
        }

        @JvmStatic
        fun onEditorFocusChange(composeView: QuickMailComposeView, focusedView: View?, hasFocus: Boolean) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1570115645")) {
                change!!.`ipc$dispatch`("1570115645", arrayOf<Any?>(composeView, focusedView, hasFocus))
                return
            }
            if (!hasFocus) {
                composeView.mRichEditor?.blurEditor()
            } else {
                composeView.mRichEditor?.focusEditor()
            }
        }

        @JvmStatic
        fun onActionChanged(composeView: QuickMailComposeView, action: MailComposeAction?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-573640083")) {
                change!!.`ipc$dispatch`("-573640083", arrayOf<Any?>(composeView, action))
                return
            }
            when (action) {
                MailComposeAction.ReplyAll -> {
                    composeView.mTvReply?.text = ResourceUtils.getString(StringRes.reply_all_action)
                    composeView.mSendBtn?.text = ResourceUtils.getString(StringRes.reply_all_action)
                }
                MailComposeAction.Reply -> {
                    composeView.mTvReply?.text = ResourceUtils.getString(StringRes.reply_action)
                    composeView.mSendBtn?.text = ResourceUtils.getString(StringRes.reply_action)
                }
                // In new-mail mode only the send button label changes; the reply row is hidden
                // below, so its text is left as it was.
                MailComposeAction.NewMail -> {
                    composeView.mSendBtn?.text = ResourceUtils.getString(StringRes.send_action)
                }
                MailComposeAction.Forward -> {
                    // Forward uses the same request code, -1, as the zoom-out icon, so both reach
                    // the full compose page the same way.
                    composeView.mComposePresenter?.launchComposeActivity(
                        composeView.mRichEditor?.getContent() ?: "",
                        composeView.subjectText,
                        -1,
                        null
                    )
                }
                else -> {
                    composeView.mTvReply?.text = ResourceUtils.getString(StringRes.reply_all_action)
                    composeView.mSendBtn?.text = ResourceUtils.getString(StringRes.reply_all_action)
                }
            }
            when (action) {
                // All reply-style actions, including Forward, show the reply row and hide the
                // subject field. A subject typed earlier stays in the hidden field.
                MailComposeAction.ReplyAll, MailComposeAction.Reply, MailComposeAction.Forward -> {
                    composeView.mReplyLayout?.visibility = View.VISIBLE
                    composeView.mSubjectEditText?.visibility = View.GONE
                }
                MailComposeAction.NewMail -> {
                    composeView.mReplyLayout?.visibility = View.GONE
                    composeView.mSubjectEditText?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
            // The presenter is told after the views are updated, for every action including null.
            composeView.mComposePresenter?.onComposeActionChanged()
        }

        @JvmStatic
        fun onZoomOutClick(composeView: QuickMailComposeView, clickedView: View?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "2121022608")) {
                change!!.`ipc$dispatch`("2121022608", arrayOf<Any?>(composeView, clickedView))
                return
            }
            composeView.mComposePresenter?.launchComposeActivity(
                composeView.mRichEditor?.getContent() ?: "",
                composeView.subjectText,
                -1,
                null
            )
        }

        @JvmStatic
        fun onReplyLayoutClick(composeView: QuickMailComposeView, clickedView: View?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-1065129489")) {
                change!!.`ipc$dispatch`("-1065129489", arrayOf<Any?>(composeView, clickedView))
                return
            }
            composeView.mComposePresenter?.switchReplyAction()
        }

        @JvmStatic
        fun onCloseClick(composeView: QuickMailComposeView, clickedView: View?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "43685710")) {
                change!!.`ipc$dispatch`("43685710", arrayOf<Any?>(composeView, clickedView))
                return
            }
            composeView.mCloseView?.performClick()
        }

        @JvmStatic
        fun onBodyTextChanged(composeView: QuickMailComposeView, s: String?, start: Int, count: Int) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-186729180")) {
                change!!.`ipc$dispatch`("-186729180", arrayOf<Any?>(composeView, s, start, count))
                return
            }
            MainHandler.getHandler().post { updateSendButton(composeView, s) }
        }

        @JvmStatic
        fun updateSendButton(composeView: QuickMailComposeView, body: String?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-643588410")) {
                change!!.`ipc$dispatch`("-643588410", arrayOf<Any?>(composeView, body))
                return
            }
            composeView.mSendBtn?.isEnabled = !TextUtils.isEmpty(body)
        }

        @JvmStatic
        fun onSendClick(composeView: QuickMailComposeView, clickedView: View?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1035963011")) {
                change!!.`ipc$dispatch`("1035963011", arrayOf<Any?>(composeView, clickedView))
                return
            }
            composeView.mComposePresenter?.sendMail(
                composeView.mSubjectEditText?.text.toString(),
                composeView.mRichEditor?.getContent() ?: "",
                null
            )
        }

        @JvmStatic
        fun bindCloseListener(composeView: QuickMailComposeView, listener: OnClickListener?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1049685131")) {
                change!!.`ipc$dispatch`("1049685131", arrayOf<Any?>(composeView, listener))
                return
            }
            composeView.mCloseView?.setOnClickListener(listener)
        }

        @JvmStatic
        fun updatePhrases(composeView: QuickMailComposeView, list: List<String>?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "838758692")) {
                change!!.`ipc$dispatch`("838758692", arrayOf<Any?>(composeView, list))
                return
            }
            composeView.mPhraseAdapter?.setElementList(list)
        }

        @JvmStatic
        fun updateReplyDesc(composeView: QuickMailComposeView, desc: String?) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-1006693391")) {
                change!!.`ipc$dispatch`("-1006693391", arrayOf<Any?>(composeView, desc))
                return
            }
            composeView.mTvReplyDesc?.text = desc
        }
    }

    /**
     * Backdrop around the panel; a tap on it acts as a tap on the close view.
     */
    private var mAnimationView: ViewGroup? = null
    private var mQuickRootView: View? = null
    private var mCloseView: View? = null
    private var mZoomOutIcon: View? = null
    private var mSendBtn: TextView? = null
    private var mSubjectEditText: EditText? = null
    private var mReplyLayout: ViewGroup? = null
    private var mTvReply: TextView? = null
    private var mTvReplyIcon: TextView? = null
    private var mTvReplyDesc: TextView? = null
    private var mRichEditor: RichEditor? = null
    private var mEditorToolBar: EditorToolBar? = null
    private var mPhraseListView: ListView? = null
    /**
     * Inflated on its own rather than found in the layout. The item handlers compare the clicked
     * view against this exact instance to recognise the header.
     */
    private var mPhraseHeadView: View? = null
    /**
     * Created in setViewModel. Until then every presenter call in this class is skipped by the
     * null-safe calls.
     */
    private var mComposePresenter: QuickMailComposePresenter? = null
    private var mPhraseAdapter: QuickReplyPhraseAdapter? = null
    private var mViewModel: QuickMailComposeViewModel? = null
    /**
     * Set by the host through setKeyboardIconClickListener. Without it the toolbar's keyboard
     * switch does nothing.
     */
    private var mKeyboardIconClickListener: OnClickListener? = null

    // Each toolbar action hands the current draft to the full compose page with its own request code
    private val mToolBarItemClickListener = object :
        EditorToolBar.OnEditorToolBarItemClickListener {
        // Records the tap, then hands the current draft to the full compose page with request code
        // 70.
        override fun onAtIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "727490614")) {
                change!!.`ipc$dispatch`("727490614", arrayOf<Any>(this, view))
                return
            }
            ActionTracker.trackAtIconClick()
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "",
                subjectText,
                70,
                null
            )
        }

        override fun onSettingIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1255306207")) {
                change!!.`ipc$dispatch`(
                    "1255306207",
                    arrayOf<Any>(this, view)
                )
                return
            }
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "",
                subjectText,
                71,
                null
            )
        }

        // Reports done(true) at once without inspecting any handwriting; the handwriting icon is
        // hidden in bindViews.
        override fun checkHandWritingBeforeAction(
            onHandWritingAddToAttachmentsCallback:
            HWHandWritingLayout.OnHandWritingAddToAttachmentsCallback
        ) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-2098461079")) {
                change!!.`ipc$dispatch`("-2098461079", arrayOf<Any>(this, onHandWritingAddToAttachmentsCallback))
                return
            }
            onHandWritingAddToAttachmentsCallback.onDone(true)
        }

        // Camera, file, image and space attachments each hand the draft over with their own
        // request code: 28, 30, 27 and 59.
        override fun onAttachCameraIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-2095180929")) {
                change!!.`ipc$dispatch`("-2095180929", arrayOf<Any>(this, view))
                return
            }
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "", subjectText,
                28, null
            )
        }

        override fun onAttachFileIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-593580984")) {
                change!!.`ipc$dispatch`("-593580984", arrayOf<Any>(this, view))
                return
            }
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "", subjectText,
                30, null
            )
        }

        override fun onAttachImgIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1253552241")) {
                change!!.`ipc$dispatch`("1253552241", arrayOf<Any>(this, view))
                return
            }
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "", subjectText,
                27, null
            )
        }

        override fun onAttachSpaceIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1451230414")) {
                change!!.`ipc$dispatch`("1451230414", arrayOf<Any>(this, view))
                return
            }
            mComposePresenter?.launchComposeActivity(
                mRichEditor?.getContent() ?: "", subjectText,
                59, null
            )
        }

        // Handwriting, security and top icons are hidden in bindViews, and their handlers do
        // nothing after the dispatch check.
        override fun onCheckHandWritingIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "1345900580")) {
                change!!.`ipc$dispatch`("1345900580", arrayOf<Any>(this, view))
                return
            }
        }

        // Delegates to the host's listener, which can then call updateKeyboardIcon to swap the
        // glyph.
        override fun onKeyboardSwitchClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "628808487")) {
                change!!.`ipc$dispatch`("628808487", arrayOf<Any>(this, view))
                return
            }
            mKeyboardIconClickListener?.onClick(view)
        }

        override fun onSecurityIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "763533769")) {
                change!!.`ipc$dispatch`("763533769", arrayOf<Any>(this, view))
                return
            }
        }

        override fun onTopIconClick(view: View) {
            val change = ipChange
            if (AndroidInstantRuntime.support(change, "-1298007622")) {
                change!!.`ipc$dispatch`("-1298007622", arrayOf<Any>(this, view))
                return
            }
        }
    }

    init {
        // The order matters. bindViews must fill the fields first, because initPhraseAdapter
        // attaches the adapter to mPhraseListView and bindListeners wires the found views.
        // bindViews also adds the header before the adapter is set.
        val root =
            View.inflate(context, LayoutIds.quick_mail_compose_view, this)
        bindViews(root)
        initPhraseAdapter()
        bindListeners()
    }

    /**
     * Releases the presenter and removes every observer on the five LiveData fields that belong to
     * this owner. The context must still be the same LifecycleOwner used in setViewModel.
     */
    fun unregisterObservers() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-524648434")) {
            change!!.`ipc$dispatch`("-524648434", arrayOf<Any>(this))
            return
        }
        mComposePresenter?.release()
        mViewModel?.action?.removeObservers(context as LifecycleOwner)
        mViewModel?.clickListener?.removeObservers(context as LifecycleOwner)
        mViewModel?.mailId?.removeObservers(context as LifecycleOwner)
        mViewModel?.attachments?.removeObservers(context as LifecycleOwner)
        mViewModel?.subject?.removeObservers(context as LifecycleOwner)
    }

    /**
     * Starts with an empty adapter; phrases arrive later through observePhrases and updatePhrases.
     */
    fun initPhraseAdapter() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "1367773160")) {
            change!!.`ipc$dispatch`("1367773160", arrayOf<Any>(this))
            return
        }
        mPhraseAdapter =
            QuickReplyPhraseAdapter(context)
        mPhraseListView?.adapter = mPhraseAdapter
    }

    /**
     * Styles the inflated header row as an edit icon plus an add label, both in the theme's
     * primary color. It relies on mPhraseHeadView already being inflated, which bindViews does
     * just before calling it.
     */
    fun bindPhraseHeadView() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "1431508621")) {
            change!!.`ipc$dispatch`("1431508621", arrayOf<Any>(this))
            return
        }
        val iconView: TextView = ViewUtils.retrieveView(mPhraseHeadView, ViewIds.icon)
        iconView.setText(StringRes.ding_icons_Edit_L_outlined)
        iconView.visibility = VISIBLE
        iconView.setTextColor(
            ResourceUtils.getColor(context, ColorRes.ui_theme_primary1_color)
        )
        val titleView: TextView = ViewUtils.retrieveView(mPhraseHeadView, ViewIds.title)
        titleView.setText(StringRes.dt_mail_quick_add)
        titleView.setTextColor(
            ResourceUtils.getColor(context, ColorRes.ui_theme_primary1_color)
        )
    }

    /**
     * Connects the editor, toolbar, reply row, send button, backdrop and phrase list to their
     * handlers. It runs once from init, after bindViews.
     */
    fun bindListeners() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-2030981090")) {
            change!!.`ipc$dispatch`("-2030981090", arrayOf<Any>(this))
            return
        }
        initRichEditor()
        mZoomOutIcon?.setOnClickListener(OnClickListener { view ->
            onZoomOutClick(
                this@QuickMailComposeView,
                view
            )
        })
        mEditorToolBar?.setOnEditorToolBarItemClickListener(mToolBarItemClickListener)
        mReplyLayout?.setOnClickListener(OnClickListener { view ->
            onReplyLayoutClick(
                this@QuickMailComposeView,
                view
            )
        })
        bindSendButton()
        mAnimationView?.setOnClickListener { onCloseClick(this, it) }
        mPhraseListView?.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                onPhraseItemClick(
                    this@QuickMailComposeView,
                    adapterView,
                    view,
                    i,
                    l
                )
            }
        mPhraseListView?.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { adapterView, view, i, l ->
                onPhraseItemLongClick(
                    this@QuickMailComposeView,
                    adapterView,
                    view,
                    i,
                    l
                )
            }
    }

    /**
     * Sets the reply placeholder and routes text changes to onBodyTextChanged, which drives the
     * send button's enabled state.
     */
    fun initRichEditor() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-1437738999")) {
            change!!.`ipc$dispatch`("-1437738999", arrayOf<Any>(this))
            return
        }
        mRichEditor?.setPlaceholder(ResourceUtils.getString(StringRes.dt_cmail_input_reply_content))
        mRichEditor?.setOnTextChangeListener(MailWebViewWrapper.OnTextChangeListener { text, start, count ->
            onBodyTextChanged(
                this@QuickMailComposeView,
                text,
                start,
                count
            )
        })
        // Focus is observed on the editor's core view, not on the RichEditor itself, and
        // onEditorFocusChange turns it into focus or blur on the editor.
        mRichEditor?.coreView?.setOnFocusChangeListener { view, b ->
            onEditorFocusChange(
                this@QuickMailComposeView,
                view,
                b
            )
        }
    }

    /**
     * Looks up each child of the inflated root, builds and attaches the phrase header, and sets up
     * the toolbar. Only the keyboard switch is shown among the optional toolbar icons.
     */
    fun bindViews(root: View) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "1591221413")) {
            change!!.`ipc$dispatch`(
                "1591221413",
                arrayOf<Any>(this, root)
            )
            return
        }
        mAnimationView = ViewUtils.retrieveView(root, ViewIds.animation_view)
        mQuickRootView = ViewUtils.retrieveView(root, ViewIds.quick_root_view)
        mCloseView = ViewUtils.retrieveView(root, ViewIds.close)
        mZoomOutIcon = ViewUtils.retrieveView(root, ViewIds.zoomOutIcon)
        mSendBtn = ViewUtils.retrieveView(root, ViewIds.sendBtn)
        mSubjectEditText = ViewUtils.retrieveView(root, ViewIds.subject)
        mReplyLayout = ViewUtils.retrieveView(root, ViewIds.reply_layout)
        mTvReply = ViewUtils.retrieveView(root, ViewIds.tv_reply)
        mTvReplyIcon = ViewUtils.retrieveView(root, ViewIds.tv_reply_icon)
        mTvReplyDesc = ViewUtils.retrieveView(root, ViewIds.tv_reply_desc)
        mRichEditor = ViewUtils.retrieveView(root, ViewIds.rich_editor)
        mEditorToolBar = ViewUtils.retrieveView(root, ViewIds.editor_tool_bar)
        mPhraseListView = ViewUtils.retrieveView(root, ViewIds.expressionListView)
        // Inflated with a null parent, because addHeaderView below attaches it to the list.
        mPhraseHeadView = View.inflate(context, LayoutIds.mail_menu_dialog_list_item, null)
        bindPhraseHeadView()
        mPhraseListView?.addHeaderView(mPhraseHeadView)
        mRichEditor?.setFocusable(true)
        mRichEditor?.setFocusableInTouchMode(true)
        // The toolbar is bound to this panel's editor so its formatting actions apply to the body.
        mEditorToolBar?.setRichEditor(mRichEditor)
        mEditorToolBar?.showSecurityIcon(false)
        mEditorToolBar?.showKeyboardSwitch(true)
        mEditorToolBar?.showTopIcon(false)
        mEditorToolBar?.showHandWritingIcon(false)
        // The phrase list takes the keyboard's height in pixels when that height exceeds 100. For
        // example, 820 gives a list 820 pixels tall, while 0 or 80 keeps the height from the
        // layout file.
        val phraseListViewHeight = KeyboardUtils.getKeyboardHeight()
        if (phraseListViewHeight > 100) {
            mPhraseListView?.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                phraseListViewHeight
            )
            mPhraseListView?.requestLayout()
        }
    }

    /**
     * Action changes drive labels and mode, and subject changes fill the reply description. Both
     * are tied to the host's lifecycle.
     */
    fun observeActions(viewModel: QuickMailComposeViewModel) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-858446434")) {
            change!!.`ipc$dispatch`("-858446434", arrayOf<Any>(this, viewModel))
            return
        }
        viewModel.action?.observe(
            context as LifecycleOwner,
            Observer { action -> onActionChanged(this@QuickMailComposeView, action) })
        viewModel.subject?.observe(
            context as LifecycleOwner,
            Observer { s -> updateReplyDesc(this@QuickMailComposeView, s) })
    }

    /**
     * Stores the view model, registers the observers, then creates and registers the presenter. If
     * the owner is already started, LiveData delivers current values during the observe calls,
     * before mComposePresenter is set. The presenter calls in those first deliveries are then
     * skipped by the null-safe calls.
     */
    fun setViewModel(viewModel: QuickMailComposeViewModel) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "836873156")) {
            change!!.`ipc$dispatch`("836873156", arrayOf<Any>(this, viewModel))
            return
        }
        mViewModel = viewModel
        observeActions(viewModel)
        observeCloseListener(viewModel)
        observePhrases(viewModel)
        mComposePresenter =
            QuickMailComposePresenter(context, viewModel).also { it.register() }
    }

    /**
     * Each emitted listener is installed on the close view, which the backdrop also triggers.
     */
    fun observeCloseListener(viewModel: QuickMailComposeViewModel) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "2139329316")) {
            change!!.`ipc$dispatch`("2139329316", arrayOf<Any>(this, viewModel))
            return
        }
        viewModel.clickListener?.observe(
        context as LifecycleOwner,
        Observer { listener -> bindCloseListener(this@QuickMailComposeView, listener) })
    }

    /**
     * Phrases come from the view model's attachments LiveData and replace the adapter list on each
     * emission.
     */
    fun observePhrases(viewModel: QuickMailComposeViewModel) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-333929967")) {
            change!!.`ipc$dispatch`("-333929967", arrayOf<Any>(this, viewModel))
            return
        }
        viewModel.attachments?.observe(
            context as LifecycleOwner,
            Observer<List<String>> { list -> updatePhrases(this@QuickMailComposeView, list) })
    }

    /**
     * Chooses which icon-font string the toolbar's keyboard switch shows: one glyph when shown is
     * true, the keyboard glyph otherwise.
     */
    fun updateKeyboardIcon(shown: Boolean) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-195430959")) {
            change!!.`ipc$dispatch`("-195430959", arrayOf<Any>(this, shown))
            return
        }
        mEditorToolBar?.setKeyboardIcon(ResourceUtils.getString(if (shown) StringRes.ding_icons_BarrageOn_L_outlined else StringRes.ding_icons_Keyboard_L_outlined))
    }

    fun bindSendButton() {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-813839114")) {
            change!!.`ipc$dispatch`("-813839114", arrayOf<Any>(this))
            return
        }
        mSendBtn?.setOnClickListener(OnClickListener { view ->
            onSendClick(
                this@QuickMailComposeView,
                view
            )
        })
    }

    /**
     * Returns an empty string when the editor is missing or reports null content.
     */
    fun getBody(): String {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "-1236559504")) {
            change!!.`ipc$dispatch`("-1236559504", arrayOf<Any>(this)) as String
        } else mRichEditor?.getContent() ?: ""
    }

    fun getPhraseListView(): ListView? {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "1029143481")) {
            change!!.`ipc$dispatch`("1029143481", arrayOf<Any>(this)) as ListView?
        } else mPhraseListView
    }

    fun getRichEditor(): RichEditor? {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "-994161315")) {
            change!!.`ipc$dispatch`("-994161315", arrayOf<Any>(this)) as RichEditor?
        } else mRichEditor
    }

    /**
     * Reads the subject field, the same value as subjectText.
     */
    fun getSubject(): String {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "-1693048044")) {
            change!!.`ipc$dispatch`("-1693048044", arrayOf<Any>(this)) as String
        } else mSubjectEditText?.text.toString()
    }

    fun getSubjectView(): EditText? {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "-1896986154")) {
            change!!.`ipc$dispatch`("-1896986154", arrayOf<Any>(this)) as EditText?
        } else mSubjectEditText
    }

    fun getViewModel(): QuickMailComposeViewModel? {
        val change = ipChange
        return if (AndroidInstantRuntime.support(change, "-2073928123")) {
            change!!.`ipc$dispatch`("-2073928123", arrayOf<Any>(this)) as QuickMailComposeViewModel?
        } else mViewModel
    }

    /**
     * Private getter used when handing the draft to the full compose page. It has its own dispatch
     * key, separate from getSubject.
     */
    private val subjectText: String
        private get() = if (AndroidInstantRuntime.support(ipChange, "1295869793")) {
            ipChange!!.`ipc$dispatch`(
                "1295869793",
                arrayOf<Any?>(this)
            ) as String
        } else mSubjectEditText?.text.toString()

    /**
     * Replaces the editor content; a null body is passed straight to setContent.
     */
    fun setBody(body: String?) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "28604270")) {
            change!!.`ipc$dispatch`("28604270", arrayOf<Any?>(this, body))
            return
        }
        mRichEditor?.setContent(body)
    }

    /**
     * Stores the host's handler for the toolbar's keyboard switch, replacing any earlier one.
     */
    fun setKeyboardIconClickListener(listener: OnClickListener) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "-1455130127")) {
            change!!.`ipc$dispatch`(
                "-1455130127",
                arrayOf<Any>(this, listener)
            )
            return
        }
        mKeyboardIconClickListener = listener
    }

    /**
     * Fills the subject field, which is visible only in new-mail mode.
     */
    fun setSubject(subject: String?) {
        val change = ipChange
        if (AndroidInstantRuntime.support(change, "1733831906")) {
            change!!.`ipc$dispatch`("1733831906", arrayOf<Any?>(this, subject))
            return
        }
        mSubjectEditText?.setText(subject)
    }
}

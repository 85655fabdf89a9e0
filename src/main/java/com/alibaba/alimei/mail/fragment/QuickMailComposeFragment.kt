/*
 * Hosts a compact compose view for replying to, forwarding or starting a mail. Launch arguments
 * are read and checked in onCreate, the view is found in onViewCreated, and onActivityCreated then
 * builds its view model, loads any saved draft and sets up window insets. The same draft key
 * (first recipient for new mail, referenced mail id otherwise) is used to query, save and delete.
 * On destroy the draft is saved when the view model's operation is NONE and deleted otherwise.
 */
package com.alibaba.alimei.mail.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.alibaba.alimei.db.mailchat.CMailChatDraft
import com.alibaba.alimei.framework.SDKListener
import com.alibaba.alimei.framework.exception.AlimeiSdkException
import com.alibaba.alimei.mail.model.MailComposeAction
import com.alibaba.alimei.mail.model.MailComposeStyle
import com.alibaba.alimei.mail.mvp.UserOperationAction
import com.alibaba.alimei.mail.widget.QuickMailComposeView
import com.alibaba.alimei.sdk.model.AddressModel
import com.alibaba.alimei.utils.QuickReplyHelper
import com.google.android.material.R
import unnamed.ActivityStateUtils
import unnamed.QuickMailComposeViewModel
import unnamed.LayoutIds2
import unnamed.ListUtils3
import unnamed.MailAccountManager
import unnamed.MailLogUtils
import unnamed.ViewIds2
import unnamed.ViewUtils

/**
 * Expects arguments "account_name", "mail_server_id", "type", "mail_content_html", "mail_subject"
 * and "tos"; if validation fails, the host activity is finished in onCreate.
 */
class QuickMailComposeFragment : MailBaseFragment() {
    private var cmailComposeView: QuickMailComposeView? = null

    private var accountName: String? = null
    private var mailServerId: String? = null

    // 1: reply, 2: reply all, 3: forward, 4: new mail
    private var actionType: Int = 1

    private var contentHtml: String? = null
    private var subject: String? = null
    private var recipients: List<AddressModel>? = null
    private var quickReplyHelper: QuickReplyHelper? = null

    override fun getLayoutId(): Int {
        return LayoutIds2.cmail_quick_reply_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!handleIntent()) {
            MailLogUtils.error(TAG, "[onCreate] fail for handleIntent fail")
            activity?.finish()
        }
    }

    /**
     * Missing arguments leave actionType at 1. Account name is always required, the mail id is
     * required for types 1 to 3, and a non-empty recipient list is required for type 4. Returns
     * false on the first failed check.
     */
    fun handleIntent(): Boolean {
        accountName = arguments?.getString("account_name", null)
        mailServerId = arguments?.getString("mail_server_id", null)
        actionType = arguments?.getInt("type", 1) ?: 1
        contentHtml = arguments?.getString("mail_content_html", "")
        subject = arguments?.getString("mail_subject", "")
        recipients = arguments?.getParcelableArrayList("tos")
        if (TextUtils.isEmpty(accountName)) {
            MailLogUtils.error(TAG, "[handleIntent] fail accountName is null")
            return false
        }
        if ((actionType == 1 || actionType == 2 || actionType == 3)
            && TextUtils.isEmpty(mailServerId)) {
            MailLogUtils.error(TAG, "[handleIntent] fail mActionType: $actionType, mReferMailId is empty")
            return false
        }
        if (actionType == 4 && ListUtils3.isEmpty(recipients)) {
            MailLogUtils.error(TAG, "[handleIntent] fail mActionType: $actionType, mTos is empty")
            return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cmailComposeView = ViewUtils.findView(view, ViewIds2.quick_reply_view) as QuickMailComposeView?
    }

    /**
     * initData runs before setupWindowInsets because the insets helper is built around
     * cmailComposeView, which onViewCreated must already have found.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()

        setupWindowInsets()
    }

    /**
     * Builds the view model for a bottom sheet style. An actionType outside 1 to 4, for example 5,
     * maps to Reply.
     */
    fun initData() {
        if (accountName == null) return
        val action = when (actionType) {
            1 -> MailComposeAction.Reply
            2 -> MailComposeAction.ReplyAll
            3 -> MailComposeAction.Forward
            4 -> MailComposeAction.NewMail
            else -> MailComposeAction.Reply
        }
        val params: QuickMailComposeViewModel = QuickMailComposeViewModel.Builder()
                .accountName(accountName!!)
            .action(action)
            .style(MailComposeStyle.BottomSheet)
            .mailId(mailServerId)
            .toAddresses(recipients)
            .clickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    onTouchOutside()
                }
            })
                .build()

        cmailComposeView?.setViewModel(params)

        queryDraft(params)
    }

    /**
     * performClick returns a non-null Boolean, so finish only runs when the activity has no
     * touch_outside view.
     */
    private fun onTouchOutside() {
        val view = activity?.findViewById<View>(ViewIds2.touch_outside)
        view?.performClick()?: activity?.finish()
    }

    /**
     * Reads subject and body from the view, not the view model. For new mail the key is the first
     * recipient's address and the second argument is false; for reply or forward the address is
     * null, the flag is true and the mail id identifies the draft.
     */
    fun saveDraft(viewModel: QuickMailComposeViewModel) {
        val newMail = viewModel.action?.value == MailComposeAction.NewMail
        val subject = cmailComposeView?.getSubject()
        val body = cmailComposeView?.getBody()
        val mailId = viewModel.mailId?.value
        val toAddress = if (newMail) viewModel.toAddresses?.value?.firstOrNull()?.address else null
        MailAccountManager.getMailChatDraftApi(accountName).saveOrUpdateMailChatDraft(
            toAddress,
            !newMail,
            body,
            mailId,
            subject,
            null
        )
    }

    /**
     * Uses the same key rules as saveDraft and queryDraft, so it removes the draft those methods
     * write and read.
     */
    fun deleteDraft(viewModel: QuickMailComposeViewModel) {
        val newMail = viewModel.action?.value == MailComposeAction.NewMail
        val mailId = viewModel.mailId?.value
        val toAddress = if (newMail)  viewModel.toAddresses?.value?.firstOrNull()?.address else null
        MailAccountManager.getMailChatDraftApi(accountName).deleteMailChatDraft(
            toAddress,
            !newMail,
            mailId,
            null
        )
    }

    fun queryDraft(viewModel: QuickMailComposeViewModel) {
        val newMail = viewModel.action?.value == MailComposeAction.NewMail
        val toAddress = if (newMail) viewModel.toAddresses?.value?.firstOrNull()?.address else null

        MailAccountManager.getMailChatDraftApi(accountName).queryMailChatDraft(
            toAddress,
            !newMail,
            viewModel.mailId?.value,
            object : SDKListener<CMailChatDraft> {
                override fun onSuccess(mailChatDraft: CMailChatDraft?) {
                    // The result is delivered asynchronously and may arrive after the activity
                    // started finishing; in that case it is dropped.
                    if (ActivityStateUtils.isFinishing(activity)) {
                        return
                    }
                    cmailComposeView?.apply {
                        // A missing draft gives null body and subject, which are passed to the
                        // view unchanged.
                        setBody(mailChatDraft?.draftBody)
                    }
                    cmailComposeView?.apply {
                        setSubject(mailChatDraft?.mailSubject)
                    }
                }

                override fun onException(exception: AlimeiSdkException?) {
                    MailLogUtils.warn(TAG, "[queryMailChatDraftInfo] exception", exception)
                }
            })
    }

    /**
     * Only a view model whose operation is NONE (or null, which is treated as NONE) keeps its
     * draft; any other operation deletes it.
     */
    fun handleDraft() {
        val viewModel = cmailComposeView?.getViewModel()
        if (viewModel == null) {
            MailLogUtils.error(TAG, "[handleDraft] fail viewModel is null")
            return
        }
        val userAction = viewModel.operation?.value ?: UserOperationAction.NONE
        if (userAction == UserOperationAction.NONE) {
            saveDraft(viewModel)
        } else {
            deleteDraft(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before unregisterObservers so the view model and the text in the view can still be
        // read.
        handleDraft()
        cmailComposeView?.unregisterObservers()
    }

    fun setupWindowInsets() {
        val activity = activity ?: return
        val window = activity.window ?: return
        val decorView = window.decorView

        // Keeps the keyboard hidden at start and lets the window resize when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // With fitsSystemWindows off on the sheet container, insets are left for the listener set
        // on the bottom sheet below.
        val container = window.decorView.findViewById<ViewGroup>(com.google.android.material.R.id.container)
        container?.apply {
            fitsSystemWindows = false
        }

        val bottomSheet = decorView.findViewById<ViewGroup>(ViewIds2.design_bottom_sheet)
        // The helper is kept in a field while it stays registered as the bottom sheet's insets
        // listener.
        quickReplyHelper = QuickReplyHelper.create(activity, window, cmailComposeView)
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, quickReplyHelper)
    }

    companion object {
        private const val TAG = "QuickMailComposeFragment"
    }
}

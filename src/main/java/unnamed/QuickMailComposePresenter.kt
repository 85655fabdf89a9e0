/*
 * Drives a quick reply window for one mail account: it loads the referenced mail and the user's
 * own addresses, decides which reply kinds to offer, and either sends the mail itself or hands off
 * to the full compose screen. register() must run first. It seeds accountSet and forces a contact
 * reload, whose observer runs loadAliasSet and then loadMailDetail, filling mailDetail and the
 * reply descriptions asynchronously. sendMail turns the view model's current action into
 * SendMailParams through buildComposeParams and doSendMail. The quick reply phrase list is kept in
 * the view model, stored locally and synced with the server under a version saved in
 * PreferenceStore. release() saves changed phrases and unregisters what register() added.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.alimei.contact.displayer.AbsContactDisplayer
import com.alibaba.alimei.framework.SDKListener
import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver
import com.alibaba.alimei.framework.eventcenter.EventListener
import com.alibaba.alimei.framework.exception.AlimeiSdkException
import com.alibaba.alimei.idl.model.QuickReplyModel
import com.alibaba.alimei.mail.model.MailComposeAction
import com.alibaba.alimei.mail.mvp.UserOperationAction
import com.alibaba.alimei.mail.utils.AccountNameUtils
import com.alibaba.alimei.sdk.api.MailApi
import com.alibaba.alimei.sdk.model.AddressModel
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.alimei.sdk.model.MailDetailModel
import com.alibaba.alimei.sdk.model.ReplyMailModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.dingtalk.cmailbase.mail.model.ActionType
import com.alibaba.dingtalk.cmailbase.mail.model.DingMailAddrModel

/**
 * Holds per-window state that the async callbacks fill in. buildComposeParams and doSendMail read
 * mailDetail, which stays null until loadMailDetail succeeds, so sending before then builds from a
 * null detail.
 */
class QuickMailComposePresenter(private val context: Context, private val viewModel: QuickMailComposeViewModel) {

    private var replyAllEnabled: Boolean = false
    private var replyAllDesc: String = ""
    private var replyDesc: String = ""
    /**
     * The account name plus every alias the contact displayer reports. As a LinkedHashSet it
     * ignores repeats from repeated alias loads. Nothing here removes entries, so the set only
     * grows.
     */
    private var accountSet: MutableSet<String> = LinkedHashSet()
    private var mailDetail: MailDetailModel? = null
    /**
     * Written into viewModel.operation before a send (SEND) or before handing off to the compose
     * screen (MAIL_COMPOSE).
     */
    private var userOperation = UserOperationAction.NONE
    /**
     * Set only by the phrase-list event; release() saves the phrase list only when this is true.
     */
    private var phraseListChanged = false

    private var displayer: AbsContactDisplayer? = null

    /**
     * Both callbacks rerun loadAliasSet, which also re-queries the mail detail. Every contact
     * reload therefore recomputes replyAllEnabled and the reply descriptions.
     */
    private val displayerObserver = object: SimpleDisplayerObserver() {
        override fun onLoadSuccess() {
            loadAliasSet()
        }

        override fun onDataChanged() {
            loadAliasSet()
        }
    }

    /**
     * Acts only on a non-null event whose status is 1 and whose type is the phrase-list change. It
     * rereads phrases locally with notifyLoaded false, so this path never calls the server again.
     */
    private val eventListener = object: EventListener {
        override fun onEvent(event: SendMailEvent?) {
            when {
                event == null -> return
                event.status != 1 -> return
                // 常用短语变化的通知
                event.eventType == "quick_reply_phrase_list_changed" -> {
                    this@QuickMailComposePresenter.phraseListChanged = true
                    this@QuickMailComposePresenter.fetchPhraseList(false)
                }
            }
        }
    }

    /**
     * 保存常用短语列表
     */
    fun saveQuickReplies(replyList: List<String>?) {
        // A null list is neither stored locally nor sent to the server.
        if (replyList == null) {
            return
        }
        // 保存到本地数据库
        val cmailAccount = AccountManager.getQuickReplyApi(viewModel.accountName!!.value)
        // Stored locally first, with no listener. The server sync below runs whatever the local
        // result, and a missing quick reply API just skips the local save.
        cmailAccount?.savePharseList(replyList, null)
        // 同步快速回复短语列表到服务端
        val imService: ImService = ImService.getInstance()
        imService.saveQuickReplyList(viewModel.accountName!!.value, replyList, object: ApiEventListener<String?> {
            override fun onDataReceived(s: String?) {
                val version = s ?: return
                // The server's reply becomes the stored phrase version that fetchQuickReply sends
                // next time. A null reply keeps the old version.
                PreferenceStore.putString(getExpressionsVersionKey(), version)
            }

            override fun onException(errorCode: String?, message: String?) {
                Logger10.error(TAG, "[saveQuickReply] exception, code: $errorCode, reason: $message")
            }

            override fun onProgress(o: Any?, i: Int) {
            }
        })
    }

    /**
     * The operation is recorded in the view model before any check, so it reads SEND even when
     * doSendMail later rejects the mail.
     */
    fun sendMail(subject: String?, body: String, mMessageAttachments: List<AttachmentModel>?) {
        userOperation = UserOperationAction.SEND
        viewModel.operation?.value = userOperation

        // These params are built from the local mail detail. For a server-queried reply-all, only
        // to, cc and bcc are replaced below.
        val composeParams: SendMailParams = buildComposeParams()

        // 全部回复时从服务端获取收件人，并过滤掉自己的账号
        if (AccountNameUtils.needQueryReplyAllRecipients(viewModel.accountName!!.value) && viewModel.action!!.value == MailComposeAction.ReplyAll) {
            // Both callbacks end in doSendMail. On success with a non-null model, the server's
            // recipients are filtered against accountSet. On failure, or with a null model, the
            // local recipients from buildComposeParams are used.
            val eventListener: SDKListener<ReplyMailModel> = object: SDKListener<ReplyMailModel> {
                override fun onSuccess(replyMailModel: ReplyMailModel?) {
                    replyMailModel?.let { model ->
                        composeParams.to = AccountNameUtils.filterAddresses(model.to, accountSet)
                        composeParams.cc = AccountNameUtils.filterAddresses(model.cc, accountSet)
                        composeParams.bcc = AccountNameUtils.filterAddresses(model.bcc, accountSet)
                    }
                    this@QuickMailComposePresenter.doSendMail(composeParams, subject, body, mMessageAttachments)
                }

                override fun onException(exception: AlimeiSdkException?) {
                    Logger10.exception(TAG, exception)
                    this@QuickMailComposePresenter.doSendMail(composeParams, subject, body, mMessageAttachments)
                }
            }

            val mailApi: MailApi? = MailApiProvider.getMailApi(viewModel.accountName!!.value)
            mailApi?.createReplyAllMail(viewModel.mailId?.value, eventListener)
            // Returning here means the mail is sent once, from the callback. If the server query
            // fails, the failure is logged and the mail is sent with the local recipients.
            return
        }

        doSendMail(composeParams, subject, body, mMessageAttachments)
    }

    /**
     * 发送邮件
     */
    private fun doSendMail(composeParams: SendMailParams?, subject: String?, body: String?, mMessageAttachments: List<AttachmentModel>?) {
        // The checks run in order: recipients, then empty body, then size. The first failure shows
        // a toast and returns before anything is attached or sent.
        if (composeParams == null || !composeParams.hasRecipients()) {
            ToastUtils.showToast(StringRes3.message_compose_error_no_recipients)
            CmailLog.info(TAG, "message_compose_error_no_recipients")
            return
        }

        if (body.isNullOrEmpty()) {
            ToastUtils.showToast(StringRes3.dt_cmail_not_allow_send_for_body_empty)
            CmailLog.info(TAG, "content is empty!!!")
            return
        }
        // Length counts characters, not bytes. A body of 1024 * 1024 = 1,048,576 characters is
        // refused, and one of 1,048,575 goes on.
        if (body.length >= 1024 * 1024) {
            ToastUtils.showToast(StringRes3.dt_cmail_body_max_size_threadholde)
            CmailLog.info(TAG, "htmlContent is empty!!!")
            return
        }

        // For a confidential original, its attachments are dropped and includeOriginalMail is
        // false. appendSignature instead appends the original content to the HTML body.
        val isSecrete = mailDetail != null && mailDetail?.isConfientialityMail() == true
        if (isSecrete) {
            mailDetail?.attachments = null // 不用把原邮件关联的附件带下
        }

        var html: String = body
        // 带入附件
        if (!CollectionUtils4.isEmpty(mMessageAttachments)) {
            // Each attachment with a contentUri rewrites its reference in the body through
            // formatMailBodyToContentId. Attachments without one are skipped here but still reach
            // addAttachments, which keeps only type 1.
            for (attachmentModel in mMessageAttachments!!) {
                if (attachmentModel == null || TextUtils.isEmpty(attachmentModel.contentUri)) {
                    continue
                }
                html = AccountNameUtils.formatMailBodyToContentId(html, attachmentModel.contentId, attachmentModel.contentUri)
            }
            // Inline states are computed from the final HTML, after every rewrite in the loop
            // above.
            InlineAttachmentHelper.updateInlineStates(html, mMessageAttachments)
            addAttachments(mMessageAttachments, composeParams)
        }

        // Reply and ReplyAll overwrite the subject built earlier and ignore the caller's subject.
        // Forward keeps the subject from buildComposeParams, and only NewMail uses the caller's.
        // refMailId falls back to 0 when no detail is loaded.
        when (viewModel.action?.value) {
            MailComposeAction.ReplyAll, MailComposeAction.Reply -> {
                composeParams.subject = AccountNameUtils.buildSubject(mailDetail?.subject, 1)
                addAttachments(mailDetail?.attachments, composeParams)//添加原邮件的附件
                composeParams.isReply = true
                composeParams.refServerMailId = viewModel.mailId?.value
                composeParams.includeOriginalMail = !isSecrete
                composeParams.isForward = false
                composeParams.refMailId = mailDetail?.getId() ?: 0L
            }
            MailComposeAction.Forward -> {
                addAttachments(mailDetail?.attachments, composeParams)//添加原邮件的附件
                composeParams.isReply = false
                composeParams.refServerMailId = viewModel.mailId?.value
                composeParams.includeOriginalMail = !isSecrete
                composeParams.isForward = true
                composeParams.refMailId = mailDetail?.getId() ?: 0L
            }
            MailComposeAction.NewMail -> {
                composeParams.subject = subject
            }
            else -> {}
        }
        // The signature step runs last, so its resource attachments are added after the message's
        // and the original's, and it sets the final htmlContent.
        appendSignature(composeParams, html, isSecrete)

        val mailApi: MailApi? = MailApiProvider.getMailApi(viewModel.accountName!!.value)
        mailApi?.sendMail(composeParams)

        // The same call launchComposeActivity uses to close the page, made once the mail is handed
        // to the mail API.
        viewModel.clickListener?.value?.onClick(null)
    }

    /**
     * 构建发送邮件依赖的参数
     */
    private fun buildComposeParams(): SendMailParams {
        val model: SendMailParams = SendMailParams()
        val action = viewModel.action!!.value
        when (action) {
            MailComposeAction.ReplyAll -> {
                val results = ArrayList<AddressModel?>()
                val fromModel: AddressModel? = mailDetail?.getFrom()
                if (fromModel != null) {
                    results.add(fromModel)
                }
                if (!CollectionUtils4.isEmpty(mailDetail?.to)) {
                    mailDetail?.to?.let {
                        results.addAll(it)
                    }
                }
                val addReplyTo = AccountNameUtils.filterAddresses(mailDetail?.replyTo, accountSet)
                if (!CollectionUtils4.isEmpty(addReplyTo)) {
                    results.addAll(addReplyTo)
                }
                model.to = AccountNameUtils.filterAddresses(results, accountSet)
                model.cc = AccountNameUtils.filterAddresses(mailDetail?.cc, accountSet)
                model.bcc = AccountNameUtils.filterAddresses(mailDetail?.bcc, accountSet)
                model.subject = AccountNameUtils.buildSubject(mailDetail?.subject, 1)
            }
            MailComposeAction.Reply -> {
                model.to = AccountNameUtils.getReplyToAddresses(mailDetail)
                model.subject = AccountNameUtils.buildSubject(mailDetail?.subject, 1)
            }
            MailComposeAction.Forward -> {
                model.to = viewModel.toAddresses?.value
                model.subject = AccountNameUtils.buildSubject(mailDetail?.subject, 2)
            }
            MailComposeAction.NewMail -> {
                model.to = viewModel.toAddresses?.value
            }
            else -> {}
        }
        return model
    }

    /**
     * 添加邮件附件
     *
     * @param attachments  邮件附件
     * @param composeParams 邮件附件封装
     */
    private fun addAttachments(attachments: List<AttachmentModel>?, composeParams: SendMailParams?) {
        // Appends rather than replaces, creating resAttachments on first use, and does not remove
        // duplicates. For example, [type 1, type 2, type 1] adds two entries, and passing the same
        // list twice adds them twice. Null params drop the filtered list.
        if (attachments.isNullOrEmpty()) {
            return
        }

        // 只保留资源类附件
        val resAttachmentsList: MutableList<AttachmentModel> = ArrayList()
        for (model in attachments) {
            if (model.attachmentType == 1) {
                resAttachmentsList.add(model)
            }
        }

        if (composeParams != null) {
            if (composeParams.resAttachments == null) {
                composeParams.resAttachments = ArrayList()
            }
            composeParams.resAttachments.addAll(resAttachmentsList)
        }
    }

    /**
     * 邮件正文后面追加签名
     */
    private fun appendSignature(mailComposeParams: SendMailParams, content: String, isSecrete: Boolean) {
        // Logs the content length, 0 for empty content. The signature and its resource attachments
        // are read fresh from the signature API on every send.
        CmailLog.info(TAG, StringUtils.getAppendString("attach signature mMessage size: ", (if (TextUtils.isEmpty(content)) 0 else content.length).toString()))
        val resAttachments: List<AttachmentModel> = AccountManager.getSignatureApi(viewModel.accountName!!.value).getSignatureResAttachments(false)
        val signature = AccountManager.getSignatureApi(viewModel.accountName!!.value).getSignature(false, false)
        addAttachments(resAttachments, mailComposeParams)

        // div标签用于签名样式
        val finalSignature = (signature ?: "").replace("\n", "<br>")
        val signatureHtml = StringUtils.getAppendString("<div class=", getSignatureKey(viewModel.accountName!!.value), " >", finalSignature, "</div>")
        val body = StringUtils.getAppendString("<p>", content.replace("\n", "<br/>"), "</p><br /><br /><br /><br />", signatureHtml)
        mailComposeParams.htmlContent = body
        if (isSecrete) {
            mailComposeParams.htmlContent = StringUtils.getAppendString(body, AccountNameUtils.getOriginalMailContent(context, mailDetail))
        }

        // contentMatched is only ever set to true here, never reset.
        if (!TextUtils.isEmpty(mailComposeParams.htmlContent) && MailContentChecker.matches(mailComposeParams.htmlContent)) {
            mailComposeParams.contentMatched = true
        }
    }

    /**
     * Menu ids are 22 reply all, 21 reply and 23 forward, and onReplyItemClick maps them back.
     * Reply-all is listed only when loadMailDetail found it allowed, and the descriptions come
     * from that same load.
     */
    fun showReplyOptions() {
        val replyAllItem: MenuAction = MenuAction.create(22, ResourceUtils.getString(StringRes3.reply_all_action))
        replyAllItem.setDesc(replyAllDesc)

        val replyItem: MenuAction = MenuAction.create(21, ResourceUtils.getString(StringRes3.reply_action))
        replyItem.setDesc(replyDesc)

        val forwardItem: MenuAction = MenuAction.create(23, ResourceUtils.getString(StringRes3.forward_action))

        val menuItems: MutableList<MenuAction> = ArrayList()
        if (replyAllEnabled) {
            menuItems.add(replyAllItem)
        }
        menuItems.add(replyItem)
        menuItems.add(forwardItem)

        // 回复、全部回复、转发选项
        val adapter = ReplyItemAdapter(menuItems, context, LayoutIds2.quick_reply_reply_item)
        val builder: DDAppCompatAlertDialog.Builder = DDAppCompatAlertDialog.Builder(context)
        builder.setAdapter(adapter) {
            di, i -> onReplyItemClick(adapter, builder, di, i)
        }
        builder.show()
    }

    /**
     * The click only changes viewModel.action. An id outside 21 to 23 leaves the action as it was,
     * and the dialog is dismissed either way.
     */
    private fun onReplyItemClick(adapter: ReplyItemAdapter, builder: DDAppCompatAlertDialog.Builder, di: DialogInterface, i: Int) {
        val item: MenuAction? = adapter.getItem(i)
        when (item?.getId()) {
            21 -> {
                viewModel.action?.value = MailComposeAction.Reply
            }
            23 -> {
                viewModel.action?.value = MailComposeAction.Forward

            }
            22 -> {
                viewModel.action?.value = MailComposeAction.ReplyAll
            }
            else -> {}
        }
        builder.dismiss()
    }

    /**
     * The description row shows only when it has text. The divider is hidden for the last
     * position, compared against items.size.
     */
    private class ReplyItemAdapter(private val items: List<MenuAction>, context: Context?, layout: Int) : CommonAdapter<MenuAction?>(context, layout, items) {

        override fun bindItem(helper: CommonViewHolder?, item: MenuAction?) {
            helper?.setText(ViewIds2.title, item?.getTitle())
            if (!TextUtils.isEmpty(item?.getDesc())) {
                helper?.setText(ViewIds2.desc, item?.getDesc())
                helper?.setVisibility(ViewIds2.desc, View.VISIBLE)
            } else {
                helper?.setVisibility(ViewIds2.desc, View.GONE)
            }

            // 最后一项不显示分割线
            helper?.setVisibility(ViewIds2.divider, if (helper.getPosition() == items.size - 1) View.GONE else View.VISIBLE)
        }
    }

    /** The phrases after one was deleted in the window: saved as the quick replies. */
    fun savePhrases(phrases: List<String?>) = saveQuickReplies(phrases.filterNotNull())

    /** The reply kind changed in the window: the line under it follows. */
    fun onComposeActionChanged() = updateSubject()

    /** The reply line tapped: the reply kinds to choose from. */
    fun switchReplyAction() = showReplyOptions()

    /**
     * The subject shown is the reply description, not the mail subject. Forward shows blank, and
     * NewMail or any other action falls back to replyAllDesc.
     */
    fun updateSubject() {
        when (viewModel.action!!.value) {
            MailComposeAction.ReplyAll -> viewModel.subject?.value = replyAllDesc
            MailComposeAction.Reply -> viewModel.subject?.value = replyDesc
            MailComposeAction.Forward -> viewModel.subject?.value = ""
            else -> viewModel.subject?.value = replyAllDesc
        }
    }

    /***
     * 退出页面时释放资源
     */
    fun release() {
        // 退出页面，保存本地数据库修改的结果
        if (phraseListChanged) {
            // viewModel.attachments holds the phrase list (fetchPhraseList fills it). A null list
            // is ignored by saveQuickReplies.
            saveQuickReplies(viewModel.attachments?.value)
        }

        // 不要忘了去掉监听器..
        val displayer = MailApiProvider.getContactDisplayer(viewModel.accountName!!.value)
        // The displayer is looked up again by account name so the observer added in register() can
        // be removed. The event listener is removed as well.
        displayer?.unregisterObserver(displayerObserver)
        MailApiProvider.getEventCenter().unregisterEventListener(eventListener)
    }

    /**
     * Builds "signature_" plus the account name, e.g. "bob" gives "signature_bob", or an empty
     * string for an empty name. appendSignature uses it as the div class.
     */
    fun getSignatureKey(accountName: String?): String {
        return if (TextUtils.isEmpty(accountName)) "" else StringUtils.getAppendString("signature_", accountName)
    }

    /**
     * 跳转到完整的写信页面
     */
    fun launchComposeActivity(body: String, subject: String?, action: Int, attachments: List<AttachmentModel>?) {
        // The view model's action picks the ActionType, with anything unmatched becoming NEW. The
        // action parameter is separate and only travels in the extras under "action".
        userOperation = UserOperationAction.MAIL_COMPOSE
        viewModel.operation?.value = userOperation
        val type = when (viewModel.action!!.value) {
            MailComposeAction.ReplyAll -> ActionType.REPLY_ALL
            MailComposeAction.Reply -> ActionType.REPLY
            MailComposeAction.Forward -> ActionType.FORWARD
            else -> ActionType.NEW
        }
        // Copies each recipient's address and name into the compose screen's address model. A null
        // list gives an empty list.
        val toAddressModels = ArrayList<DingMailAddrModel>()
        val toAddresses = viewModel.toAddresses?.value
        if (toAddresses != null) {
            for (model in toAddresses) {
                val addressModel = DingMailAddrModel(model.address, model.getName())
                toAddressModels.add(addressModel)
            }
        }
        // 回复中邮件id
        val mailId = if (type != ActionType.NEW) {
            viewModel.mailId?.value
        } else null

        // 构建合成邮件参数
        val builder = ComposeParams.ComposeParamsBuilder().setMailId(
                mailId)
                .setActionType(type)
                .setSubject(subject)
                .setBody(body)
                .setToList(toAddressModels)
        val params = builder.build()
        val extraParams = Bundle()
        extraParams.putInt("action", action)

        MailNavigator.startCompose(context, viewModel.accountName?.value, params, extraParams, null)

        // 关闭页面
        viewModel.clickListener?.value?.onClick(null)
    }

    /**
     * Aliases are only added, never removed. The mail detail is then reloaded so the reply options
     * see the updated accountSet.
     */
    fun loadAliasSet() {
        val aliasSet = displayer?.getAliasSet()
        if (aliasSet != null) {
            accountSet.addAll(aliasSet)
        }
        loadMailDetail()
    }

    fun register() {
        // The account name goes in before the displayer is asked, so accountSet holds it even with
        // no displayer. The !! calls throw if the account name is missing.
        accountSet.add(viewModel.accountName!!.value!!)
        displayer = MailApiProvider.getContactDisplayer(viewModel.accountName!!.value)
        displayer?.registerObserver(displayerObserver)
        // forceReload leads to the observer callbacks and so to loadAliasSet and loadMailDetail.
        // Without a displayer, neither runs from here.
        displayer?.forceReload()

        // 常用短语变化的通知
        MailApiProvider.getEventCenter().registerEventListener(eventListener, "quick_reply_phrase_list_changed")

        // 本地拉取下短语列表
        fetchPhraseList(true)
    }

    /**
     * With no mail id, nothing is queried. A failed query is ignored and the previous state stays.
     */
    fun loadMailDetail() {
        val id = viewModel.mailId?.value
        if (id != null) {
            val detailListener: SDKListener<MailDetailModel> = object : SDKListener<MailDetailModel> {
                override fun onSuccess(mailDetailModel: MailDetailModel?) {
                    mailDetail = mailDetailModel
                    replyAllEnabled = AccountNameUtils.canReplyAll(viewModel.accountName!!.value, accountSet, mailDetail)
                    replyAllDesc = AccountNameUtils.getReplyAllDesc(MailApiProvider.getContext(), viewModel.accountName!!.value, accountSet, mailDetail)
                    replyDesc = AccountNameUtils.getFromAlias(mailDetail, viewModel.accountName!!.value, accountSet)
                    // When reply-all is not allowed, the action is forced to Reply before the
                    // subject line is refreshed.
                    if (!replyAllEnabled) {
                        viewModel.action?.value = MailComposeAction.Reply
                    }
                    updateSubject()
                }

                override fun onException(exception: AlimeiSdkException?) {
                }
            }
            // 获取邮件详情
            val mailApi: MailApi? = MailApiProvider.getMailApi(viewModel.accountName!!.value)
            mailApi?.queryMailDetail(id, false, detailListener)
        }
    }

    fun getExpressionsVersionKey(): String {
        // Concatenated with no separator, e.g. "bob" gives "bobexpressions_version".
        // saveQuickReplies and fetchQuickReply share this key.
        return StringUtils.getAppendString(viewModel.accountName!!.value, "expressions_version")
    }

    fun fetchPhraseList(notifyLoaded: Boolean) {
        val cmailAccout = AccountManager.getQuickReplyApi(viewModel.accountName!!.value)
        cmailAccout?.obtainPharseList(object : SDKListener<List<String>> {
            override fun onSuccess(results: List<String>?) {
                // The view model gets a mutable copy, or null when the result is null. A failure
                // only logs and leaves the old list.
                viewModel.attachments?.value = results?.toMutableList()
                if (notifyLoaded) {
                    this@QuickMailComposePresenter.fetchQuickReply()
                }
            }

            override fun onException(exception: AlimeiSdkException?) {
                Logger10.exception(TAG, exception)
            }
        })
    }

    /**
     * 从服务端拉取快速回复短语列表
     */
    fun fetchQuickReply() {
        // Sends the stored version. When the server answers needUpdate false, nothing changes.
        // Otherwise the new latestId and content are stored, but only locally, and the view model
        // is not touched here.
        val version = PreferenceStore.getString(getExpressionsVersionKey())
        val imService: ImService = ImService.getInstance()
        imService.queryQuickReplyList(viewModel.accountName!!.value, version, object : ApiEventListener<QuickReplyModel> {
            override fun onDataReceived(mailExpression: QuickReplyModel?) {
                val model: QuickReplyModel = mailExpression ?: return
                if (!model.needUpdate) {
                    return
                }

                PreferenceStore.putString(getExpressionsVersionKey(), model.latestId)
                // 本地存贮常用短语
                val cmailAccout = AccountManager.getQuickReplyApi(viewModel.accountName!!.value)
                cmailAccout.savePharseList(model.contentList, null)
            }

            override fun onException(errorCode: String?, message: String?) {
                Logger10.error(TAG, "[queryQuickReply] exception, code: $errorCode, reason: $message")
            }

            override fun onProgress(o: Any?, i: Int) {}
        })
    }

    companion object {
        private const val TAG = "QuickMailComposePresenter"
    }
}

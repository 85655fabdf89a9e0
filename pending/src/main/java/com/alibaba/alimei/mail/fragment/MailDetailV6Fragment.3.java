package com.alibaba.alimei.mail.fragment;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.AttachmentPanel;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.RigidWebViewTopView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.eventcenter.EventListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.perf.MonitorPriority;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.utils.DatabaseUtils;
import com.alibaba.alimei.mail.widget.CMailAvatarImageView;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailCalendarModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.model.enumeration.MailActionTypeEnum;
import com.alibaba.alimei.sdk.threadpool.ThreadPriority;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.MailLog;
import unnamed.MailFeatureSwitch;
import unnamed.SendMailEvent;
import unnamed.SearchMailFromServerRequest;
import unnamed.FeatureSwitch2;
import unnamed.ToastUtils;
import unnamed.OrgRelationManager;
import unnamed.ContentStyleConfig;
import unnamed.StringRes3;
import unnamed.MonitorLogger;
import unnamed.FileSizeFormatter;
import unnamed.EventCenter2;
import unnamed.CountRangeUtils;
import unnamed.MailApiProvider;
import unnamed.TaskExecutor;
import unnamed.PermissionChecker2;

/**
 * Mail detail screen that loads one message, binds header, body, attachments and calendar card,
 * and reports load and render timings through MonitorLogger and the optional
 * MailDetailEventListener.
 */
public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {

    public TextView recipientTextView;

    public View recipientLayout;

    public long loadStartTime;

    public boolean autoLoadImages;

    public MailDetailModel mailDetailModel;

    public Uri mailUri;

    public String mailId;

    public Activity activity;

    public ContentStyleConfig presenter;

    public RigidWebViewTopView rigidTopView;

    public View footerBarView;

    public TextView ccTextView;

    public TitleBarWebView webView;

    public TextView folderTextView;

    public TextView subjectView;

    public View senderOrgTipsView;

    public CMailAvatarImageView senderAvatarView;

    public TextView senderOrgTipsText;

    public View ccLayout;

    public CMailNameTextView senderView;

    public TextView senderAddressText;

    public TextView bccTextView;

    public View bccLayout;

    public View headerLayout;

    public View headerDivider;

    public ViewStub calendarViewStub;

    public EventCardView eventCardView;

    public TagView tagView;

    public TranslateToolView translateToolView;

    public View tagLayout;

    public TitleBarWebViewFooterView footerView2;

    public AttachmentPanel attachmentPanel;

    public TextView attachmentCountText;

    public View attachmentLayout;

    public TextView summaryTextView;

    public Button actionButton;

    public OnMailDetailFragmentListener fragmentListener;

    public MailDetailEventListener eventListener;

    public String mAccountName;

    public TextView priorityTextView;

    public String mUseConversationJoinPassword;

    public ITranslate translator;

    public TextView dateTextView = null;

    public boolean contentLoaded = false;

    public Map<String, String> translatedContentMap = new HashMap<>();

    /**
     * Read once when the fragment is created, so changing the switch later does not affect this
     * instance; it chooses the password-aware server request and enables the action-type checks.
     */
    public boolean mFeatureEnabled = MailFeatureSwitch.isMailActionTypeEnabled();

    public boolean needShowTranslateTips = false;

    public boolean languageDetected = false;

    public boolean translateToolReady = false;

    /**
     * Kept so registerAttachmentDownloadListener registers at most once and releaseListeners can
     * unregister the same instance.
     */
    public EventListener attachmentDownloadListener = null;

    /**
     * Fetches the message from the server by mailId and binds it. With reload false, an already
     * bound subject is left as it is and only the refreshing state is updated.
     */
    public final void loadSearchMailDetail(final boolean reload) {
        if (eventListener != null) {
            eventListener.onLoadDataStart(false);
        }
        // The stage opened here is closed in onSuccess; the failure path only commits a fail.
        MonitorLogger.beginStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadSearchMailDetailFromServer");
        autoLoadImages = true;
        // The callback is created through the event butler with the current activity rather than
        // passed in directly.
        SDKListener<MailDetailModel> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new SDKListener<MailDetailModel>() {
            @Override
            public void onSuccess(final MailDetailModel data) {
                // Metrics are committed before the destroyed check, so a result that arrives after
                // the fragment is gone is still counted.
                MonitorLogger.endStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadSearchMailDetailFromServer");
                MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                if (isDestroyed()) {
                    return;
                }
                if (messageHandler != null) {
                    // Clears any pending message 102 on the handler once the request has finished,
                    // whether it succeeded or failed.
                    messageHandler.removeMessages(102);
                }
                if (data != null) {
                    setMailModel(MailDetailV6Fragment.this, data);
                    // When the switch is on and the server returns a non-empty serverId, mailId is
                    // replaced by it, so later calls use the server's id.
                    if (FeatureSwitch2.isServerIdEnabled() && !TextUtils.isEmpty(getMailModel(MailDetailV6Fragment.this).serverId)) {
                        setMailId(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this).serverId);
                    }
                    onMailLoadComplete(MailDetailV6Fragment.this);
                    if (getEventListener(MailDetailV6Fragment.this) != null) {
                        getEventListener(MailDetailV6Fragment.this).onLoadDataEnd(false, getLoadDuration(MailDetailV6Fragment.this));
                    }
                    loadMailDetail(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this), new Runnable() {
                        @Override
                        public void run() {
                            handleLoaded(reload, data);
                        }
                    });
                } else {
                    // A null result takes the same loading-state call as a non-retryable error.
                    setLoadingState(MailDetailV6Fragment.this, false, true);
                }
            }

            @Override
            public void onException(final AlimeiSdkException e) {
                MonitorLogger.commitFail(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                if (isDestroyed()) {
                    return;
                }
                if (messageHandler != null) {
                    messageHandler.removeMessages(102);
                }
                onMailLoadError(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this), e, new Runnable() {
                    @Override
                    public void run() {
                        handleError(e);
                    }
                });
                // e is checked first because the detail message is read from it.
                if (getEventListener(MailDetailV6Fragment.this) != null && e != null) {
                    getEventListener(MailDetailV6Fragment.this).onLoadError(e.getDetailErrorMsg());
                }
            }

            private void handleLoaded(final boolean reload, final MailDetailModel data) {
                // A full bind happens only on an explicit reload or on the first bind, when the
                // subject is still empty.
                if (reload || TextUtils.isEmpty(getSubjectText(MailDetailV6Fragment.this))) {
                    bindMailModel(MailDetailV6Fragment.this, data);
                    setLoadingState(MailDetailV6Fragment.this, false, false);
                    renderMailBodyFor(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this).textContent,
                            getMailModel(MailDetailV6Fragment.this).htmlContent);
                } else {
                    // Confidentiality mail passes false to setRefreshing.
                    setRefreshing(MailDetailV6Fragment.this, !getMailModel(MailDetailV6Fragment.this).isConfientialityMail());
                }
            }

            private void handleError(final AlimeiSdkException e) {
                if (isRetryableError(MailDetailV6Fragment.this, e)) {
                    onRetryRequested(MailDetailV6Fragment.this);
                } else {
                    setLoadingState(MailDetailV6Fragment.this, false, true);
                }
            }
        }, SDKListener.class, getActivity());
        // With the switch off, only the id is sent and any stored conversation password is
        // ignored.
        if (mFeatureEnabled) {

            SearchMailFromServerRequest request = new SearchMailFromServerRequest();
            request.mailServerId = mailId;
            // The assignment inside isEmpty stores the password on the request. The flag is true
            // when that password is null or empty, so "abc" gives false and null gives true.
            request.conversationInputPassNeeded = TextUtils.isEmpty(
                    request.useConversationJoinPassword = mUseConversationJoinPassword);

            MailApiProvider.getMailApi(mAccountName).loadSearchMailFromServer(request, listener);
        } else {
            MailApiProvider.getMailApi(mAccountName).loadSearchMailFromServer(mailId, listener);
        }
    }

    /**
     * Needs three flags, which can be set in any order. Call it again each time one of them
     * changes; the tip appears only once all three are true.
     */
    public final void maybeShowTranslateTips() {
        if (needShowTranslateTips && translateToolReady && PermissionChecker2.isTranslateTipsEnabled(mAccountName)) {
            if (translateToolView != null) {
                translateToolView.showTranslateTips();
            }
        }
    }

    /**
     * Detection is skipped once a language has been found. An empty result leaves languageDetected
     * false, so a later call can try again. HTML is checked before plain text, and any exception
     * is only logged.
     */
    public final void mayDetectMailLanguage() {
        if (mailDetailModel != null && !languageDetected) {
            try {
                if (MailFeatureSwitch.isTranslateEnabled(mAccountName)) {
                    // prefer the html body, fall back to the plain text body
                    String htmlContent = mailDetailModel.htmlContent;
                    if (!TextUtils.isEmpty(htmlContent)) {
                        translator.doDetect(htmlContent, true);
                    } else {
                        String textContent = mailDetailModel.textContent;
                        if (!TextUtils.isEmpty(textContent)) {
                            translator.doDetect(textContent, false);
                        }
                    }
                }
            } catch (Exception e) {
                MailLog.warn("MailDetailV6Fragment", "mayDetectMailLanguage error");
            }
        }
    }

    /**
     * totalTime is taken on the calling thread, so time spent waiting in the executor queue is not
     * counted. The table row count is read on the background task.
     */
    public final void monitorMailBodyLoad() {
        final long totalTime = System.currentTimeMillis() - loadStartTime;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                HashMap<String, Double> measures = new HashMap<>(1);
                measures.put("totalTime", (double) totalTime);
                HashMap<String, String> dimensions = new HashMap<>(3);
                dimensions.put("mail_count", CountRangeUtils.toRange(DatabaseUtils.getTableRowCount("EmailProviderBody.db", "Body")));
                dimensions.put("is_from_server", String.valueOf(isLoadedFromServer(MailDetailV6Fragment.this)));
                dimensions.put("file_size", FileSizeFormatter.format(getLoadDuration(MailDetailV6Fragment.this)));
                MonitorLogger.commitStat(MonitorPriority.High, "CMail", "loadMailBody", dimensions, measures);
            }
        };
        TaskExecutor.getExecutor(ThreadPriority.NORMAL).start("monitorMailBody", task);
    }

    /**
     * Runs on the calling thread. It notifies the listener first, then reports elapsed time since
     * loadStartTime together with the formatted content size.
     */
    public final void monitorMailRender() {
        if (eventListener != null) {
            eventListener.onRenderEnd();
        }
        long totalTime = System.currentTimeMillis() - loadStartTime;
        HashMap<String, Double> measures = new HashMap<>(1);
        measures.put("totalTime", (double) totalTime);
        HashMap<String, String> dimensions = new HashMap<>(1);
        dimensions.put("file_size", FileSizeFormatter.format(getMailContentSize()));
        MonitorLogger.commitStat(MonitorPriority.High, "CMail", "mailDetailRender", dimensions, measures);
    }

    /**
     * Shows or hides the sender organisation tip. A sender in the same organisation gets the
     * recipient warning only when the relation is 2 and at least one of to, cc or bcc is outside
     * the organisation. Null lists and null entries are skipped, and empty recipients produce no
     * tip.
     */
    public final void updateSenderOrgTips() {
        MailSnippetModel mailModel = mailDetailModel;
        if (mailModel != null && mailModel.getFrom() != null) {
            String accountName = this.mAccountName;
            AddressModel from = mailDetailModel.getFrom();
            senderAvatarView.loadAvatar(this.mAccountName, from.address, from.alias, false);
            Integer orgRelation = OrgRelationManager.getInstance().getOrgRelation(from.address, accountName);
            if (OrgRelationManager.getInstance().isSameOrg(from.address, accountName)) {
                // sender is in the same org: warn only if some recipient is not
                List<AddressModel> recipients = new ArrayList<>();
                List<AddressModel> to = mailDetailModel.to;
                if (to != null) {
                    recipients.addAll(to);
                }
                List<AddressModel> cc = mailDetailModel.cc;
                if (cc != null) {
                    recipients.addAll(cc);
                }
                List<AddressModel> bcc = mailDetailModel.bcc;
                if (bcc != null) {
                    recipients.addAll(bcc);
                }
                boolean allSameOrg = true;
                for (AddressModel recipient : recipients) {
                    if (recipient != null && !OrgRelationManager.getInstance().isSameOrg(recipient.address, accountName)) {
                        allSameOrg = false;
                        break;
                    }
                }
                if (orgRelation != null && !allSameOrg && 2 == orgRelation.intValue()) {
                    senderOrgTipsView.setVisibility(View.VISIBLE);
                    senderOrgTipsText.setText(getContext().getString(StringRes3.dt_mail_recepient_different_org_tips));
                }
                // Returning here keeps the sender tip text from replacing the recipient text.
                // Visibility is never set to GONE on this path.
                return;
            }
            if (orgRelation != null) {
                int relation = orgRelation;
                // Relation 0 or 1 hides the tip, 2 shows it, and any other value leaves visibility
                // unchanged. The text below is set in every case.
                if (relation != 0 && relation != 1) {
                    if (relation == 2) {
                        senderOrgTipsView.setVisibility(View.VISIBLE);
                    }
                } else {
                    senderOrgTipsView.setVisibility(View.GONE);
                }
            } else if (MailFeatureSwitch.isSenderOrgTipsHidden()) {
                senderOrgTipsView.setVisibility(View.GONE);
            } else {
                senderOrgTipsView.setVisibility(View.VISIBLE);
            }
            senderOrgTipsText.setText(getContext().getString(StringRes3.dt_cmail_sender_difference_org_tips));
        }
    }

    /**
     * An empty result leaves languageDetected false. A tip is requested only when the detected
     * language differs from the account's target language.
     */
    public final void onDetectLanguageEnd(String mailLanguage) {
        if (StringUtils.isEmpty(mailLanguage)) {
            MailLog.warn("MailDetailV6Fragment", "[onDetectLanguageEnd] mailLanguage is null or empty");
            return;
        }
        languageDetected = true;
        if (!mailLanguage.equals(PermissionChecker2.getTargetLanguage(mAccountName)) && MailFeatureSwitch.isTranslateEnabled(mAccountName)) {
            needShowTranslateTips = true;
            maybeShowTranslateTips();
        }
    }

    /**
     * Fills in a missing calendar from the first snippet whose id matches the loaded mail. An
     * existing calendar is never overwritten. The loop stops at the first match even if that
     * snippet has no calendar.
     */
    public final void updateCalendarFromSnippets(List<MailSnippetModel> list) {
        if (mailDetailModel == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            for (MailSnippetModel snippet : list) {
                if (snippet.getId() != mailDetailModel.getId()) {
                    continue;
                }
                if (mailDetailModel.calendar == null) {
                    MailCalendarModel calendar = snippet.calendar;
                    if (calendar != null) {
                        mailDetailModel.calendar = calendar;
                        bindCalendarView();
                        refreshViews();
                    }
                }
                return;
            }
        }
    }

    /**
     * Used on load failure. For an INPUT_PASSWORD mail with RPC code 589880, the server message is
     * shown and a password dialog replaces runnable, so runnable does not run on that path. In
     * every other case runnable runs at once.
     */
    public final void runAfterErrorCheck(MailDetailModel mailModel, final AlimeiSdkException e, final @NonNull Runnable runnable) {
        if (!preCheckMailActionType(mailModel)) {
            runnable.run();
            return;
        }
        MailActionTypeEnum actionTypeEnum = mailModel.getMailActionType();
        if (actionTypeEnum == MailActionTypeEnum.INPUT_PASSWORD &&
                (e != null && e.getRpcResultCode() == 589880)) {
            ToastUtils.showToast(e.getRpcResultMsg(), Toast.LENGTH_LONG);
            final MailDetailModel mailDetailInput = mailModel;
            showPasswordDialog(password -> applyModelTitle(mailDetailInput, password),
                    (dialog, which) -> onBackConfirmClick(dialog, which));
        } else {
            runnable.run();
        }
    }

    /**
     * False when the switch is off, the model is null, or the action type is null or UNKNOWN.
     * Callers then skip all action-type handling.
     */
    public final boolean preCheckMailActionType(MailDetailModel mailModel) {
        if (!mFeatureEnabled) {
            MailLog.warn("MailDetailV6Fragment", "preCheckMailActionType return for closed switch");
            return false;
        }
        if (mailModel == null ||
                mailModel.getMailActionType() == null ||
                mailModel.getMailActionType() == MailActionTypeEnum.UNKNOWN) {
            MailLog.warn("MailDetailV6Fragment", "preCheckMailActionType return for unknown actionType");
            return false;
        }
        return true;
    }

    /**
     * For INPUT_PASSWORD mail with no stored password, runnable is handed to the dialog's confirm
     * path instead of running here. A stored non-empty password or any other action type runs it
     * at once.
     */
    public final void runAfterPasswordCheck(MailDetailModel mailModel, final @NonNull Runnable runnable) {
        if (!preCheckMailActionType(mailModel)) {
            runnable.run();
            return;
        }
        MailActionTypeEnum actionTypeEnum = mailModel.getMailActionType();
        if (actionTypeEnum == MailActionTypeEnum.INPUT_PASSWORD) {
            if (!TextUtils.isEmpty(this.mUseConversationJoinPassword)) {
                runnable.run();
                return;
            }
            showPasswordDialog(password -> runWithTitle(runnable, password),
                    (dialog, which) -> onBackPressedClick(dialog, which));
        } else {
            runnable.run();
        }
    }

    /**
     * Registers only when no listener is held. Only successful download events (status 1) carrying
     * an AttachmentModel for an attachment already in the cache count; the new contentUri is
     * copied onto the cached model, and that cached instance is processed.
     */
    public final void registerAttachmentDownloadListener() {
        if (attachmentDownloadListener == null) {
            attachmentDownloadListener = new EventListener() {
                @Override
                public void onEvent(SendMailEvent event) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (!"basic_AttachmentDownload".equals(event.eventType)) {
                        return;
                    }
                    if (event.status != 1) {
                        return;
                    }
                    Object data = event.data;
                    if (data instanceof AttachmentModel) {
                        AttachmentModel item = (AttachmentModel) data;
                        Long attachmentId = item.id;
                        if (getAttachmentCache(MailDetailV6Fragment.this).containsKey(attachmentId)) {
                            ((AttachmentModel) getAttachmentCache(MailDetailV6Fragment.this).get(attachmentId)).contentUri = item.contentUri;
                            processAttachment(MailDetailV6Fragment.this,
                                    (AttachmentModel) getAttachmentCache(MailDetailV6Fragment.this).get(attachmentId));
                        }
                    }
                }
            };
            MailApiProvider.getEventCenter().registerEventListener(attachmentDownloadListener, "basic_AttachmentDownload");
        }
    }

    public boolean isTranslateAvailable() {
        return translator != null && translator.canTranslate();
    }

    /**
     * Detaches view and event listeners. Event listener fields are nulled so they can be
     * registered again. destroyWebView runs while webView is still set, because clearViews nulls
     * it. Finally, every pending message and posted runnable on the handler is dropped.
     */
    public void releaseListeners(boolean cleanMail) {
        if (actionButton != null) {
            actionButton.setOnClickListener(null);
        }
        if (webView != null) {
            webView.setOnTitleBarWebView(null);
        }
        if (attachmentPanel != null) {
            attachmentPanel.setOnAttachClickListener(null);
        }

        if (attachmentDownloadListener != null) {
            MailApiProvider.getEventCenter().unregisterEventListener(attachmentDownloadListener);
            attachmentDownloadListener = null;
        }
        if (unreadEventListener != null) {
            MailApiProvider.getEventCenter().unregisterEventListener(unreadEventListener);
            unreadEventListener = null;
        }

        if (dateTextView != null) {
            dateTextView.setOnClickListener(null);
        }

        if (rigidTopView != null) {
            rigidTopView.setOnLayoutChangedListener(null);
        }
        if (footerView2 != null) {
            footerView2.setOnLayoutChangedListener(null);
        }

        destroyWebView();
        if (cleanMail) {
            clearViews();
        }

        if (mailChangeObserver != null) {
            EventCenter2.unregisterContentObserver(MailGroupModel.class, mailChangeObserver);
            mailChangeObserver = null;
        }

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Answers synchronously. It returns null when no mail is loaded and does nothing when callback
     * is null.
     */
    public void getMailId(SDKListener<Long> callback) {
        final MailSnippetModel search = mailDetailModel;
        if (search != null) {
            long id = search.getId();
            if (callback != null) {
                callback.onSuccess(id);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Drops references to views, host and listener. Any code that runs after this must null-check
     * these fields.
     */
    public final void clearViews() {
        activity = null;
        presenter = null;
        mailUri = null;
        rigidTopView = null;
        footerBarView = null;
        webView = null;
        subjectView = null;
        senderView = null;
        senderAddressText = null;
        recipientTextView = null;
        recipientLayout = null;
        headerLayout = null;
        headerDivider = null;
        calendarViewStub = null;
        eventCardView = null;
        dateTextView = null;
        footerView2 = null;
        attachmentPanel = null;
        attachmentLayout = null;
        actionButton = null;
        fragmentListener = null;
    }


    /**
     * Progress callbacks in start/end pairs for data, UI and render, plus create and destroy.
     */
    public interface MailDetailEventListener {
        void onCreate();
        void onLoadDataStart(boolean fetchLocalFirst);
        void onLoadDataEnd(boolean fromLocal, long duration);
        void onLoadError(String error);

        void onUiLoadStart();
        void onUiLoadEnd();

        void onRenderStart();
        void onRenderEnd();

        void onDestroy();
    }
}

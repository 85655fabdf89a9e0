package com.alibaba.alimei.mail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.collection.ArrayMap;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.activity.MailBaseActivity;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.CMailAvatarImageView;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.utils.EmailDataFormat;
import com.alibaba.android.calendar.base.interfaces.CalendarInterface;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import unnamed.HtmlRenderHelper;
import unnamed.MailFeatureSwitch;
import unnamed.AttachmentOpener;
import unnamed.DentryConverter;
import unnamed.AccountManager;
import unnamed.FileSizeFormatter;
import unnamed.ViewIds2;
import unnamed.AttachmentGuard;
import unnamed.ToastUtils;
import unnamed.CurrentUserResolver;
import unnamed.ContentStyleConfig;
import unnamed.ArrayResources;
import unnamed.StringRes3;
import unnamed.NumberUtils2;
import unnamed.WebViewHelper;
import unnamed.ActionTracker;
import unnamed.AttachmentChecker;
import unnamed.MailApiProvider;
import unnamed.ContactUtils;
import unnamed.Analytics2;
import unnamed.TaskExecutor;
import unnamed.PermissionChecker2;

public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener,
        com.alibaba.alimei.cmail.widget.OnAttachClickListener, EventCardView.OnActionListener {

    /**
     * Delay in ms before UPDATE_WEB_VIEW is sent after the activity is created.
     */
    private static final int LOAD_WEBVIEW_TIME_OUT = 800;

    private static final int UPDATE_WEB_VIEW = 102;

    private static final int UI_MESSAGE_TRANSLATE_SUCCESS = 4;

    private static final int UI_MESSAGE_TRANSLATE_FAILURE = 5;

    public String mailId;

    public String accountName;

    public Uri mailUri;

    public String cachedMailId;

    public View loadingView;

    public Button actionButton;

    public View footerView;

    public TitleBarWebView webView;

    public TitleBarWebViewFooterView footerView2;

    public HtmlRenderHelper extraHelper;

    public WebViewHelper mailStateHolder;

    public TextView attachCountView;

    public TextView subjectView;

    public CMailAvatarImageView avatarView;

    public MailDetailModel mailDetailModel;

    public ITranslate translator;

    public AccountNameUtils.DetailViewHelper chatInfo;

    public TextView ccTextView;

    public View attachmentContainer, attachmentContainer5;

    public ViewGroup attachmentContainer3;

    public ViewGroup attachmentContainer4;

    public View dividerView;

    public TextView recipientArrowView;

    public long loadStartTime;

    /**
     * Keyed by Long. Both inline filling and the size prompt iterate over its values.
     */
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();

    public boolean attachmentsLoaded = false;

    public Map<String, String> extraParams = new HashMap<>();

    public ContentStyleConfig presenter;

    public boolean htmlShown = false;

    public boolean renderPending = false;

    public OnMailDetailFragmentListener fragmentListener;

    public MailDetailEventListener eventListener;

    public Activity activity;
    public boolean isActivityCreated = false;

    /**
     * a interface for mail detail communication
     */
    public interface OnMailDetailFragmentListener {
        void updateEmlView();

        void outGoing(boolean refresh);

        void onImportChanged(boolean isImport);

        void mailSender(boolean refresh);

        void moveToTrashFolder(MailDetailModel mailDetailModel);

        void loadMailModelComplete(MailDetailModel mailDetailModel);

        void viewRecipient(String mailId);

        void viewRecipient(MailDetailModel mailDetailModel);

        void attachLongClick(String url, String name, boolean isImg);

        void onReportSpam(MailDetailModel mailDetailModel);
    }

    public final void setStarred(boolean starred, final String tagName) {
        if (starred) {
            MailApiProvider.getMailApi(accountName).
                    addMailTag(mailId, tagName, new SDKListener<SDKListener.EmptyResult>() {

                        @Override
                        public void onSuccess(SDKListener.EmptyResult result) {
                            // Callbacks return early after destroy so no view state is touched.
                            // applyOptionsState gets the requested starred value plus a success
                            // flag.
                            if (isDestroyed()) {
                                return;
                            }
                            applyOptionsState(MailDetailV6Fragment.this, tagName, starred, true);
                        }

                        @Override
                        public void onException(AlimeiSdkException exception) {
                            if (isDestroyed()) {
                                return;
                            }
                            HashMap<String, String> errorKeyValue = new HashMap<>();
                            // A null exception still reports error 1608, just without a "desc"
                            // entry.
                            if (exception != null) {
                                errorKeyValue.put("desc", exception.getErrorMsg());
                            }
                            Analytics2.reportError(1608, errorKeyValue, "星标邮件失败");

                            applyOptionsState(MailDetailV6Fragment.this, tagName, starred, false);
                        }
                    });
        } else {
            MailApiProvider.getMailApi(accountName).
                    removeMailTag(mailId, tagName, new SDKListener<SDKListener.EmptyResult>() {

                        @Override
                        public void onSuccess(SDKListener.EmptyResult result) {
                            if (isDestroyed()) {
                                return;
                            }
                            applyOptionsState(MailDetailV6Fragment.this, tagName, starred, true);
                        }

                        @Override
                        public void onException(AlimeiSdkException exception) {
                            if (isDestroyed()) {
                                return;
                            }
                            applyOptionsState(MailDetailV6Fragment.this, tagName, starred, false);

                            HashMap<String, String> errorKeyValue = new HashMap<>();
                            if (exception != null) {
                                errorKeyValue.put("desc", exception.getErrorMsg());
                            }
                            Analytics2.reportError(1608, errorKeyValue, "星标邮件失败");
                        }
                    });
        }
    }

    public void onViewRecipient() {
        if (fragmentListener != null) {
            // Without a Uri the listener gets only the id. With a Uri it gets the whole model,
            // which may still be null here.
            if (mailUri == null) {
                fragmentListener.viewRecipient(mailId);
            } else {
                fragmentListener.viewRecipient(mailDetailModel);
            }
        }
    }

    public final boolean canEditMail() {
        if (PermissionChecker2.isGranted()) {
            return true;
        }

        // && binds tighter than ||, so a pending render alone returns true, even without support
        // or in-app permission.
        return ToastUtils.isSupported(getActivity()) && PermissionChecker2.isGrantedInApp()
                || renderPending;
    }

    public final void openSenderProfile() {
        if (mailDetailModel == null) {
            return;
        }

        AddressModel addressModel = mailDetailModel.getFrom();
        if (addressModel == null) {
            return;
        }

        String accountId = addressModel.address;
        ContactUtils.openContactProfile((MailBaseActivity) getActivity(), accountName,
                accountId, addressModel.alias);
    }

    public final void updateErrorViews(boolean loading, boolean errorViews) {
        setViewVisible(loadingView, loading);
        setViewVisible(actionButton, errorViews);

        if (errorViews) {
            // On error, the title and body are replaced with single spaces so the previous mail's
            // content is not left visible.
            updateContent(" ", " ");
        }
    }

    public final void toggleRecipientDetail() {
        if (footerView == null) {
            return;
        }

        if (footerView.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.GONE);
            recipientArrowView.setText(StringRes3.ding_icons_SmallArrowDown_L_outlined);
        } else {
            footerView.setVisibility(View.VISIBLE);
            recipientArrowView.setText(StringRes3.ding_icons_SmallArrowUp_L_outlined);
        }
    }

    public final void loadHtmlContent(String title, String content) {
        // The WebView is prepared only when the view, model and state holder all exist, but the
        // async render below still runs without them.
        if (webView != null && mailDetailModel != null && mailStateHolder != null) {
            mailStateHolder.prepare(webView, getActivity());
            extraHelper.apply(webView, getActivity());
        }
        showHtmlAsync(title, content);
    }

    /* inline attachment */
    public final void downloadInlineAttachments() {
        // Nothing is done for an empty attachment map.
        if (attachmentMap.size() <= 0) {
            return;
        }

        for (AttachmentModel attachment : attachmentMap.values()) {
            String attachPath = MailApiProvider.getAttachmentPath(this.accountName, attachment);
            // Only inline attachments with no local file and no contentUri are downloaded. The
            // download listener is registered before each download starts.
            if (attachPath == null && !TextUtils.isEmpty(attachment.contentId)
                    && TextUtils.isEmpty(attachment.contentUri)) {
                registerAttachmentDownloadListener();
                Log.e("attachmentdownload", "attachmentdownload mail detail resource");
                MailApiProvider.downloadAttachment(this.accountName, attachment);
            }
        }
    }

    public final void showHtmlAsync(final String title, final String content) {
        // Rendering runs on TaskExecutor rather than the caller's thread. showHtmlIfAlive is the
        // step that checks the fragment is still alive.
        TaskExecutor.getInstance().start("newShowHtmlForWebviewAsync", () -> MailDetailV6Fragment.this.showHtmlIfAlive(title, content));
    }

    public final void showAttachmentHeader(boolean hasAttach) {
        String prompt = getString(StringRes3.alm_cmail_mail_image_holder);
        final boolean show;
        // The prompt size counts only inline attachments that are still unresolved: contentId set
        // and contentUri empty. For example, two such attachments of 100 and 50 units give a total
        // of 150, which FileSizeFormatter turns into the suffix.
        if (!hasAttach || attachmentMap.size() <= 0) {
            show = false;
        } else {
            long total = 0;
            for (AttachmentModel attachment : attachmentMap.values()) {
                if (TextUtils.isEmpty(attachment.contentId)
                        || !TextUtils.isEmpty(attachment.contentUri)) {
                    continue;
                }
                total += attachment.size;
            }
            // A zero total hides the tip and shows the attachment bar instead. An empty map or
            // hasAttach false behaves the same way.
            if(total > 0) {
                prompt = prompt + "(" + FileSizeFormatter.format(total) + ")";
                show = true;
            }else {
                show = false;

            }

        }
        final String text = prompt;
        // The view update is posted to the handler and checked again on arrival, since the
        // fragment may be destroyed or its tip view gone by then.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || getTipView(MailDetailV6Fragment.this) == null) {
                    return;
                }
                if (show) {
                    getTipView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                    getTipView(MailDetailV6Fragment.this).setText(text);
                    getAttachmentBar(MailDetailV6Fragment.this).setVisibility(View.GONE);
                } else {
                    getTipView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                    getAttachmentBar(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public final void renderHtml(String title, String body) {
        if (mailDetailModel != null && mailDetailModel.isConfientialityMail()) {
            // Confidential bodies are decoded with cachedMailId before inline attachments are
            // filled in, because the filling step works on the decoded HTML.
            body = EmailDataFormat.decodeConfidential(body, this.cachedMailId);
        }
        body = AccountNameUtils.fillInlineAttachments(body, new ArrayList<AttachmentModel>(this.attachmentMap.values()));
        // The style config is built once, and only while an activity is attached. Later renders
        // reuse it, so width and font size are not recomputed after a display change.
        if (activity != null && this.presenter == null) {
            this.presenter = new ContentStyleConfig();
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // screen width in sp and an 18sp base font size scaled to pixel density
            this.presenter.contentWidth = (metric.widthPixels / metric.scaledDensity);
            // Worked example: at density 3.0 with a 1.15 font scale (scaledDensity 3.45), a 1080
            // px screen gives contentWidth 1080 / 3.45 ≈ 313 and fontSize 18 × 3.45 / 3.0 = 20.7.
            this.presenter.fontSize = 18.0F * metric.scaledDensity / metric.density;
        }
        if (webView != null) {
            // The timestamp is taken right before loadHtml, so it measures only the WebView load.
            // Without a WebView, the previous value is kept.
            loadStartTime = System.currentTimeMillis();
            webView.loadHtml(title, body, presenter);
        }
    }

    public final void sendTranslateResult(String lang, boolean isSuccess, boolean translated) {
        if (this.messageHandler == null) {
            return;
        }
        android.os.Message msg = this.messageHandler.obtainMessage();
        // Only language code "6" posts a result. For any other code nothing is sent. msg.obj
        // carries isSuccess boxed as a Boolean.
        if ("6".equals(lang)) {
            if (!translated) {
                msg.what = UI_MESSAGE_TRANSLATE_FAILURE;
            } else {
                msg.what = UI_MESSAGE_TRANSLATE_SUCCESS;
            }
            msg.obj = isSuccess;
            this.messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        Handler handler = messageHandler;
        if (handler != null) {
            // The WebView refresh is scheduled 800 ms after the activity is created. It is skipped
            // when there is no handler yet.
            handler.sendEmptyMessageDelayed(UPDATE_WEB_VIEW, LOAD_WEBVIEW_TIME_OUT);
        }
        // attachmentsLoaded is true only for mails opened from a Uri, and it is later passed to
        // openAttachment. It must be set before the local load starts.
        attachmentsLoaded = mailUri != null;
        loadMailDetailFromLocal();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for renderHtml, the calendar and conversation opening, which use
        // this field instead of getActivity().
        this.activity = activity;
    }

    @Override
    public void onAttachmentItemClick(String uid, View view, int position, String name, AttachmentModel attachment, Object attachTag) {
        // The security flag is read once and passed to whichever viewer is opened.
        final boolean security = isForbidden2();
        ActionTracker.trackAttachment(extraParams);
        // Images missing any of originSpaceId, originId or originToken open from the mail
        // attachment. Only when all three are present do they open through a space dentry.
        if (AttachmentChecker.isImage(uid, attachment)) {
            if (TextUtils.isEmpty(attachment.originSpaceId) || TextUtils.isEmpty(attachment.originId)  || TextUtils.isEmpty(attachment.originToken)) {
                final PhotoObject photoObject =
                        AccountNameUtils.toPhotoObject(uid, attachment, name, attachTag);
                final PhotoObject[] photoObjects = new PhotoObject[] { photoObject };
                final Bundle params = new Bundle();
                params.putBoolean("hide_list_button", true);
                final boolean[] isUrlArray = new boolean[] { true };
                final String[] attachNameArray = new String[] { attachment.name };
                params.putBooleanArray("mail_attach_urls", isUrlArray);
                params.putStringArray("mail_attach_names", attachNameArray);
                params.putBoolean("is_belong_realm", true);
                AttachmentOpener.openPhotoBrowser(getActivity(), params, photoObjects , security);
            } else {
                ArrayList<SpaceDo> spaceDoList = new ArrayList<>();
                SpaceDo spaceDo = buildSpaceDo(attachment);
                DentryModel dentryModel = DentryConverter.toDentryModel(spaceDo);

                spaceDoList.add(spaceDo);
                PhotoObject photoObject = DentryConverter.toPhotoObject(dentryModel, "mail");
                photoObject.id = 0;
                final PhotoObject[] photoObjects = new PhotoObject[] { photoObject };
                final Bundle params = new Bundle();
                params.putParcelableArrayList("dentry_list", spaceDoList);
                params.putBoolean("is_belong_realm", true);
                AttachmentOpener.openPhotoBrowser(getActivity(), params, photoObjects, security);
            }
        } else {
            // Non-images use the same rule: all three origin fields open the file in space,
            // otherwise the generic attachment opener is used.
            if (!TextUtils.isEmpty(attachment.originSpaceId) && !TextUtils.isEmpty(attachment.originId) && !TextUtils.isEmpty(attachment.originToken)) {
                SpaceInterface spaceInterface = SpaceInterface.getInstance();
                SpaceDo spaceDo = buildSpaceDo(attachment);
                Bundle params = new Bundle();
                params.putParcelable("data", spaceDo);
                spaceInterface.openFile(getActivity(),params, 0, null);
            } else {
                AttachmentOpener
                        .openAttachment(getActivity(), attachment, name, accountName, null, true, attachmentsLoaded,security);
            }
        }
    }

    @Override
    public void onAttachmentItemLongClick(final String uid, View view, int position, final String name, final AttachmentModel attachment, final Object attachTag) {
        // Tracking is recorded even when a restricted attachment shows no menu.
        ActionTracker.trackAttachment(extraParams);
        if (AttachmentGuard.isRestricted(attachTag)) {
            return;
        }
        SpaceInterface spaceInterface = SpaceInterface.getInstance();
        // The save menu appears only for a non-null attachment and only when space is enabled.
        if (attachment != null && spaceInterface.isSpaceEnabled()) {
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());
            builder.setTitle(attachment.name);
            builder.setItems(ArrayResources.alm_cmail_save_space, (dialog, which) -> {
                if (which == 0) {
                    ActionTracker.trackFirstOption();
                } else if (which == 1) {
                    ActionTracker.trackSecondOption();
                }
                final String saveRoot =
                        AccountNameUtils.getSaveUrl(uid, attachment, name, which != 0, attachTag);
                // A null save URL or a missing listener silently drops the choice.
                if (saveRoot != null && getFragmentListener(MailDetailV6Fragment.this) != null) {
                    getFragmentListener(MailDetailV6Fragment.this).attachLongClick(saveRoot, attachment.name, which != 0);
                }
            });
            builder.setCancelableCompat(true);
            builder.show().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds2.loading_error_container) {
            // Retry works only while the error button is visible. Confidential mails reload with
            // false, all others with true.
            if (actionButton.getVisibility() == View.VISIBLE) {
                updateErrorViews(true, false);
                if (mailDetailModel != null && mailDetailModel.isConfientialityMail()) {
                    loadBodyFromServer(false);
                } else {
                    loadBodyFromServer(true);
                }
            }
        } else if (id == ViewIds2.rl_recipient) {
            ActionTracker.trackRecipientClick();
            toggleRecipientDetail();
        } else if (id == ViewIds2.alm_event_panel) {
            boolean isForegroundAccount = AccountManager.getInstance().isDingtalkOrgAccountName(accountName);
            // The in-app event detail needs the calendar switch, an org account and a model with a
            // calendar. Otherwise the event is opened by mailId.
            if (MailFeatureSwitch.isCalendarEnabled() && isForegroundAccount && mailDetailModel != null && mailDetailModel.calendar != null) {
                CalendarInterface.getInstance().openEventDetail(activity, String.valueOf(CurrentUserResolver.getCurrentUid()), mailDetailModel.calendarServerId, null);
                return;
            }
            AttachmentOpener.openEvent(getActivity(), mailId, null);
        } else if (id == ViewIds2.has_attach_layout) {
            if (webView != null) {
                webView.smoothToBottom();
            }
        } else if (id == ViewIds2.tv_from_chat_desc) {
            ActionTracker.trackFromChatClick();
            if (chatInfo != null) {
                IMInterface.getInstance().openConversation(activity, chatInfo.conversationId, new IntentRewriter(){
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        // messageId is read when the intent is rewritten, not when the click
                        // happens, so it reflects chatInfo at that moment.
                        intent.putExtra("anchor_id", NumberUtils2.parseLong(MailDetailV6Fragment.this.chatInfo.messageId));
                        return intent;
                    }
                });
            }
        } else if (ViewIds2.avatar_view == id) {
            ActionTracker.trackAvatarClick();
            openSenderProfile();
        } else if (ViewIds2.close_security_warning_view == id) {
            ActionTracker.trackCloseSecurityWarning();
            if (mailDetailModel != null) {
                MailApi mailApi = MailApiProvider.findMailApi(accountName);
                // The server-side reminder is closed only when a model and API exist. The warning
                // view is hidden in every case.
                if (mailApi != null) {
                    mailApi.closeMailSecurityReminder(mailDetailModel.serverId, null);
                }
            }
            attachmentContainer5.setVisibility(View.GONE);
        } else if (ViewIds2.view_participant_status == id) {
            onViewRecipient();
        }
    }
}

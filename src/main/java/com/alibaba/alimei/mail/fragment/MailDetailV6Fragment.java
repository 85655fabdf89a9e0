/*
 * Shows one mail inside a single web view: the header (subject, sender, recipients, tags, calendar
 * card) is inflated as the web view's embedded title bar, the attachment panel as its embedded
 * footer, and the html body is rendered between them. A mail is loaded from an .eml Uri, from the
 * local store by server id, or by a server search. Each path stores the model, then
 * onMailModelLoaded binds the header, splits the attachments and checks organizations, and a
 * password gate runs before the body is rendered. Asynchronous SDK callbacks check isDestroyed
 * before touching views, and a main-thread Handler carries the delayed loading view, read-status
 * and import messages. Translation, language detection, spam checks, watermarking, link routing
 * and PDF export work on the same model and web view, and the static accessors near the end let
 * the anonymous callbacks reach the instance's fields and steps.
 */
package com.alibaba.alimei.mail.fragment;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import androidx.collection.ArrayMap;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.AttachmentPanel;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.RigidWebViewTopView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.datasource.DataGroupModel;
import com.alibaba.alimei.framework.eventcenter.EventListener;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.CMailAvatarImageView;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.model.MailReadStatusModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;
import com.alibaba.wukong.im.Conversation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.HtmlRenderHelper;
import unnamed.LogHelper;
import unnamed.MailFeatureSwitch;
import unnamed.SendMailEvent;
import unnamed.ToastUtils;
import unnamed.OrgInfoManager;
import unnamed.ContentStyleConfig;
import unnamed.LinkRouter;
import unnamed.StringRes3;
import unnamed.WebViewHelper;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.perf.MonitorPriority;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import unnamed.AppContextHolder2;
import unnamed.ActionTracker;
import unnamed.FeatureSwitch2;
import unnamed.MailApiProvider;
import unnamed.MailLogger;
import unnamed.MonitorLogger;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.alibaba.alimei.mail.utils.DatabaseUtils;
import com.alibaba.alimei.sdk.model.MailCalendarModel;
import com.alibaba.alimei.sdk.model.enumeration.MailActionTypeEnum;
import com.alibaba.alimei.sdk.threadpool.ThreadPriority;
import unnamed.MailLog;
import unnamed.SearchMailFromServerRequest;
import unnamed.OrgRelationManager;
import unnamed.FileSizeFormatter;
import unnamed.EventCenter2;
import unnamed.CountRangeUtils;
import unnamed.TaskExecutor;
import unnamed.PermissionChecker2;
import android.graphics.Bitmap;
import android.graphics.Paint;
import com.alibaba.alimei.mail.activity.MailBaseActivity;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.example.yourapp.MailAddressDetailItem;
import java.io.File;
import unnamed.LogUtils;
import unnamed.AtIdParser;
import unnamed.ActivityStateUtils;
import unnamed.PdfUtils;
import unnamed.SpamCheckResult;
import unnamed.ColorRes6;
import unnamed.ContactUtils;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.sdk.utils.EmailDataFormat;
import com.alibaba.android.calendar.base.interfaces.CalendarInterface;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import unnamed.AttachmentOpener;
import unnamed.DentryConverter;
import unnamed.AccountManager;
import unnamed.ViewIds2;
import unnamed.AttachmentGuard;
import unnamed.CurrentUserResolver;
import unnamed.ArrayResources;
import unnamed.NumberUtils2;
import unnamed.AttachmentChecker;
import unnamed.Analytics2;
import unnamed.TranslateFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.alibaba.alimei.cmail.widget.mail.OnLayoutChangedListener;
import java.util.Iterator;
import unnamed.ImageAttachmentHelper;
import unnamed.AppLogger;
import unnamed.ViewFinder;
import unnamed.TimeFormatter;
import unnamed.ResourceUtils;
import unnamed.TextCopyListener;
import unnamed.FileCacheDirs;
import unnamed.CollectionUtils4;
import unnamed.LayoutIds2;
import unnamed.TitleBarCallback;
import unnamed.UrlHasher;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.ViewParent;
import android.widget.ImageView;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalk.userbase.UserBaseHelper;
import com.alibaba.android.dingtalkbase.widgets.WaterDrawable;
import com.alibaba.android.dingtalkui.dialog.DtInputDialogFragment;
import unnamed.ErrorLogger;
import unnamed.DateFormatUtils;
import unnamed.ContactTypeManager;
import unnamed.WatermarkBitmapUtils;
import unnamed.Logger10;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import com.alibaba.alimei.cmail.widget.webview.APWebSettings;
import com.alibaba.alimei.mail.account.MultiMailManager;
import unnamed.MailSdkHelper;
import unnamed.DeviceUtils;
import unnamed.DebugUtils;
import android.content.ActivityNotFoundException;
import com.alibaba.alimei.cmail.widget.webview.APWebView;
import com.alibaba.alimei.mail.translate.ITranslateCallback;
import com.alibaba.alimei.restfulapi.response.data.ApproveActionResult;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import java.net.URLDecoder;
import unnamed.Base64Util;
import unnamed.BaseWebViewClient;
import unnamed.LanguageDetectResult;
import unnamed.MailDetailController;
import unnamed.MainHandler;
import unnamed.UriParamUtil;

/**
 * Registers itself as the click listener of the header views and the retry button, as the
 * attachment panel's listener and as the calendar card's action listener, so onClick, the
 * attachment callbacks and onAction all act on this instance's mailDetailModel and accountName.
 */
public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {

    private static final String TAG = "MailDetailV6Fragment";
    /**
     * messageHandler hands msg.obj to updateReadStatusText: a MailReadStatusModel selects the
     * participant read-status label, and a null obj selects the plain recipients label.
     */
    private static final int WHAT_UPDATE_READ_STATUS = 101;
    /**
     * Shares the value 102 with RELOAD_MAIL_DETAIL and UPDATE_WEB_VIEW, so the delayed message
     * posted in onActivityCreated is handled here and shows the loading view; each load callback
     * removes message 102 first, which cancels it when the load answers within the delay.
     */
    private static final int WHAT_RESET_AUTO_MARK_READ = 102;
    /**
     * Answered with an import-failure toast; getString throws once the fragment is detached, which
     * is why the toast call is wrapped in a catch.
     */
    private static final int WHAT_SHOW_IMPORT_WORKER_ERROR = 5;
    /**
     * The handler casts msg.obj to Boolean, so a sender must attach a non-null Boolean; it is
     * passed on to the listener's onImportChanged.
     */
    private static final int WHAT_UPDATE_IMPORT_STATE = 4;
    public TextView fromChatDescView;
    public View closeSecurityWarningView;
    public TextView securityReminderDescView;
    public TextView importantView;
    public String quoteTxt;
    public View dividerView;
    public View recipientToLayout;
    /**
     * Millisecond timestamp set when a local load starts and reset in renderHtml just before html
     * is handed to the web view; getLoadDuration, monitorMailBodyLoad and monitorMailRender
     * subtract it from the current time.
     */
    public long loadStartTime;
    public ViewGroup bccLayout;
    public boolean mailIsShown;
    /**
     * The mail on screen. It is null until a load succeeds, unless onCreate found a model in the
     * arguments under intent_key_detail_model; most methods return early or skip work while it is
     * null, and each successful load replaces it.
     */
    public MailDetailModel mailDetailModel;
    public View recipientCcLayout;
    /**
     * Parsed from the mail's tags in bindHeader; when non-null the from-chat row is shown, its
     * conversation is looked up for the title, and tapping the description opens that conversation
     * anchored at messageId.
     */
    public AccountNameUtils.DetailViewHelper chatInfo;
    /**
     * Set only for mails opened from an .eml file. Its presence sends loadMailDetailFromLocal down
     * the file path, marks attachmentsLoaded in onActivityCreated, and makes onViewRecipient pass
     * the whole model rather than mailId.
     */
    public Uri mailUri;
    public ViewGroup attachmentBar;
    /**
     * Server id of the mail from the arguments; a loaded model's non-empty serverId replaces it
     * when the relevant FeatureSwitch2 check is on. checkSecondSpam compares against it to drop
     * answers meant for another mail.
     */
    public String mailId;
    public View recipientFromLayout;
    /**
     * Host activity, stored in onAttach and cleared in onDestroy and clearViews; renderHtml,
     * createAddressItem and the at-member lookup use this field rather than getActivity.
     */
    public Activity activity;
    public ViewGroup recipientBccs;
    /**
     * Content width and font size for the web view; renderHtml computes it once, on the first
     * render that has an activity, and keeps it for every later render.
     */
    public ContentStyleConfig presenter;
    public View hasAttachLayout;
    /**
     * Header layout inflated in onCreateView and embedded as the web view's title bar; its layout
     * changes make the web view request layout again.
     */
    public RigidWebViewTopView rigidTopView;
    public ViewGroup ccLayout;
    public TextView timeDetailView;
    public TextView recipientArrowView;
    /**
     * The fragment's root view. onCreateView destroys any earlier instance and creates a new one,
     * while clear, destroyWebView and onDestroy set it to null, so code running after the view is
     * gone must check it.
     */
    public TitleBarWebView webView;
    public TextView participantStatusView;
    public TextView ccLabelText;
    public TextView mailDateView;
    public View loadingView;
    public View diffOrgTipContainer;
    public CMailAvatarImageView avatarView;
    public TextView diffOrgTipText;
    public View unreadView;
    public View footerBarView;
    public CMailNameTextView senderNameView;
    public TextView readStatusText;
    public TextView senderAddressText;
    public View operateBarView;
    public TextView subjectView;
    public View bottomBarView;
    public TextView flagView;
    public View forwardBar;
    public ViewStub eventPanelStub;
    public EventCardView eventCardView;
    public TagView tagView;
    public TranslateToolView translateToolView;
    public View fromChatLayout;
    public TitleBarWebViewFooterView recipientDetailLayout;
    public AttachmentPanel attachmentPanel;
    public TextView attachHintView;
    public TextView attachSaveAllView;
    public View attachDivider;
    public TextView attachCountView;
    /**
     * Retry button shown in place of the body on failure. onClick retries only while it is
     * visible, and the web view's touch listener calls onClick with it, so touching the page while
     * the error shows also retries.
     */
    public Button actionButton;
    /**
     * Host callbacks, set only through setOnMailDetailFragmentListener and dropped by clearViews;
     * every call site checks for null.
     */
    public OnMailDetailFragmentListener fragmentListener;
    /**
     * Optional timing hooks for the load, UI and render stages; may stay null.
     */
    public MailDetailEventListener eventListener;
    public String accountName;
    public TextView attachIconView;
    /**
     * Created for the sender's address in bindHeader, prepared on the web view in loadHtmlContent,
     * told about each finished page, and released and cleared in onDestroy.
     */
    public WebViewHelper mailStateHolder;
    /**
     * Created alongside mailStateHolder in bindHeader and applied to the web view with it;
     * loadHtmlContent relies on the two being created together.
     */
    public HtmlRenderHelper extraHelper;
    public View headerView;
    public boolean autoTransTrigger;
    public boolean translateLoaded;
    public String cachedBodyText;
    /**
     * Created in onCreate with a MailDetailTranslateCallback, which is how translation, detection
     * and revoke results come back to this fragment; onCreate and onDestroy are forwarded to it.
     */
    public ITranslate translator;
    public TextView attachSizeView = null;
    public boolean needCheckTranslateTool = false;
    /**
     * Inline attachments (attachmentType 1) keyed by attachment id, rebuilt by initAttachments.
     * renderHtml fills them into the body, downloadInlineAttachments fetches those missing
     * locally, and the download listener writes the finished content Uri back into the entry here.
     */
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();
    public final List<AttachmentModel> newAttachList = new ArrayList<>();
    public final List<AttachmentModel> originAttachList = new ArrayList<>();
    public boolean newAttachReady = false;
    /**
     * Holds the account type, "alimail" or "other", set in onCreate and sent with each attachment
     * tap and long press for tracking.
     */
    public Map<String, String> extraParams = new HashMap<>();
    /**
     * Read once when the fragment is constructed, so later switch changes do not reach this
     * instance.
     */
    public boolean envelopeTest = MailFeatureSwitch.isEnvelopeTestEnabled();
    public boolean needRefreshTxt = false;
    public boolean backToConv = false;
    public boolean syncTransResult = false;
    /**
     * Only the "ptcpUnreadCountChanged" event with status 1 refreshes the read state; every other
     * event is ignored.
     */
    public EventListener unreadEventListener = new EventListener() {


        @Override
        public void onEvent(SendMailEvent event) {
            if (event.eventType.equals("ptcpUnreadCountChanged") && event.status == 1) {
                // refreshReadState only re-reads mailDetailModel.isRead, so the unread dot and
                // bold sender follow whatever the model holds; it does not query the server.
                MailDetailV6Fragment.refreshReadState(MailDetailV6Fragment.this);
            }
        }
    };
    /**
     * Observes MailGroupModel changes; registered in onCreate and removed in releaseListeners.
     */
    public AlimeiContentObserver mailChangeObserver = new AlimeiContentObserver() {


        @Override
        public void onChanged(Class<? extends DataGroupModel> groupModelClass, DataGroupModel model) {
            if (model instanceof MailGroupModel) {
                MailGroupModel mailGroupModel = (MailGroupModel) model;
                int changeType = mailGroupModel.getChangeReason();
                // Only change reason -9 is acted on; its changed snippets go to
                // updateCalendarFromSnippets, which adds a calendar that arrived after the mail
                // was shown.
                if (changeType == -9) {
                    List<MailSnippetModel> mailModelList = mailGroupModel.getAllChangedMails();
                    MailDetailV6Fragment.setSnippetList(MailDetailV6Fragment.this, mailModelList);
                }
            }

        }
    };
    /**
     * Set in onActivityCreated and cleared in onDestroy; bindHeader returns while it is false, so
     * a model bound earlier only reaches the views once this is set.
     */
    public boolean isActivityCreated = false;
    /**
     * Created without a Looper argument, so it belongs to the thread that constructs the fragment;
     * SDK callbacks post here to reach the UI, and releaseListeners removes every pending message
     * and callback.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MailDetailV6Fragment.this.isDestroyed()) {
                //fragment已destroy，不做处理
                return;
            }
            boolean isImportResult;
            switch (msg.what) {
                case WHAT_UPDATE_READ_STATUS:
                    Object object = msg.obj;
                    if (object == null) {
                        MailDetailV6Fragment.applyReadStatus(MailDetailV6Fragment.this, null);
                    } else {
                        MailDetailV6Fragment.applyReadStatus(MailDetailV6Fragment.this, (MailReadStatusModel) object);
                    }
                    break;
                case WHAT_RESET_AUTO_MARK_READ:
                    // Fires LOAD_WEBVIEW_TIME_OUT ms after onActivityCreated unless a load
                    // callback removed it first; showing the loading view and hiding the retry
                    // button here means the spinner only appears for slow loads.
                    MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, true, false);
                    break;
                case WHAT_UPDATE_IMPORT_STATE:
                    isImportResult = (Boolean) msg.obj;
                    if (MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this) != null) {
                        MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this).onImportChanged(isImportResult);
                    }
                    break;
                case WHAT_SHOW_IMPORT_WORKER_ERROR:
                    try{
                        ToastUtils.showToast(getString(StringRes3.set_import_errer));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created and registered once, on the first inline attachment that must be downloaded;
     * releaseListeners unregisters it and sets it back to null.
     */
    public EventListener attachmentDownloadListener = null;

    /**
     * Argument keys must match those read in onCreate; with no mail_eml_url, mailUri stays null
     * and the mail is looked up in the local store by this server id.
     */
    public static MailDetailV6Fragment newInstanceWithServerId(String accountName, String serverId) {
        MailDetailV6Fragment mailDetailFragment = new MailDetailV6Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("mail_server_id", serverId);
        bundle.putString("account_name", accountName);
        mailDetailFragment.setArguments(bundle);
        return mailDetailFragment;
    }

    /**
     * Stores the .eml Uri under mail_eml_url; onCreate copies it into mailUri, which routes
     * loading to loadFromEmlFile. No server id is set, so mailId stays null.
     */
    public static MailDetailV6Fragment newInstanceWithEmlUri(String accountName, Uri emlUri) {
        MailDetailV6Fragment mailDetailFragment = new MailDetailV6Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mail_eml_url", emlUri);
        bundle.putString("account_name", accountName);
        mailDetailFragment.setArguments(bundle);
        return mailDetailFragment;
    }

    /**
     * Positive result of the password dialog in runAfterPasswordCheck. The password is kept in
     * cachedBodyText and mUseConversationJoinPassword before the deferred render runs: the second
     * lets later checks skip the dialog and is sent with search requests, and a non-empty first
     * one makes loadBodyFromServer switch to loadSearchMailDetail while featureEnabled is on.
     */
    private void runWithTitle(Runnable r, String title) {
        this.cachedBodyText = title;
        this.mUseConversationJoinPassword = title;
        r.run();
    }

    /**
     * Negative button of the password dialog from runAfterPasswordCheck: without a password the
     * mail cannot be shown, so the screen is left through the activity's back handling, unless the
     * fragment is already gone.
     */
    private void onBackPressedClick(DialogInterface dialog, int which) {
        if (!this.isDestroyed() && this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * Runs on the TaskExecutor worker started by showHtmlAsync; if the activity has been destroyed
     * meanwhile, the render is dropped with a warning.
     */
    private void showHtmlIfAlive(String htmlFrame, String body) {
        if (!ToastUtils.isActivityAlive(this.activity)) {
            LogHelper.warn(TAG, "newShowHtmlForWebviewAsync fail for activity destroy");
            return;
        }

        this.renderHtml(htmlFrame, body);
    }

    /**
     * An empty entry shows a toast and reopens the same dialog with the same result and cancel
     * callbacks, so the user is asked again until a non-empty password is given or cancel is
     * pressed.
     */
    private void validatePassword(IDtDialogResult result, DialogInterface.OnClickListener onClickListener, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastRes(StringRes3.dt_cmail_password_can_not_be_empty);
            showPasswordDialog(result, onClickListener);
            return;
        }

        result.onDataResult(password);
    }

    /**
     * Positive result of the password dialog shown after a wrong-password error in
     * runAfterErrorCheck. The password is stored as in runWithTitle and the body reloaded; with
     * featureEnabled the non-empty password sends loadBodyFromServer straight to
     * loadSearchMailDetail(true), otherwise the flag passed is true only for non-confidential
     * mail.
     */
    private void applyModelTitle(MailDetailModel model, String bodyLocalPath) {
        this.cachedBodyText = bodyLocalPath;
        this.mUseConversationJoinPassword = bodyLocalPath;
        boolean needLoadTopAttach = !model.isConfientialityMail();
        loadBodyFromServer(needLoadTopAttach);
    }


    /**
     * Cancel button of the wrong-password dialog; leaves the screen the same way as
     * onBackPressedClick.
     */
    private void onBackConfirmClick(DialogInterface dialog, int which) {
        if (!this.isDestroyed() && this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * Result of loadConversation, which may arrive off the main thread, so the text is set inside
     * runOnUiThread. A group chat shows the group label with its title, a one-to-one chat shows
     * its label with the conversation id, and a null conversation from a failed lookup, or a
     * missing activity, hides the from-chat row.
     */
    public final void updateBackToConv(final Conversation conversation) {
        if (conversation != null && this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (conversation.isGroupChat()) {
                        MailDetailV6Fragment.this.fromChatTitleView.setText(MailDetailV6Fragment.this.getString(StringRes3.dt_mail_detail_backtoconv_mtm));
                        MailDetailV6Fragment.this.fromChatDescView.setText(conversation.title());
                    } else {
                        MailDetailV6Fragment.this.fromChatTitleView.setText(MailDetailV6Fragment.this.getString(StringRes3.dt_mail_detail_backtoconv_oto));
                        MailDetailV6Fragment.this.fromChatDescView.setText(conversation.conversationId());
                    }

                }
            });
        } else {
            this.fromChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the calendar card only when the model has calendar data, inflating its ViewStub on
     * first need. The fragment becomes the card's click and action listener, so a tap reaches
     * onClick and accept, tentative or decline reach onAction. Without calendar data only an
     * already inflated card is hidden.
     */
    public final void updateCalendarCard() {
        if (this.mailDetailModel == null) {
            return;
        }
        if (mailDetailModel.calendar != null) {
            this.inflateEventPanel();
            this.eventCardView.setVisibility(View.VISIBLE);
            // forwardBar is shown together with the card here; the hiding branch below leaves it
            // as it is.
            this.forwardBar.setVisibility(View.VISIBLE);
            this.eventCardView.setOnClickListener(this);
            this.eventCardView.bindMail(this.accountName,  mailDetailModel);
            this.eventCardView.setOnActionListener(this);
        } else if (this.eventCardView != null) {
            this.eventCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from messageHandler, which may fire after the fragment is detached; the getActivity and
     * isAdded checks keep getString from throwing then.
     */
    public final void updateReadStatusText(MailReadStatusModel readStatusModel) {
        if (this.getActivity() != null && this.isAdded()) {
            if (readStatusModel != null) {
                this.participantStatusView.setText(this.getString(StringRes3.dt_cmail_view_participant_read_status));
            } else {
                this.participantStatusView.setText(this.getString(StringRes3.and_mail_detail_recipient));
            }

        }
    }

    /**
     * Loads the sender's avatar and sets the different-organization tip under the header. With the
     * local-check switch on, organizations are read synchronously from LinkRouter; otherwise the
     * same decision is made through two nested asynchronous checks whose callbacks each test
     * isDestroyed. In both forms a same-org sender gets the recipient warning only when some
     * recipient is outside the org and the org type is 2, and an outside sender's tip shows for
     * type 2 and hides for 0 or 1. onMailModelLoaded calls it after bindHeader.
     */
    public final void checkOrgDifference() {
        if (this.mailDetailModel == null || this.mailDetailModel.getFrom() == null) {
            return;
        }
        String accountName = this.accountName;
        AddressModel fromAddressModel = this.mailDetailModel.getFrom();
        // The avatar is loaded before any organization logic, so it appears even when the tip
        // decision is skipped or still pending.
        this.avatarView.loadAvatar(accountName, fromAddressModel.address, fromAddressModel.alias, false);
        if (MailFeatureSwitch.isLocalOrgCheckEnabled()) {
            Integer sysOrgType = LinkRouter.getOrgType(accountName);

            if (LinkRouter.isSameOrg(accountName, fromAddressModel.address)) {
                // To, cc and bcc are merged so one call can tell whether every recipient shares
                // the account's organization; a missing list counts as empty.
                List addressModelList = new ArrayList();
                if (this.mailDetailModel.to != null) {
                    addressModelList.addAll(this.mailDetailModel.to);
                }
                if (this.mailDetailModel.cc != null) {
                    addressModelList.addAll(this.mailDetailModel.cc);
                }
                if (this.mailDetailModel.bcc != null) {
                    addressModelList.addAll(this.mailDetailModel.bcc);
                }
                // This branch only ever shows the tip; when all recipients are in the same org, or
                // the type is not 2, the tip keeps whatever visibility it had.
                if (!LinkRouter.isAllSameOrg(accountName, addressModelList) && sysOrgType != null && 2 == sysOrgType) {
                    this.diffOrgTipContainer.setVisibility(View.VISIBLE);
                    this.diffOrgTipText.setText(this.getContext().getString(StringRes3.dt_mail_recepient_different_org_tips));
                }
            } else {
                // A sender outside the org: type 0 or 1 hides the tip, type 2 shows it, any other
                // value leaves it as it was, and null hides it. The sender tip text is written in
                // every case, visible or not.
                if (sysOrgType != null) {
                    switch (sysOrgType) {
                        case 0:
                        case 1:
                            this.diffOrgTipContainer.setVisibility(View.GONE);
                            break;
                        case 2:
                            this.diffOrgTipContainer.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    this.diffOrgTipContainer.setVisibility(View.GONE);
                }
                this.diffOrgTipText.setText(this.getContext().getString(StringRes3.dt_cmail_sender_difference_org_tips));
            }
        } else {
            // check sender
            Integer sysOrgType = OrgInfoManager.getInstance().getOrgType(fromAddressModel.address, accountName);
            // Asynchronous form. A null answer means no decision, so the header is rebound
            // instead; bindHeader does not run this check again, so the tip stays as it was.
            LinkRouter.checkSameOrg(accountName, fromAddressModel.address, new ApiEventListener<Boolean>() {
                public void onProgress(Object data, int progress) {
                }

                public void onDataReceived(Boolean object) {
                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                        if (object == null) {
                            MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                        } else if (object) {
                            List<AddressModel> addressModelList = new ArrayList();
                            // Recipients are re-read through the accessor when the callback runs,
                            // so a model replaced meanwhile contributes its own lists.
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).to != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).to);
                            }
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).cc != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).cc);
                            }
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).bcc != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).bcc);
                            }

                            // Second asynchronous check over all recipients; only an explicit
                            // false with org type 2 shows the recipient warning, and a null answer
                            // rebinds the header.
                            LinkRouter.checkAllSameOrg(MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this), addressModelList, new ApiEventListener<Boolean>() {
                                public void onProgress(Object data, int progress) {
                                }

                                public void onDataReceived(Boolean object) {
                                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                                        if (object == null) {
                                            MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                                        } else if (!object) {
                                            // sysOrgType was read once before the first request
                                            // and is captured here, so both callbacks judge by the
                                            // same value.
                                            if (sysOrgType != null && 2 == sysOrgType) {
                                                MailDetailV6Fragment.getDividerBottomView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                                                MailDetailV6Fragment.getSenderTimeView(MailDetailV6Fragment.this).setText(MailDetailV6Fragment.this.getContext().getString(StringRes3.dt_mail_recepient_different_org_tips));
                                            }
                                        }
                                    }
                                }

                                public void onException(String errorCode, String errorMsg) {
                                }
                            });
                        } else {
                            // Same mapping as the synchronous branch, except for a null org type:
                            // it hides the tip only if the local-check switch reads true when this
                            // callback runs, and shows it otherwise.
                            if (sysOrgType != null) {
                                switch (sysOrgType) {
                                    case 0:
                                    case 1:
                                        MailDetailV6Fragment.getDividerBottomView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        MailDetailV6Fragment.getDividerBottomView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (MailFeatureSwitch.isLocalOrgCheckEnabled()) {
                                MailDetailV6Fragment.getDividerBottomView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                            } else {
                                MailDetailV6Fragment.getDividerBottomView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                            }
                            MailDetailV6Fragment.getSenderTimeView(MailDetailV6Fragment.this).setText(MailDetailV6Fragment.this.getContext().getString(StringRes3.dt_cmail_sender_difference_org_tips));
                        }
                    }
                }

                // A failed check rebinds the header and leaves the tip unchanged.
                public void onException(String errorCode, String errorMsg) {
                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                        MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                    }
                }
            });
        }
    }

    /**
     * Callbacks to the host screen. Every call this class makes checks that a listener is set, so
     * the host may leave it unset.
     */
    public interface OnMailDetailFragmentListener {
        /**
         * Receives the Boolean carried by a WHAT_UPDATE_IMPORT_STATE message.
         */
        void onImportChanged(boolean import_);

        /**
         * Used when the mail came from an .eml file, which may have no server id; the model itself
         * is handed over.
         */
        public void viewRecipient(final MailDetailModel model);

        public void onReportSpam(final MailDetailModel model);

        /**
         * Called from the spam dialog's positive button with the current model, which may be null.
         */
        public void moveToTrashFolder(final MailDetailModel model);

        /**
         * Called from onMailModelLoaded each time a model is stored, before the header is bound.
         */
        public void loadMailModelComplete(MailDetailModel model);

        /**
         * Called from the attachment long-press dialog with the save URL from
         * AccountNameUtils.getSaveUrl, the attachment's name, and whether the second list item was
         * chosen.
         */
        public void attachLongClick(String attachId, String recieverId, boolean mailIsShared);

        /**
         * true when the account name equals the sender's address, which is also the case in which
         * read status is loaded.
         */
        public void mailSender(boolean isSenderSelf);

        /**
         * Called only with true, after the folder query finds an outgoing or draft folder.
         */
        public void outGoing(boolean outGoing);

        /**
         * Called on the .eml path after the password check and before the body is rendered.
         */
        public void updateEmlView();

        /**
         * Used for mails from the store: the host gets the server id and looks the mail up itself.
         */
        public void viewRecipient(String recipient);
    }

    /**
     * Stage hooks for timing a mail screen; every call site checks for null, so the listener is
     * optional.
     */
    public interface MailDetailEventListener {
        /**
         * true from loadMailDetailFromLocal, false from loadSearchMailDetail.
         */
        public void onLoadDataStart(boolean mailExists);

        /**
         * The first argument is true on the local path and false on the search path; time is
         * getLoadDuration, the ms since loadStartTime.
         */
        public void onLoadDataEnd(boolean ok, long time);

        public void onCreate();

        public void onDestroy();

        /**
         * onUiLoadStart and onUiLoadEnd bracket onCreateView; onUiLoadEnd is not reached when
         * creating the web view fails and null is returned.
         */
        public void onUiLoadStart();

        public void onUiLoadEnd();

        /**
         * Called by renderMailBody before the html is prepared; onRenderEnd comes from
         * monitorMailRender.
         */
        public void onRenderStart();

        public void onRenderEnd();

        /**
         * Given the SDK exception's detail message when the local or search load fails.
         */
        public void onLoadError(String error);
    }


    /**
     * Same value as WHAT_RESET_AUTO_MARK_READ and UPDATE_WEB_VIEW; removeMessages with it cancels
     * the loading view that onActivityCreated scheduled.
     */
    private static final int RELOAD_MAIL_DETAIL = 102;

    /**
     * Shared patch hook: each method that checks it with AndroidInstantRuntime.support hands its
     * arguments to ipc$dispatch and returns when a replacement is registered for its key, skipping
     * its own body.
     */
    private static transient IpChange $ipChange;
    public String cachedMailId;
    /**
     * Set when the user taps the image placeholder. onLoadFinish then lets a successful load fetch
     * inline images even when autoLoadImages is false, and canEditMail returns true.
     */
    public boolean renderPending = false;

    /**
     * Read at construction; together with a stored password it makes loadBodyFromServer fetch the
     * whole mail through the search path instead of just the body.
     */
    public boolean featureEnabled = MailFeatureSwitch.isEnabled();

    /**
     * Set true at the start of each body or search load and false when the local store has no
     * mail; canRenderCalendar returns it, and onLoadFinish uses it to decide whether inline images
     * download right after the page loads.
     */
    public boolean autoLoadImages;

    /**
     * Footer embedded in the web view that holds the attachment panel; its layout changes decide
     * whether the footer is shown.
     */
    public TitleBarWebViewFooterView footerView2;
    public TextView fromChatTitleView;

    /**
     * Fetches the html body of mailId from the server, unless featureEnabled is on and a password
     * has been stored, in which case the whole mail is searched instead. The callback is wrapped
     * by EventButler.newCallback with the activity, and view work moves onto the activity's UI
     * thread. On success the html is stored in the model and rendered; on failure an RPC business
     * error 2000 starts a search reload, and any other error shows the retry button.
     */
    public final void loadBodyFromServer(boolean forceReload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1441643808")) {
            ipChange.ipc$dispatch("-1441643808", new Object[]{this, Boolean.valueOf(forceReload)});
            return;
        }
        if (featureEnabled && !TextUtils.isEmpty(cachedBodyText)) {
            loadSearchMailDetail(true);
            return;
        }
        // Images may load automatically for a body fetched from the server.
        autoLoadImages = true;
        MonitorLogger.startStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadBodyFromServer");
        SDKListener<String> listener = ((EventButler)Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new SDKListener<String>() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(final String html) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-297529189")) {
                            ipChange.ipc$dispatch("-297529189", new Object[]{this, html});
                            return;
                        }

                        // Monitoring is closed before the isDestroyed check, so the stage ends
                        // even when the result is dropped.
                        MonitorLogger.endStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadBodyFromServer");
                        MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                        ActionTracker.markBodyLoadSucceeded();

                        if (isDestroyed()) {
                            return;
                        }
                        // Without an attached activity or a model there is nowhere to store or
                        // show the html, so it is dropped.
                        if (getActivity() == null || !isAdded()
                                || MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) == null) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {

                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "2113409304")) {
                                    ipChange.ipc$dispatch("2113409304", new Object[]{this});
                                    return;
                                }

                                if (messageHandler != null) {
                                    // Cancels the delayed loading-view message, so a body that
                                    // arrives in time never shows the spinner.
                                    messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                                }

                                // Storing the html marks the body as loaded, which
                                // isLoadedFromServer reports and onRevokeTranslate relies on to
                                // re-render without another fetch.
                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent = html;
                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).hasMailHtmlBodyLoaded = true;

                                MailLogger.logInfo(TAG,
                                        StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                                ", loadBodyFromServer success~!, data: ",
                                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).getContentInfo()));
                                // Hides both the loading view and the retry button before
                                // rendering.
                                MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, false);

                                MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                                MailDetailV6Fragment.renderMailBodyFor(fragment,
                                        MailDetailV6Fragment.getMailModel(fragment).textContent,
                                        MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent);
                            }
                        });
                    }

                    @Override
                    public void onException(final AlimeiSdkException error) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-776594904")) {
                            ipChange.ipc$dispatch("-776594904", new Object[]{this, error});
                            return;
                        }

                        // The failure is reported to monitoring and trackers before the
                        // isDestroyed check, so it is counted even when the fragment is gone.
                        MonitorLogger.commitFailure(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                        ActionTracker.trackException("MailDetailV6Fragment.loadBodyFromServer", error);
                        MailLogger.logError(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadBodyFromServer exception~!"), "", error);
                        ActionTracker.reportError("mail.detailLoad", error);
                        if (isDestroyed()) {
                            return;
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {

                                private static transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-374103529")) {
                                        ipChange.ipc$dispatch("-374103529", new Object[]{this});
                                        return;
                                    }

                                    if (messageHandler != null) {
                                        messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                                    }

                                    // Business error 2000 is retried through
                                    // loadSearchMailDetail(true); every other error ends in the
                                    // retry button, whose tap calls this method again.
                                    if (MailDetailV6Fragment.isRetryableError(MailDetailV6Fragment.this, error)) {
                                        MailDetailV6Fragment.onRetryRequested(MailDetailV6Fragment.this);
                                    } else {
                                        MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, true);
                                    }
                                }
                            });
                        }
                    }
                }, SDKListener.class, getActivity());
        MailApi mailApi = MailApiProvider.getMailApi(accountName);
        // forceReload goes to the SDK unchanged; onClick passes false for confidential mail and
        // true otherwise.
        mailApi.loadMailHtmlBodyFromServer(mailId, forceReload, listener);
    }

    /**
     * Reads the mail from the .eml at mailUri through queryMailDetail, using the application
     * context. A null result shows a load-failed toast; otherwise the model is stored,
     * onMailModelLoaded binds header and attachments, and after the password check renderHtmlBody
     * runs. Nothing is requested when mailUri is null, and only a log line is written when there
     * is no MailApi for the account.
     */
    public final void loadFromEmlFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "643058929")) {
            ipChange.ipc$dispatch("643058929", new Object[]{this});
            return;
        }

        if (mailUri != null) {
            MonitorLogger.startStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadFromEmlFile");
            SDKListener<MailDetailModel> listener = ((EventButler)Doraemon.getArtifact("EVENTBUTLER"))
                    .newCallback(new SDKListener<MailDetailModel>() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(MailDetailModel mailDetailModel) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-682332333")) {
                                ipChange.ipc$dispatch("-682332333", new Object[]{this, mailDetailModel});
                                return;
                            }
                            MonitorLogger.endStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadFromEmlFile");
                            MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");

                            if (isDestroyed()) {
                                return;
                            }

                            if (mailDetailModel == null) {
                                ToastUtils.showToast(getString(StringRes3.alm_load_failed));
                                return;
                            }

                            MailDetailV6Fragment.setMailModel(MailDetailV6Fragment.this, mailDetailModel);
                            MailDetailV6Fragment.onMailModelLoaded(MailDetailV6Fragment.this);
                            Runnable runnable = () -> renderHtmlBody();
                            MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                            MailDetailV6Fragment.loadMailDetail(fragment, MailDetailV6Fragment.getMailModel(fragment), runnable);
                        }

                        // Lets the host refresh its .eml view, cancels the delayed loading view,
                        // then renders only when the parsed model reports its html body as loaded;
                        // otherwise the body area is left as it is.
                        private void renderHtmlBody() {
                            if (MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this) != null) {
                                MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this).updateEmlView();
                            }
                            if (null != messageHandler) {
                                MailDetailV6Fragment.this.messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                            }
                            MailDetailModel mailDetailModel = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this);
                            boolean isLoadSuccess = mailDetailModel.hasMailHtmlBodyLoaded;
                            if (isLoadSuccess) {
                                MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, false);
                                MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                                MailDetailV6Fragment.renderMailBodyFor(fragment,
                                        MailDetailV6Fragment.getMailModel(fragment).textContent,
                                        MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent);
                            }
                        }

                        @Override
                        public void onException(AlimeiSdkException e) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1300741994")) {
                                ipChange.ipc$dispatch("1300741994", new Object[]{this, e});
                                return;
                            }
                            MonitorLogger.commitFailure(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                            if (isDestroyed()) {
                                return;
                            }

                            if (null != messageHandler) {
                                MailDetailV6Fragment.this.messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                            }
                            // Shows the retry button; for an .eml mail the retry goes to
                            // loadBodyFromServer, not back to the file.
                            MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, true);
                        }
                    }, SDKListener.class, getActivity());

            MailApi mailApi = MailApiProvider.getMailApi(accountName);
            if (mailApi != null) {
                mailApi.queryMailDetail(AppContextHolder2.getInstance().getContext(), mailUri, listener);
            } else {
                MailLogger.logInfo(TAG, "loadFromEmlFile fail for mailApi is null");
            }
        }
    }

    /**
     * Entry point from onActivityCreated. It stamps loadStartTime and takes the .eml path when
     * mailUri is set; otherwise it binds any model from the arguments at once, so the header
     * appears before the store answers, and queries the local store by mailId. The answer replaces
     * that model and is rendered directly when its body is stored, or its body is fetched from the
     * server.
     */
    public final void loadMailDetailFromLocal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-7703666")) {
            ipChange.ipc$dispatch("-7703666", new Object[]{this});
            return;
        }

        loadStartTime = System.currentTimeMillis();
        if (eventListener != null) {
            eventListener.onLoadDataStart(true);
        }
        if (mailUri != null) {
            loadFromEmlFile();
        } else {
            if (mailDetailModel != null) {
                bindPreloadedModel();
            }

            SDKListener<MailDetailModel> listener = new SDKListener<MailDetailModel>() {

                private static transient IpChange $ipChange;

                // Runs after the password check. It rebinds the header with the stored model, then
                // renders at once when the body is already stored and the mail is not
                // confidential; otherwise it fetches the body from the server, forcing a reload
                // only for non-confidential mail.
                private void applyLocalModel(final MailDetailModel mailDetailModel) {
                    MailDetailV6Fragment.bindMailModel(MailDetailV6Fragment.this, mailDetailModel);

                    if (!MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).isConfientialityMail()
                            && MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).hasMailHtmlBodyLoaded) {
                        if (messageHandler != null) {
                            messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                        }
                        MailLogger.logInfo(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadMailDetailFromLocal successed~!, hasMailHtmlBodyLoaded true, ",
                                        MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).getContentInfo()));
                        MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                        MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, false);
                        MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                        MailDetailV6Fragment.renderMailBodyFor(fragment,
                                MailDetailV6Fragment.getMailModel(fragment).textContent,
                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent);
                    } else {
                        MailLogger.logInfo(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadMailDetailFromLocal successed~!, hasMailHtmlBodyLoaded false"));
                        MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                        MailDetailV6Fragment.setRefreshing(fragment,
                                !MailDetailV6Fragment.getMailModel(fragment).isConfientialityMail());
                    }
                }

                @Override
                public void onSuccess(final MailDetailModel mailDetailModel) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-310514353")) {
                        ipChange.ipc$dispatch("-310514353", new Object[]{this, mailDetailModel});
                        return;
                    }

                    if (isDestroyed()) {
                        return;
                    }

                    // onLoadDataEnd reports success even when the store returns null; the null
                    // case is only logged below.
                    if (MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this) != null) {
                        MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this)
                                .onLoadDataEnd(true, MailDetailV6Fragment.getLoadDuration(MailDetailV6Fragment.this));
                    }

                    // No mail in the store: images are marked not to load and nothing else
                    // happens. Message 102 is not removed on this path, so the loading view
                    // appears when it fires.
                    if (mailDetailModel == null) {
                        MailLogger.logInfo(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadMailDetailFromLocal finish, but data null~!"));
                        MailDetailV6Fragment.setAutoLoadImages(MailDetailV6Fragment.this, false);
                        return;
                    }

                    MailDetailV6Fragment.setMailModel(MailDetailV6Fragment.this, mailDetailModel);
                    // With the switch on, the stored model's server id replaces the one from the
                    // arguments, so later server calls and the spam-check comparison use it.
                    if (FeatureSwitch2.isEnabled()) {
                        if (!TextUtils.isEmpty(mailDetailModel.serverId)) {
                            MailDetailV6Fragment.setMailId(MailDetailV6Fragment.this, mailDetailModel.serverId);
                        }
                    }
                    MailLogger.logInfo(TAG,
                            StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                    ", loadMailDetailFromLocal successed~!"));
                    // Header, attachments and organization tip are bound before the password
                    // check; the body is only rendered by applyLocalModel after it.
                    MailDetailV6Fragment.onMailModelLoaded(MailDetailV6Fragment.this);

                    Runnable runnable = () -> applyLocalModel(mailDetailModel);
                    MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                    MailDetailV6Fragment.loadMailDetail(fragment, MailDetailV6Fragment.getMailModel(fragment), runnable);
                }

                @Override
                public void onException(AlimeiSdkException alimeiSdkException) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1160448494")) {
                        ipChange.ipc$dispatch("1160448494", new Object[]{this, alimeiSdkException});
                        return;
                    }
                    MonitorLogger.commitFailure(MonitorPriority.High, "CMail", "mail.maildetail.appear");

                    // The host hears about the error before the isDestroyed check, so it is told
                    // even when the fragment is gone.
                    if (MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this) != null && alimeiSdkException != null) {
                        MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this)
                                .onLoadError(alimeiSdkException.getDetailErrorMsg());
                    }

                    if (isDestroyed()) {
                        return;
                    }

                    MailLogger.logException(TAG, alimeiSdkException);
                    if (messageHandler != null) {
                        messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                    }

                    if (MailDetailV6Fragment.isRetryableError(MailDetailV6Fragment.this, alimeiSdkException)) {
                        MailDetailV6Fragment.onRetryRequested(MailDetailV6Fragment.this);
                    } else {
                        MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, true);
                    }
                }
            };

            MailApi mailApi = MailApiProvider.getMailApi(accountName);
            if (mailApi != null) {
                mailApi.queryMailDetail(mailId, false, listener);
            } else {
                MailLogger.logInfo(TAG, "loadMailDetailFromLocal fail for mailApi is null");
            }
        }
    }

    /**
     * Queries who has read the mail, only when the account supports read status; every outcome
     * ends in a WHAT_UPDATE_READ_STATUS message on messageHandler. bindHeader calls it only for
     * mails the account sent itself.
     */
    public final void loadReadStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-637134461")) {
            ipChange.ipc$dispatch("-637134461", new Object[]{this});
            return;
        }

        if (AccountNameUtils.isReadStatusSupported(accountName)) {
            MailApiProvider.getReadStatusApi(accountName)
                    .queryMailReadStatus(mailId, -1L, ((EventButler)Doraemon.getArtifact("EVENTBUTLER"))
                    .newCallback(new SDKListener<MailReadStatusModel>() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(MailReadStatusModel mailReadStatusModel) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "439483337")) {
                                ipChange.ipc$dispatch("439483337", new Object[]{this, mailReadStatusModel});
                                return;
                            }

                            if (isDestroyed()) {
                                return;
                            }
                            // A successful query puts the read-status model into the message.
                            // Failure and unsupported accounts send it with a null obj, so the
                            // handler has to cope with an empty obj.
                            Message message = messageHandler.obtainMessage();
                            message.what = WHAT_UPDATE_READ_STATUS;
                            message.obj = mailReadStatusModel;
                            // Posting keeps the label update on the handler's thread and lets the
                            // handler's own isDestroyed check decide whether it still applies.
                            messageHandler.sendMessage(message);
                        }

                        @Override
                        public void onException(AlimeiSdkException alimeiSdkException) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1314274795")) {
                                ipChange.ipc$dispatch("1314274795", new Object[]{this, alimeiSdkException});
                                return;
                            }
                            if (isDestroyed()) {
                                return;
                            }
                            messageHandler.sendEmptyMessage(WHAT_UPDATE_READ_STATUS);
                        }
                    }, SDKListener.class, getActivity()));
        } else {
            // Accounts without read-status support still post it, so the handler runs on the same
            // path as for a failed query.
            messageHandler.sendEmptyMessage(WHAT_UPDATE_READ_STATUS);
        }
    }

    public TextView recipientTextView;

    public View recipientLayout;

    public TextView folderTextView;

    public View senderOrgTipsView;

    public CMailAvatarImageView senderAvatarView;

    public TextView senderOrgTipsText;

    public CMailNameTextView senderView;

    public View headerLayout;

    public View headerDivider;

    public ViewStub calendarViewStub;

    public View tagLayout;

    public TextView attachmentCountText;

    public View attachmentLayout;

    public TextView summaryTextView;

    /**
     * Copy of accountName made at the end of onCreate; the search, translate and sender-tip paths
     * read this copy.
     */
    public String mAccountName;

    public TextView priorityTextView;

    /**
     * Password entered in the dialog. A non-empty value lets runAfterPasswordCheck skip the
     * dialog, and loadSearchMailDetail sends it with the request.
     */
    public String mUseConversationJoinPassword;

    /**
     * The title bar's image placeholder (alm_mail_image_holder). setFlagState shows or hides it, a
     * tap on it loads inline images, and bindHeader and loadAtMembers write text into it.
     */
    public TextView dateTextView = null;

    /**
     * Accessed as isTranslationPending and setTranslationPending; onLoadFinish ORs every page-load
     * success into it, so after one successful load it stays true.
     */
    public boolean contentLoaded = false;

    public Map<String, String> translatedContentMap = new HashMap<>();

    /**
     * Read at construction; it gates both password handling by action type and the request-object
     * form of the server search.
     */
    public boolean mFeatureEnabled = MailFeatureSwitch.isMailActionTypeEnabled();

    /**
     * Set by onDetectLanguageEnd when the detected language differs from the target; the tips show
     * only once translateToolReady is also true.
     */
    public boolean needShowTranslateTips = false;

    /**
     * Set once a language has been detected; mayDetectMailLanguage then stops asking, although it
     * runs after every page load.
     */
    public boolean languageDetected = false;

    public boolean translateToolReady = false;

    /**
     * Fetches the whole mail from the server by mailId; used for retries and for the password
     * path. On success the model replaces the current one, onMailModelLoaded binds it, and after
     * the password check handleLoaded decides whether to render. On failure a wrong-password
     * result reopens the password dialog, and other errors either retry or show the retry button.
     * With mFeatureEnabled the request object carries the stored password.
     */
    public final void loadSearchMailDetail(final boolean reload) {
        if (eventListener != null) {
            eventListener.onLoadDataStart(false);
        }
        MonitorLogger.beginStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadSearchMailDetailFromServer");
        autoLoadImages = true;
        SDKListener<MailDetailModel> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new SDKListener<MailDetailModel>() {
            @Override
            public void onSuccess(final MailDetailModel data) {
                MonitorLogger.endStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadSearchMailDetailFromServer");
                MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                if (isDestroyed()) {
                    return;
                }
                if (messageHandler != null) {
                    // 102 is the delayed loading-view message; removing it means a fast answer
                    // never shows the spinner.
                    messageHandler.removeMessages(102);
                }
                if (data != null) {
                    setMailModel(MailDetailV6Fragment.this, data);
                    // This path checks FeatureSwitch2.isServerIdEnabled, while the local path
                    // checks FeatureSwitch2.isEnabled; each decides separately whether serverId
                    // replaces mailId.
                    if (FeatureSwitch2.isServerIdEnabled() && !TextUtils.isEmpty(getMailModel(MailDetailV6Fragment.this).serverId)) {
                        setMailId(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this).serverId);
                    }
                    onMailLoadComplete(MailDetailV6Fragment.this);
                    if (getEventListener(MailDetailV6Fragment.this) != null) {
                        getEventListener(MailDetailV6Fragment.this).onLoadDataEnd(false, getLoadDuration(MailDetailV6Fragment.this));
                    }
                    // The header is already bound by onMailLoadComplete; handleLoaded binds it
                    // again when it renders.
                    loadMailDetail(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this), new Runnable() {
                        @Override
                        public void run() {
                            handleLoaded(reload, data);
                        }
                    });
                } else {
                    // A null answer shows the retry button.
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
                // Passes the current model, not the failed result, so the wrong-password check
                // uses the action type of the mail already shown; with no model the check is
                // skipped and handleError runs.
                onMailLoadError(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this), e, new Runnable() {
                    @Override
                    public void run() {
                        handleError(e);
                    }
                });
                if (getEventListener(MailDetailV6Fragment.this) != null && e != null) {
                    getEventListener(MailDetailV6Fragment.this).onLoadError(e.getDetailErrorMsg());
                }
            }

            // With reload set, or while the subject view is still empty, the returned model is
            // bound and rendered. Otherwise only the body is fetched again, with a forced reload
            // for non-confidential mail. A missing subject view counts as empty.
            private void handleLoaded(final boolean reload, final MailDetailModel data) {
                if (reload || TextUtils.isEmpty(getSubjectText(MailDetailV6Fragment.this))) {
                    bindMailModel(MailDetailV6Fragment.this, data);
                    setLoadingState(MailDetailV6Fragment.this, false, false);
                    renderMailBodyFor(MailDetailV6Fragment.this, getMailModel(MailDetailV6Fragment.this).textContent,
                            getMailModel(MailDetailV6Fragment.this).htmlContent);
                } else {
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
        if (mFeatureEnabled) {

            SearchMailFromServerRequest request = new SearchMailFromServerRequest();
            request.mailServerId = mailId;
            // The assignment inside the call stores the password in the request;
            // conversationInputPassNeeded becomes true when no password has been entered yet.
            request.conversationInputPassNeeded = TextUtils.isEmpty(
                    request.useConversationJoinPassword = mUseConversationJoinPassword);

            MailApiProvider.getMailApi(mAccountName).loadSearchMailFromServer(request, listener);
        } else {
            MailApiProvider.getMailApi(mAccountName).loadSearchMailFromServer(mailId, listener);
        }
    }

    /**
     * The translate tips appear only when a differing language was detected, the tool is ready and
     * PermissionChecker2 allows tips for this account; it is called from onDetectLanguageEnd and
     * when the language model finishes loading.
     */
    public final void maybeShowTranslateTips() {
        if (needShowTranslateTips && translateToolReady && PermissionChecker2.isTranslateTipsEnabled(mAccountName)) {
            if (translateToolView != null) {
                translateToolView.showTranslateTips();
            }
        }
    }

    /**
     * Starts language detection once per fragment; the answer comes back through onDetectLanguage
     * and onDetectLanguageEnd, which sets languageDetected. The html body is preferred, with true
     * telling the translator it is html; a mail with no body sends nothing. Exceptions are logged,
     * not thrown.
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
     * Reports the time from loadStartTime to the start of rendering. The report is built on a
     * worker thread, where the row count of the Body table in EmailProviderBody.db is read and
     * turned into a range; the other dimensions are whether the html body is loaded and the
     * formatted body size.
     */
    public final void monitorMailBodyLoad() {
        // Measured now, before the task is queued, so time spent waiting on the executor is not
        // counted.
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
                dimensions.put("file_size", FileSizeFormatter.format(getMailContentSize()));
                MonitorLogger.commitStat(MonitorPriority.High, "CMail", "loadMailBody", dimensions, measures);
            }
        };
        TaskExecutor.getExecutor(ThreadPriority.NORMAL).start("monitorMailBody", task);
    }

    /**
     * Reports how long the web view took: renderHtml resets loadStartTime right before loadHtml,
     * so the figure runs from handing html to the web view until this call, tagged with the
     * formatted body size.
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
     * Same decision as checkOrgDifference, made synchronously with OrgRelationManager and written
     * to the sender tip views. A same-org sender shows the recipient warning only when the
     * relation is 2 and some recipient is outside; for example one external cc with relation 2
     * shows it, while relation 1 leaves the tip unchanged. For an outside sender, relation 0 or 1
     * hides the tip, 2 shows it, other values leave it, and null follows the isSenderOrgTipsHidden
     * switch.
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
                    // Null recipients are skipped, and the loop stops at the first recipient
                    // outside the org.
                    if (recipient != null && !OrgRelationManager.getInstance().isSameOrg(recipient.address, accountName)) {
                        allSameOrg = false;
                        break;
                    }
                }
                if (orgRelation != null && !allSameOrg && 2 == orgRelation.intValue()) {
                    senderOrgTipsView.setVisibility(View.VISIBLE);
                    senderOrgTipsText.setText(getContext().getString(StringRes3.dt_mail_recepient_different_org_tips));
                }
                // Returns so the sender-difference text below is not written for a same-org
                // sender.
                return;
            }
            if (orgRelation != null) {
                int relation = orgRelation;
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
     * Result of language detection. An empty result leaves languageDetected false, so the next
     * page load detects again; a language that differs from the account's target, with translation
     * on, marks the tips as needed and tries to show them.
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
     * Fills in a calendar that arrived after the mail was shown. Only the snippet with the shown
     * mail's id counts and the loop stops at the first match; if the shown model already has a
     * calendar, or the snippet has none, nothing changes.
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
     * Error-side password gate for the search path. Only with mFeatureEnabled, action type
     * INPUT_PASSWORD and RPC result code 589880 is the server's message toasted and the password
     * dialog shown; the entered password reloads the body through applyModelTitle. Every other
     * case runs the fallback, which retries or shows the retry button.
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
     * Action-type checks apply only with mFeatureEnabled and a model whose action type is known;
     * null or UNKNOWN counts as not applicable, and callers then run their follow-up directly.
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
     * Password gate before rendering. A mail whose action type is INPUT_PASSWORD renders at once
     * if a password was already entered; otherwise the dialog is shown, a non-empty password is
     * stored and then the render runs, and cancel leaves the screen. Any other action type, a null
     * model or the switch being off runs the render directly.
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
     * Registers one listener for basic_AttachmentDownload events, only if none exists yet. A
     * finished download (status 1) whose attachment id is in attachmentMap has its contentUri
     * copied into the cached entry, and that inline image is then refreshed in the web view.
     * Attachments not in the map, other statuses and other event types are ignored.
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
                        // The map is read through getAttachmentCache each time, because
                        // initAttachments may have replaced it with a new ArrayMap since
                        // registration.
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
        // false when no translator exists or when it reports that it cannot translate.
        return translator != null && translator.canTranslate();
    }

    /**
     * Detaches view listeners and SDK listeners so nothing calls back into this fragment, destroys
     * the web view, and with cleanMail drops view references through clearViews. Each SDK listener
     * is set to null after unregistering, so a second call skips it.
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
            // Removes every pending message and posted runnable, including the delayed
            // loading-view message.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Answers synchronously on the calling thread with the local id of the shown mail; with no
     * model the callback gets onSuccess(null) rather than an exception, and a null callback is
     * ignored.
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
     * Drops references to the activity, the web view and the header views; nothing is detached or
     * destroyed here, which is why releaseListeners runs destroyWebView first. Methods that read
     * these fields afterwards see null.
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
    public View spamTipView;


    public ViewGroup attachmentContainer2;
    public TextView attachCountView2;

    public TextView spamTipTextView;

    /**
     * Swaps the inline image with this content id for its downloaded local Uri in the rendered
     * page.
     */
    public final void loadInlineImage(AttachmentModel attachmentModel) {
        if (webView != null && attachmentModel != null) {
            webView.refreshInlineImage(attachmentModel.contentId, attachmentModel.contentUri);
        }
    }


    public void revokeTranslation() {
        if (translator != null) {
            translator.revokeTranslate();
        }
    }


    /**
     * Asks the server for a second spam verdict on the shown mail, only when the model allows it,
     * the account's API is available and the mail has a server id. An answer with a tip text shows
     * the spam banner, and a spam verdict opens the dialog that offers to move the mail. Any
     * throwable while starting the request is logged.
     */
    public final void checkSecondSpam(final MailDetailModel mailModel) {
        if (mailModel == null) {
            return;
        }
        if (!mailModel.canCheckSecondSpam()) {
            return;
        }
        try {
            if (MailApiProvider.isUnavailable(accountName)) {
                return;
            }
            final String serverId = mailModel.serverId;
            if (TextUtils.isEmpty(serverId)) {
                LogUtils.logMessage("MailDetailV6Fragment", "checkSpamRecall fail for serverId is empty");
                return;
            }
            MailApi mailApi = MailApiProvider.getMailApi(accountName);
            if (mailApi == null) {
                LogUtils.logMessage("MailDetailV6Fragment", "checkSpamRecall fail for mailApi is null");
                return;
            }
            mailApi.checkSecondSpamMail(serverId, new SDKListener<SpamCheckResult>() {
                @Override
                public void onSuccess(SpamCheckResult result) {
                    if (isDestroyed()) {
                        return;
                    }
                    // ignore results for a mail that is no longer shown
                    if (!TextUtils.equals(serverId, MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this))) {
                        return;
                    }
                    // A null result carries neither a tip nor a verdict.
                    if (result == null) {
                        return;
                    }
                    if (result.isShowTip() && !TextUtils.isEmpty(result.getTip())) {
                        spamTipTextView.setText(result.getTip());
                        spamTipView.setVisibility(View.VISIBLE);
                    }
                    if (result.isSpam()) {
                        MailDetailV6Fragment.onBodyRendered(MailDetailV6Fragment.this);
                    }
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    LogUtils.logException("MailDetailV6Fragment", e);
                }
            });
        } catch (Throwable t) {
            LogUtils.logThrowable("MailDetailV6Fragment", t);
        }
    }


    /**
     * Returns false only when no mail is loaded; true means the send request was made by local id,
     * not that it succeeded.
     */
    public boolean sendCurrentMail() {
        if (mailDetailModel != null) {
            MailApiProvider.getMailApi(accountName)
                    .sendMailById(mailDetailModel.getId());

            return true;
        }

        return false;
    }

    /**
     * Removes the web view from its parent before destroying it, calls freeMemory only when
     * ToastUtils.isSdkAtLeast(7) holds, and logs any throwable; the field is set to null whether
     * or not the teardown succeeded.
     */
    public final void destroyWebView() {
        if (webView != null) {
            try {
                ViewGroup root = (ViewGroup) webView.getParent();
                if (root != null) {
                    root.removeView(webView);
                }

                webView.stopLoading();
                webView.removeAllViews();
                if (ToastUtils.isSdkAtLeast(7)) {
                    webView.freeMemory();
                }
                webView.destroy();
            } catch (Throwable t) {
                LogUtils.logMessage("MailDetailFragment destroy webview fail", t.getMessage());
            }
        }
        webView = null;
    }

    /**
     * Writes the captured bitmap to a PDF on a worker thread and reports back on the UI thread.
     * The file is named after the subject, or "webview" without a model, in the activity's files
     * dir; for example the subject "Q1/Q2 plan" becomes "Q1_Q2 plan.pdf". An existing file of that
     * name is deleted first, and a null result from PdfUtils.createPdf is reported as onException
     * with code "1000".
     */
    public final void generatePdfFile(
            final MailBaseActivity activity, final Bitmap bitmap, final ApiEventListener<String> listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                File parentDir = activity.getFilesDir();
                String mailSubject = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) == null ? "webview"
                        : MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).subject;
                String fileName = StringUtils.concat(toFileName(mailSubject), ".pdf");
                File pdfFile = new File(parentDir, fileName);
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                final File pdfFile2 = PdfUtils.createPdf(activity, bitmap, pdfFile.getAbsolutePath());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }

                        if (listener != null && pdfFile2 != null) {
                            listener.onDataReceived(pdfFile2.getAbsolutePath());
                        } else if (listener != null) {
                            listener.onException("1000", "genrate pdf failed");
                        }
                    }
                });
            }
        };
        TaskExecutor.getExecutor(ThreadPriority.NORMAL).start("mail_generate_pdf", task);
    }

    /**
     * Replaces slash, backslash and NUL, which file names cannot hold, with underscores; other
     * characters pass through and null stays null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Status "1" uses the alert color and "2" green; any other status keeps the current color.
     * textRes is an icon-font string, and visible chooses between VISIBLE and GONE.
     */
    public void setFlagStatus(String flagStatus, int textRes, boolean visible) {
        if (flagView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "flag view is null");
            return;
        }
        if (TextUtils.equals("1", flagStatus)) {
            flagView.setTextColor(flagView.getResources().getColor(ColorRes6.ui_common_alert_bg_color));
        } else if (TextUtils.equals("2", flagStatus)) {
            // 绿色
            flagView.setTextColor(flagView.getResources().getColor(ColorRes6.ui_common_green_icon_bg_color));
        }

        flagView.setText(textRes);
        flagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one address row bound to the account; a null address gives null, which bindAddresses
     * skips.
     */
    public final View createAddressItem(AddressModel addressModel) {
        if (addressModel == null) {
            return null;
        }

        MailAddressDetailItem item = new MailAddressDetailItem(activity);
        item.bindAddress(accountName, addressModel.getName(),
                addressModel.address, false);


        return item;
    }

    /**
     * Called from onDestroyView. The web view is detached, its JavaScript turned off, an empty
     * page loaded, its embedded header and footer, client and listeners removed, and only then
     * destroyed, so none of this fragment's views or callbacks stay attached to it. Any exception
     * is printed.
     */
    public final void clear() {
        try {
            if (webView != null) {
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                if (footerBarView != null) {
                    footerBarView.setVisibility(View.GONE);
                }
                if (webView.getSettings() != null) {
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", "");
                webView.setEmbeddedTitleBarCompat(null);
                webView.setEmbeddedFooterBar(null);
                webView.setWebViewClient(null);
                webView.setOnClickListener(null);
                webView.setOnLongClickListener(null);
                webView.setOnTouchListener(null);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the rendered web view as a bitmap, then writes it to a PDF through generatePdfFile.
     * The host activity must be a MailBaseActivity, since it is cast to that type. Capture
     * failures go straight to the listener; nothing is reported when the fragment is gone or there
     * is no activity.
     */
    public void exportMailPdf(final ApiEventListener<String> listener) {
        if (isDestroyed()) {
            return;
        }

        final MailBaseActivity activity = (MailBaseActivity) MailDetailV6Fragment.this.activity;
        if (activity == null) {
            return;
        }
        PdfUtils.captureBitmap(activity, webView, new ApiEventListener<Bitmap>() {
            @Override
            public void onDataReceived(Bitmap bitmap) {
                if (isDestroyed()) {
                    return;
                }
                MailDetailV6Fragment.bindAvatarBitmap(MailDetailV6Fragment.this, activity, bitmap, listener);
            }

            @Override
            public void onException(String s, String s2) {
                if (isDestroyed()) {
                    return;
                }
                if (listener != null) {
                    listener.onException(s, s2);
                }
            }

            @Override
            public void onProgress(Object o, int i) {
            }
        });
    }

    public void setImportantVisible(boolean visible) {
        if (importantView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "important view is null");
            return;
        }
        importantView.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * Size of the body that is shown: html if present, else plain text, else zero length. Bytes
     * are counted in the platform's default charset, UTF-8 on Android, so "abc" counts 3 and "é"
     * counts 2; a missing model gives 0.
     */
    public final long getMailByteSize() {
        if (mailDetailModel != null) {
            String content = TextUtils.isEmpty(mailDetailModel.htmlContent) ? mailDetailModel.textContent : mailDetailModel.htmlContent;
            content = TextUtils.isEmpty(content) ? "" : content;

            return content.getBytes().length;
        }

        return 0L;
    }

    /**
     * Looks up the conversation by id and hands the result, or null on failure, to
     * updateBackToConv; the callback is wrapped by EventButler.newCallback with the activity.
     */
    public final void loadConversation(String cid) {
        IMEngine.getIMService(ConversationService.class)
                .getConversation(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Conversation>() {
                    @Override
                    public void onProgress(Conversation object, int progress) {
                    }

                    @Override
                    public void onSuccess(Conversation result) {
                        MailDetailV6Fragment.forwardConversation(MailDetailV6Fragment.this, result);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        MailDetailV6Fragment.forwardConversation(MailDetailV6Fragment.this, null);
                    }
                }, Callback.class, activity)
                , cid);
    }

    /**
     * 刷新邮件是否已读状态
     */
    public void refreshReadStatus() {
        // Reflects mailDetailModel.isRead without asking the server; onMailModelLoaded sets isRead
        // before bindHeader calls this, so a just-opened unread mail already shows as read.
        MailDetailModel mailModel = this.mailDetailModel;
        if (mailModel == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailReadStatus fail for mail is empty");
            return;
        }
        if (senderView == null || unreadView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailReadStatus fail for view is empty");
            return;
        }
        Paint paint = senderView.getPaint();
        // A read mail hides the unread view and shows the sender in normal weight. An unread
        // mail shows the view and uses fake bold.
        if (mailModel.isRead) {
            unreadView.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else {
            unreadView.setVisibility(View.VISIBLE);
            paint.setFakeBoldText(true);
        }
    }

    /**
     * 设置邮件TAG
     */
    public void setMailTags(MailSnippetModel mailSnippetModel) {

        // The tag strip shows only when the mail has tags and at least one of them has a color for
        // this account; a null or empty color list hides it.
        if (tagView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "tag view is null");
            return;
        }

        if (mailSnippetModel == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailTags mail model is null");
            return;
        }

        if (ContactUtils.hasTags(mailSnippetModel)) {
            List<Integer> colors = ContactUtils.getTagColors(accountName, mailSnippetModel);
            if (colors == null || colors.isEmpty()) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setColors(colors);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载AT群成员
     */
    public final void loadAtMembers(final String atVal) {
        List<Long> atList = AtIdParser.parseIds(atVal);
        // Exactly two ids are needed, because the title string takes two names. Any other count
        // hides fromChatLayout, which must therefore be set before this is called.
        if (atList == null || atList.size() != 2) {
            fromChatLayout.setVisibility(View.GONE);
            return;
        }
        final ContactInterface contactInterface = ContactInterface.getInstance();
        // Fetches both profiles; the callback is wrapped by EventButler.newCallback with the
        // activity.
        contactInterface.fetchUserProfiles(atList,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<List<UserProfileObject>>() {
                    @Override
                    public void onProgress(Object o, int i) {

                    }

                    @Override
                    public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                        // A finished or invalid activity means the result is dropped.
                        if (ActivityStateUtils.isInvalid(MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this))) {
                            return;
                        }
                        // Anything but exactly two profiles hides the whole header row, not just
                        // the from-chat row.
                        if (userProfileObjects == null || userProfileObjects.size() != 2) {
                            MailDetailV6Fragment.getHeaderView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                            return;
                        }
                        // The two display names fill the two placeholders of
                        // dt_mail_detail_backtoconv_at_at, and the text goes into dateTextView on
                        // the UI thread.
                        final String title = MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this).getString(StringRes3.dt_mail_detail_backtoconv_at_at, contactInterface.getDisplayName(userProfileObjects.get(0)), contactInterface.getDisplayName(userProfileObjects.get(1)));
                        MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MailDetailV6Fragment.getDateView(MailDetailV6Fragment.this).setText(title);
                            }
                        });
                    }

                    @Override
                    public void onException(String s, String s2) {
                        if (ActivityStateUtils.isInvalid(MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this))) {
                            return;
                        }
                        LogUtils.logError("MailDetailV6Fragment", s, s2);
                        // A failed lookup also hides the header row.
                        MailDetailV6Fragment.getHeaderView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                    }
                }, ApiEventListener.class, activity));
    }

    /**
     * Maps the attachment's drive origin to a SpaceDo: path from originId, space from
     * originSpaceId, name and size copied, and the org id resolved through SpaceInterface and
     * written as a decimal string.
     */
    public final SpaceDo buildSpaceDo(final AttachmentModel attachment) {
        SpaceDo spaceDo = new SpaceDo();
        spaceDo.path = attachment.originId;
        spaceDo.spaceId = attachment.originSpaceId;
        spaceDo.orgId = Long.toString(SpaceInterface.getInstance().resolveOrgId(attachment.orgId));
        spaceDo.fileName = attachment.name;
        spaceDo.fileSize = attachment.size;

        return spaceDo;
    }

    /**
     * Milliseconds before the loading view appears; a load that answers sooner removes message 102
     * and the spinner never shows.
     */
    private static final int LOAD_WEBVIEW_TIME_OUT = 800;

    /**
     * Same value as RELOAD_MAIL_DETAIL, which is what lets the load callbacks cancel this delayed
     * message.
     */
    private static final int UPDATE_WEB_VIEW = 102;

    /**
     * sendTranslateResult sends this or UI_MESSAGE_TRANSLATE_FAILURE, with the success flag in
     * obj.
     */
    private static final int UI_MESSAGE_TRANSLATE_SUCCESS = 103;

    private static final int UI_MESSAGE_TRANSLATE_FAILURE = 104;

    public View securityContainer;

    public ViewGroup recipientTos;

    public ViewGroup recipientCcs;

    /**
     * True when the mail came from an .eml file; passed on when opening attachments and returned
     * by isInitQuoteShow, so quoted text starts expanded for such mails.
     */
    public boolean attachmentsLoaded = false;

    public boolean htmlShown = false;

    /**
     * Adds or removes the tag on the server by mailId. Each outcome calls applyOptionsState with
     * its success flag, so the model's tags and the important marker change only on success;
     * failures also report error 1608 with the server's message, and callbacks after destroy are
     * dropped.
     */
    public final void setStarred(boolean starred, final String tagName) {
        if (starred) {
            MailApiProvider.getMailApi(accountName).
                    addMailTag(mailId, tagName, new SDKListener<SDKListener.EmptyResult>() {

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
                            HashMap<String, String> errorKeyValue = new HashMap<>();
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

    /**
     * An .eml mail may have no server id, so the host gets the model; otherwise it gets mailId.
     */
    public void onViewRecipient() {
        if (fragmentListener != null) {
            if (mailUri == null) {
                fragmentListener.viewRecipient(mailId);
            } else {
                fragmentListener.viewRecipient(mailDetailModel);
            }
        }
    }

    /**
     * true when PermissionChecker2.isGranted; otherwise true when the activity is supported and
     * in-app permission is granted, or when renderPending is set. && binds tighter than ||, so
     * renderPending alone is enough.
     */
    public final boolean canEditMail() {
        if (PermissionChecker2.isGranted()) {
            return true;
        }

        return ToastUtils.isSupported(getActivity()) && PermissionChecker2.isGrantedInApp()
                || renderPending;
    }

    /**
     * Opens the sender's contact profile; the host activity must be a MailBaseActivity because it
     * is cast to that type. No model or no sender does nothing.
     */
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

    /**
     * Shows or hides the loading view and the retry button; when the error shows, a blank page is
     * loaded so an earlier body does not remain behind the button.
     */
    public final void updateErrorViews(boolean loading, boolean errorViews) {
        setViewVisible(loadingView, loading);
        setViewVisible(actionButton, errorViews);

        if (errorViews) {
            updateContent(" ", " ");
        }
    }

    /**
     * Expands or collapses the recipient detail under the header, with the arrow icon pointing up
     * while expanded.
     */
    public final void toggleRecipientDetail() {
        if (recipientDetailLayout == null) {
            return;
        }

        if (recipientDetailLayout.getVisibility() == View.VISIBLE) {
            recipientDetailLayout.setVisibility(View.GONE);
            recipientArrowView.setText(StringRes3.ding_icons_SmallArrowDown_L_outlined);
        } else {
            recipientDetailLayout.setVisibility(View.VISIBLE);
            recipientArrowView.setText(StringRes3.ding_icons_SmallArrowUp_L_outlined);
        }
    }

    /**
     * Prepares the sender's html helpers on the web view when all three exist, then renders on a
     * worker thread. extraHelper is created and cleared together with mailStateHolder, so the one
     * null check covers both.
     */
    public final void loadHtmlContent(String title, String content) {
        if (webView != null && mailDetailModel != null && mailStateHolder != null) {
            mailStateHolder.prepare(webView, getActivity());
            extraHelper.apply(webView, getActivity());
        }
        showHtmlAsync(title, content);
    }

    /* inline attachment */
    public final void downloadInlineAttachments() {
        // Downloads inline attachments that have a content id but neither a local path nor a
        // content Uri. The download listener is registered before the first download starts, so
        // the completion event is not missed; an empty map does nothing.
        if (attachmentMap.size() <= 0) {
            return;
        }

        for (AttachmentModel attachment : attachmentMap.values()) {
            String attachPath = MailApiProvider.getAttachmentPath(this.accountName, attachment);
            if (attachPath == null && !TextUtils.isEmpty(attachment.contentId)
                    && TextUtils.isEmpty(attachment.contentUri)) {
                registerAttachmentDownloadListener();
                Log.e("attachmentdownload", "attachmentdownload mail detail resource");
                MailApiProvider.downloadAttachment(this.accountName, attachment);
            }
        }
    }

    /**
     * Hands rendering to a TaskExecutor worker, where showHtmlIfAlive checks the activity before
     * calling renderHtml.
     */
    public final void showHtmlAsync(final String title, final String content) {
        TaskExecutor.getInstance().start("newShowHtmlForWebviewAsync", () -> MailDetailV6Fragment.this.showHtmlIfAlive(title, content));
    }

    /**
     * Shows the image-holder prompt instead of the attachment bar when inline images are still
     * missing. Only images with a content id and no content Uri count; for example two pending
     * images of 300 KB and 200 KB append the formatted 500 KB to the prompt. With nothing pending,
     * or hasAttach false, the attachment bar shows instead. The views change on messageHandler's
     * thread.
     */
    public final void showAttachmentHeader(boolean hasAttach) {
        String prompt = getString(StringRes3.alm_cmail_mail_image_holder);
        final boolean show;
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
            if(total > 0) {
                prompt = prompt + "(" + FileSizeFormatter.format(total) + ")";
                show = true;
            }else {
                show = false;

            }

        }
        final String text = prompt;
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // The tip view may be null, in which case nothing changes.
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

    /**
     * Prepares the body and hands it to the web view. Confidential mail is decoded with
     * cachedMailId, and inline attachments are written into the html. The style is computed once:
     * a screen 1080 px wide with scaledDensity 3 gives a content width of 360, and fontSize is 18
     * times the user's font scale, so 18 at scale 1 and 20.7 at 1.15. Nothing loads when the web
     * view is gone.
     */
    public final void renderHtml(String title, String body) {
        if (mailDetailModel != null && mailDetailModel.isConfientialityMail()) {
            body = EmailDataFormat.decodeConfidential(body, this.cachedMailId);
        }
        body = AccountNameUtils.fillInlineAttachments(body, new ArrayList<AttachmentModel>(this.attachmentMap.values()));
        if (activity != null && this.presenter == null) {
            this.presenter = new ContentStyleConfig();
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // screen width in sp and an 18sp base font size scaled to pixel density
            this.presenter.contentWidth = (metric.widthPixels / metric.scaledDensity);
            this.presenter.fontSize = 18.0F * metric.scaledDensity / metric.density;
        }
        if (webView != null) {
            // Reset here so monitorMailRender measures from the moment html reaches the web view.
            loadStartTime = System.currentTimeMillis();
            webView.loadHtml(title, body, presenter);
        }
    }

    /**
     * Only language code "6" sends a message: what is UI_MESSAGE_TRANSLATE_SUCCESS when
     * translated, else UI_MESSAGE_TRANSLATE_FAILURE, and obj is the success flag. Any other code,
     * or a missing handler, sends nothing.
     */
    public final void sendTranslateResult(String lang, boolean isSuccess, boolean translated) {
        if (this.messageHandler == null) {
            return;
        }
        android.os.Message msg = this.messageHandler.obtainMessage();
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

    /**
     * isActivityCreated is set first because bindHeader, reached from the load, returns while it
     * is false. The delayed loading-view message is posted before loading starts, so a load that
     * answers within LOAD_WEBVIEW_TIME_OUT can remove it in time.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        Handler handler = messageHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(UPDATE_WEB_VIEW, LOAD_WEBVIEW_TIME_OUT);
        }
        attachmentsLoaded = mailUri != null;
        loadMailDetailFromLocal();
    }

    /**
     * Keeps the activity in a field; later code uses it even where getActivity would return null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Images open in the photo browser: without a complete drive origin (space id, id and token)
     * as a URL photo, with one as a drive dentry. Other files open in the drive viewer when that
     * origin is complete, otherwise through AttachmentOpener with the .eml flag. security is true
     * for forbidden mails and is passed to every viewer.
     */
    @Override
    public void onAttachmentItemClick(String uid, View view, int position, String name, AttachmentModel attachment, Object attachTag) {
        final boolean security = isForbidden2();
        ActionTracker.trackAttachment(extraParams);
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

    /**
     * Restricted attachments ignore long presses. With drive space enabled a two-item list is
     * shown; the chosen index is tracked, the save URL is built with which != 0 as the flag, and
     * the host receives it through attachLongClick.
     */
    @Override
    public void onAttachmentItemLongClick(final String uid, View view, int position, final String name, final AttachmentModel attachment, final Object attachTag) {
        ActionTracker.trackAttachment(extraParams);
        if (AttachmentGuard.isRestricted(attachTag)) {
            return;
        }
        SpaceInterface spaceInterface = SpaceInterface.getInstance();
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
                if (saveRoot != null && getFragmentListener(MailDetailV6Fragment.this) != null) {
                    getFragmentListener(MailDetailV6Fragment.this).attachLongClick(saveRoot, attachment.name, which != 0);
                }
            });
            builder.setCancelableCompat(true);
            builder.show().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Dispatches taps by view id. The retry button reloads the body only while visible, forcing a
     * reload for non-confidential mail. The calendar card opens the calendar's event detail for
     * organization accounts with calendar data, else the mail's event page. Closing the security
     * warning tells the server and hides the banner locally at once, even without a model.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds2.loading_error_container) {
            // The web view's touch listener also calls onClick with the retry button, so this
            // visibility check keeps ordinary touches from reloading.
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
                        // Opens the chat at the message the mail came from; the messageId string
                        // is parsed into the anchor id by NumberUtils2.parseLong.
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
                if (mailApi != null) {
                    mailApi.closeMailSecurityReminder(mailDetailModel.serverId, null);
                }
            }
            securityContainer.setVisibility(View.GONE);
        } else if (ViewIds2.view_participant_status == id) {
            onViewRecipient();
        }
    }

	/**
	 * Reads the arguments, settles the account, creates the translator and registers the
	 * unread-count listener and the mail-change observer, which releaseListeners removes again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1876388550")) {
			ipChange.ipc$dispatch("1876388550", new Object[] { this,
					savedInstanceState });
			return;
		}

		super.onCreate(savedInstanceState);

		if (null != eventListener) {
			eventListener.onCreate();
		}

		Bundle mBundle = getArguments();
		if (null != mBundle) {
			// Bundle needs this fragment's class loader to unparcel the MailDetailModel and the
			// Uri stored in it.
			mBundle.setClassLoader(this.getClass().getClassLoader());
			accountName = mBundle.getString("account_name");
			// Fall back to the default account, or make the given account the default one
			if (TextUtils.isEmpty(this.accountName)) {
				this.accountName = MailApiProvider.getAccountApi()
						.getDefaultAccountName();
			} else if (!this.accountName.equals(MailApiProvider.getAccountApi()
					.getDefaultAccountName())) {
				MailApiProvider.getAccountApi().setDefaultAccount(
						this.accountName, null);
			}
			// A model passed by the host lets the header show before the store answers.
			mailDetailModel = (MailDetailModel) mBundle
					.getParcelable("intent_key_detail_model");

			this.mailId = mBundle.getString("mail_server_id");
			this.mailUri = (Uri) mBundle.getParcelable("mail_eml_url");
		}

		// Copied after any fallback, so both names hold the same account.
		this.mAccountName = this.accountName;

		if (AccountNameUtils.isAlimailAccount(this.accountName)) {
			extraParams.put("type", "alimail");
		} else {
			extraParams.put("type", "other");
		}

		// The translator must exist before initTranslateTool runs in onCreateView, which hands it
		// to the tool view.
		this.translator = TranslateFactory.createTranslate(this.accountName,
				new MailDetailTranslateCallback());
		this.translator.onCreate();

		// Registered for every mail; bindHeader unregisters it again when the account did not send
		// the mail.
		MailApiProvider.getEventApi().registerEventListener(this.unreadEventListener,
				"ptcpUnreadCountChanged");

		EventCenter2.registerContentObserver(MailGroupModel.class,
				this.mailChangeObserver);
	}
    public TextView recipientView;
    public ViewGroup recipientFroms;

    /**
     * Builds the view: the web view is the root, with the header inflated as its embedded title
     * bar and the attachment footer as its embedded footer, and every header view is looked up
     * from that root. With translation enabled the returned view is a FrameLayout holding the web
     * view and the floating translate tool. If creating the web view fails, the activity is
     * finished and null returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        if (eventListener != null) {
            eventListener.onUiLoadStart();
        }
        MonitorLogger.record(MonitorPriority.High, "CMail","mail.maildetail.appear");
        // Any web view from an earlier view creation is destroyed before a new one is made.
        destroyWebView();
        // The tool view must exist before the end of this method, where it is added to the
        // wrapper.
        initTranslateTool(group);

        try {
            webView = new TitleBarWebView(group.getContext());
            // Any touch on the page is passed to onClick as a tap on the retry button, which
            // reloads only while that button is visible; returning false lets the web view handle
            // the touch as usual.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MailDetailV6Fragment.this.onClick(getActionButton(MailDetailV6Fragment.this));
                    return false;
                }
            });
        } catch (Throwable throwable) {
            AppLogger.error("MailDetailV6Fragment", "inflate layout fail", throwable);
            if (!this.isDestroyed()) {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            return null;
        }

        View root = webView;
        rigidTopView = (RigidWebViewTopView) inflater.inflate(LayoutIds2.cmail_msg_view_fragment_title_v6, null, false);
        footerBarView = inflater.inflate(LayoutIds2.cmail_msg_view_fragment_footer, null, false);
        webView.setEmbeddedTitleBarCompat(rigidTopView);
        webView.setEmbeddedFooterBar(footerBarView);
        // Removes JavaScript interfaces that some older platform WebViews register by default, so
        // page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setOnTitleBarWebView(new TitleBarCallback() {
            @Override
            public void onImageClick(String clickedUrl, List<String> imageList) {
                if (!TextUtils.isEmpty(clickedUrl) && imageList != null && !imageList.isEmpty()) {
                    int index = imageList.indexOf(clickedUrl);
                    if (index >= 0 && index < imageList.size()) {
                        ArrayList<AttachmentModel> attachmentModels = new ArrayList(imageList.size());
                        // Both lookups are built from the inline attachment map; they stay null
                        // when it is empty.
                        Map<String, AttachmentModel> cidMap = null;
                        Map<String, AttachmentModel> cacheUriMap = null;
                        if (getAttachmentCache(MailDetailV6Fragment.this) != null && !getAttachmentCache(MailDetailV6Fragment.this).isEmpty()) {
                            cidMap = new HashMap(getAttachmentCache(MailDetailV6Fragment.this).size());
                            cacheUriMap = new HashMap(getAttachmentCache(MailDetailV6Fragment.this).size());
                            Iterator iterator = getAttachmentCache(MailDetailV6Fragment.this).entrySet().iterator();

                            while(iterator.hasNext()) {
                                Map.Entry<String, AttachmentModel> entry = (Map.Entry)iterator.next();
                                AttachmentModel attachmentModel = (AttachmentModel)entry.getValue();
                                cidMap.put(attachmentModel.contentId, attachmentModel);
                                if (!TextUtils.isEmpty(attachmentModel.contentUri)) {
                                    cacheUriMap.put(attachmentModel.contentUri, attachmentModel);
                                }
                            }
                        }

                        Iterator iterator = imageList.iterator();

                        while(iterator.hasNext()) {
                            String imageUrl = (String)iterator.next();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                AttachmentModel modelTemp;
                                // inline images reference attachments by content id
                                if (imageUrl.startsWith("cid:")) {
                                    // Drops the four-character "cid:" prefix, so "cid:img01" looks
                                    // up content id "img01".
                                    String extractedCid = imageUrl.substring(4);
                                    if (cidMap == null) {
                                        continue;
                                    }

                                    modelTemp = (AttachmentModel)cidMap.get(extractedCid);
                                } else if (cacheUriMap != null && cacheUriMap.containsKey(imageUrl)) {
                                    modelTemp = (AttachmentModel)cacheUriMap.get(imageUrl);
                                } else {
                                    modelTemp = new AttachmentModel();
                                    modelTemp.contentUri = imageUrl;
                                    if (imageUrl.startsWith("file://")) {
                                        File file = new File(Uri.parse(imageUrl).getPath());
                                        modelTemp.size = file.length();
                                    } else if (imageUrl.startsWith("http")) {
                                        String lastPathSegment = Uri.parse(imageUrl).getLastPathSegment();
                                        String suffix;
                                        int lastIndex;
                                        // The suffix keeps the extension with its dot, so
                                        // ".../photo.jpg" gives ".jpg" and a segment without a dot
                                        // gives an empty suffix; the cache file is named by the
                                        // URL's hash plus this suffix.
                                        if (!TextUtils.isEmpty(lastPathSegment) && (lastIndex = lastPathSegment.lastIndexOf(".")) >= 0 && lastIndex < lastPathSegment.length()) {
                                            suffix = lastPathSegment.substring(lastIndex);
                                        } else {
                                            suffix = "";
                                        }

                                        // use the locally cached copy of a remote image when it exists
                                        File cacheFile = new File(FileCacheDirs.getCacheDir() + UrlHasher.hash(imageUrl) + suffix);
                                        if (cacheFile.exists()) {
                                            modelTemp.contentUri = Uri.fromFile(cacheFile).toString();
                                        }
                                    }
                                }

                                attachmentModels.add(modelTemp);
                            }
                        }

                        // mailId is the fallback; a model's serverId, confidentiality identity and
                        // forward ban are passed when a model exists.
                        String mailSecurityId = MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this);
                        String confidentialityIdentity = null;
                        boolean forbiddenForward = false;
                        if (MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) != null) {
                            mailSecurityId = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).serverId;
                            if (MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).headerModel != null) {
                                confidentialityIdentity = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).headerModel.getConfidentialityIdentity();
                            }

                            forbiddenForward = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).isForbidden();
                        }

                        ImageAttachmentHelper.openGallery(MailDetailV6Fragment.this.getActivity(), MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this), attachmentModels, mailSecurityId, confidentialityIdentity, index, forbiddenForward);
                    } else {
                        AppLogger.warn("MailDetailV6Fragment", "onImageClick fail for index: " + index + ", can not less than zero or large than urlList size: " + imageList.size());
                    }
                }
            }

            @Override
            public void onJsCallNative(@Nullable String action, @Nullable String message) {
                // Page script asks for a server translation, with message as the payload.
                if ("ServerTranslate".equals(action) && getTranslator(MailDetailV6Fragment.this) != null) {
                    getTranslator(MailDetailV6Fragment.this).translate(message);
                }

            }

            @Override
            public void onJsCallbackNative(@Nullable String action, @Nullable String message) {
                // Results of in-page translation and language detection come back from page script
                // and go to the translator.
                if ("TranslateJsCallbackToNative".equals(action) && getTranslator(MailDetailV6Fragment.this) != null) {
                    getTranslator(MailDetailV6Fragment.this).handleTranslateResult(message);
                }

                if ("DetectJsCallbackToNative".equals(action) && getTranslator(MailDetailV6Fragment.this) != null) {
                    getTranslator(MailDetailV6Fragment.this).detectLanguage(message);
                }

            }

            @Override
            public boolean canFoldQuote() {
                return true;
            }

            @Override
            public String getHideQuoteText() {
                return MailDetailV6Fragment.this.getResources().getString(StringRes3.dt_cmail_hide_quote);
            }

            @Override
            public String getShowQuoteText() {
                return MailDetailV6Fragment.this.getResources().getString(StringRes3.dt_cmail_show_quote);
            }

            @Override
            public boolean isInitQuoteShow() {
                // Quoted text starts expanded only for .eml mails.
                return MailDetailV6Fragment.isAttachmentsLoaded(MailDetailV6Fragment.this);
            }

            // After each page load: inline images are downloaded and the placeholder hidden when
            // the load succeeded and images may load, either by autoLoadImages or because the user
            // tapped the placeholder. Otherwise the placeholder shows when no page has loaded yet
            // or images may not load; for example autoLoadImages false with a successful load
            // shows it. Nothing happens while the loading view or retry button is visible, 0 being
            // View.VISIBLE.
            @Override
            public void onLoadFinish(boolean success) {
                if (!MailDetailV6Fragment.this.isDestroyed()) {
                    if (success && getWebView(MailDetailV6Fragment.this) != null) {
                        getWebView(MailDetailV6Fragment.this).p();
                    }

                    setTranslationPending(MailDetailV6Fragment.this, isTranslationPending(MailDetailV6Fragment.this) || success);
                    if (getMailModel(MailDetailV6Fragment.this) != null) {
                        if (getActionButton(MailDetailV6Fragment.this).getVisibility() != 0 && getLoadingView(MailDetailV6Fragment.this).getVisibility() != 0) {
                            boolean canRender = canRenderCalendar(MailDetailV6Fragment.this);
                            if (canRender && success) {
                                refreshContent(MailDetailV6Fragment.this);
                                setFlagState(MailDetailV6Fragment.this, false);
                            } else if (isRenderPending(MailDetailV6Fragment.this) && success) {
                                refreshContent(MailDetailV6Fragment.this);
                                setFlagState(MailDetailV6Fragment.this, false);
                            } else {
                                setFlagState(MailDetailV6Fragment.this, !isTranslationPending(MailDetailV6Fragment.this) || !canRender);
                            }
                        }
                    }
                }

            }

            @Override
            public void onGlobalScale(float scale) {
                if (!MailDetailV6Fragment.this.isDestroyed()) {
                    // Reports the zoom with the mail's formatted time, or an empty string when no
                    // model is loaded.
                    ActionTracker.reportGlobalScale(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) != null ? TimeFormatter.format(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).timeStamp) : "", scale);
                }

            }
        });
        // Header and footer views sit inside the embedded bars, so every lookup starts from the
        // web view root.
        dividerView = findView(root, ViewIds2.urgent_icon);
        subjectView = (TextView) findView(root, ViewIds2.subject);
        diffOrgTipContainer = findView(root, ViewIds2.tips_layout);
        diffOrgTipText = (TextView) findView(root, ViewIds2.tips_title);
        ccLabelText = (TextView) findView(root, ViewIds2.sender_exception_desc);
        avatarView = (CMailAvatarImageView) findView(root, ViewIds2.avatar_view);
        avatarView.setOnClickListener(this);
        headerView = findView(root, ViewIds2.rl_recipient);
        recipientView = (TextView) findView(root, ViewIds2.tv_recipient);
        recipientArrowView = (TextView) findView(root, ViewIds2.tv_recipient_arrow);
        recipientDetailLayout = findView(root, ViewIds2.recipient_detail_layout);
        recipientFromLayout = findView(root, ViewIds2.recipient_from_layout);
        recipientFroms = (ViewGroup) findView(root, ViewIds2.recipient_froms);
        recipientToLayout = findView(root, ViewIds2.recipient_to_layout);
        recipientTos = (ViewGroup) findView(root, ViewIds2.recipient_tos);
        recipientCcLayout = findView(root, ViewIds2.recipient_cc_layout);
        recipientCcs = (ViewGroup) findView(root, ViewIds2.recipient_ccs);
        bccLayout = findView(root, ViewIds2.recipient_bcc_layout);
        recipientBccs = (ViewGroup) findView(root, ViewIds2.recipient_bccs);
        participantStatusView = (TextView) findView(root, ViewIds2.view_participant_status);
        timeDetailView = (TextView) findView(root, ViewIds2.tv_time_detail);
        unreadView = findView(root, ViewIds2.unread_view);
        senderView = (CMailNameTextView) findView(root, ViewIds2.tv_sender);
        senderAddressText = (TextView) findView(root, ViewIds2.tv_time);
        importantView = (TextView) findView(root, ViewIds2.tv_important);
        flagView = (TextView) findView(root, ViewIds2.tv_flag);
        tagView = (TagView) findView(root, ViewIds2.tv_tag);
        hasAttachLayout = findView(root, ViewIds2.has_attach_layout);
        attachCountView = (TextView) findView(root, ViewIds2.img_has_attach);
        securityContainer = findView(root, ViewIds2.mail_security_container);
        securityReminderDescView = (TextView) findView(root, ViewIds2.security_reminder_desc);
        closeSecurityWarningView = findView(root, ViewIds2.close_security_warning_view);
        attachmentBar = root.findViewById(ViewIds2.top_line_2);
        forwardBar = root.findViewById(ViewIds2.top_line_3);
        eventPanelStub = (ViewStub) findView(root, ViewIds2.alm_event_panel);
        fromChatLayout = findView(root, ViewIds2.mail_from_chat);
        fromChatTitleView = (TextView) findView(root, ViewIds2.tv_from_chat_title);
        fromChatDescView = (TextView) findView(root, ViewIds2.tv_from_chat_desc);
        if (rigidTopView != null) {
            // Tapping the image placeholder permits inline images, hides the placeholder and
            // downloads them.
            dateTextView = (TextView) rigidTopView.findViewById(ViewIds2.alm_mail_image_holder);
            if (dateTextView != null) {
                dateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRenderPending(MailDetailV6Fragment.this, true);
                        setFlagState(MailDetailV6Fragment.this, false);
                        refreshContent(MailDetailV6Fragment.this);
                    }
                });
            }
        }

        headerView.setOnClickListener(this);
        participantStatusView.setOnClickListener(this);
        closeSecurityWarningView.setOnClickListener(this);
        footerView2 = (TitleBarWebViewFooterView) findView(root, ViewIds2.attachments_scroll_container);
        attachmentPanel = (AttachmentPanel) findView(root, ViewIds2.attachment_panel);
        attachIconView = (TextView) findView(root, ViewIds2.attach_icon_view);
        attachCountView2 = (TextView) findView(root, ViewIds2.attach_cnt_view);
        // Attachment icon and count colors follow the new-style switch.
        if (MailFeatureSwitch.isNewStyleEnabled()) {
            attachIconView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_black2_color));
            attachCountView2.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_black2_color));
        } else {
            attachIconView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_level2_base_color));
            attachCountView2.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_level2_base_color));
        }

        // One listener serves both bars and tells them apart by the view. The footer shows when
        // the model has attachments or any inline image exists, and hides otherwise; a layout
        // change of the header makes the web view lay out again so the body moves with it.
        OnLayoutChangedListener onLayoutChangedListener = new OnLayoutChangedListener() {
            @Override
            public void onLayoutChanged(View v, boolean changed, int left, int top, int right, int bottom) {
                if (getFooterView(MailDetailV6Fragment.this) == v) {
                    if (!CollectionUtils4.isEmpty(MailDetailV6Fragment.getAttachmentList(MailDetailV6Fragment.this)) || !CollectionUtils4.isEmpty(getInlineAttachmentList(MailDetailV6Fragment.this))) {
                        getFooterView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                        getWebView(MailDetailV6Fragment.this).p();
                    } else {
                        getFooterView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                        getWebView(MailDetailV6Fragment.this).q(0.0F);
                    }
                } else if (getTopView(MailDetailV6Fragment.this) == v) {
                    getWebView(MailDetailV6Fragment.this).requestLayout();
                }

            }
        };
        footerView2.setOnLayoutChangedListener(onLayoutChangedListener);
        rigidTopView.setOnLayoutChangedListener(onLayoutChangedListener);
        loadingView = findView(root, ViewIds2.loading_progress_container);
        actionButton = (Button) findView(root, ViewIds2.loading_error_container);
        // The retry button and the attachment panel report to this fragment's onClick and
        // attachment callbacks.
        actionButton.setOnClickListener(this);
        attachmentPanel.setOnAttachClickListener(this);
        // Adds the watermark overlay when the watermark switch is on.
        maybeLoadBody();
        setupWebView();
        if (eventListener != null) {
            eventListener.onUiLoadEnd();
        }

        // Long-pressing the subject copies its current text, which may be a translated subject.
        subjectView.setOnLongClickListener(new TextCopyListener() {
            @Override
            @Nullable
            public CharSequence getCopyText() {
                CharSequence text;
                if (MailDetailV6Fragment.getSubjectView(MailDetailV6Fragment.this) == null) {
                    text = "";
                } else {
                    text = MailDetailV6Fragment.getSubjectView(MailDetailV6Fragment.this).getText();
                }

                AppLogger.warn("MailDetailV6Fragment", "Long click subject view, text: " + text);
                return text;
            }
        });
        // wrap the web view so the translate tool floats over its bottom end corner
        if (translateToolView != null) {
            FrameLayout viewGroup = new FrameLayout(group.getContext());
            // The margins are converted from dp so the offset matches on every screen density.
            viewGroup.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            layoutParams.bottomMargin = ViewFinder.dpToPx(group.getContext(), 20);
            layoutParams.rightMargin = ViewFinder.dpToPx(group.getContext(), 24);
            viewGroup.addView(translateToolView, layoutParams);
            return viewGroup;
        } else {
            return root;
        }
    }
    /**
     * Regular attachments (attachmentType 0) of the shown mail, cleared and refilled by each
     * initAttachments.
     */
    public final List<AttachmentModel> attachmentList = new ArrayList<>();
    /**
     * Filled from the model's big attachments in initAttachments for outgoing mail.
     */
    public final List<AttachmentModel> bigAttachments = new ArrayList<>();

    /**
     * Releases what the fragment owns: the html helpers, the web view if clear has not already
     * destroyed it, and the translator. isActivityCreated is cleared so a late bindHeader does
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isActivityCreated = false;
        activity = null;
        if (mailStateHolder != null) {
            mailStateHolder.release();
            mailStateHolder = null;
        }

        if (extraHelper != null) {
            extraHelper = null;
        }

        if (webView != null) {
            ViewParent vp = webView.getParent();
            if (vp != null) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (translator != null) {
            translator.onDestroy();
        }

        if (eventListener != null) {
            eventListener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // clear runs before super.onDestroyView, while the web view and footer are still reachable
        // through the fields.
        clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Keeps the web view's own pause and resume in step with the fragment's.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Splits the model's attachments: type 0 go to attachmentList with their sizes summed, type 1
     * go to attachmentMap by id. For outgoing mail with big attachments enabled, the panel lists
     * regular and big attachments together; otherwise it lists regular ones only. For example two
     * regular files of 1 MB and 3 MB give the count "2" and a formatted total of 4 MB. It runs
     * from onMailModelLoaded and again after every page load.
     */
    public final void initAttachments() {

        MailDetailModel item = mailDetailModel;
        if (null == item) {
            return;
        }

        List<AttachmentModel> attachments = item.attachments;

        // Both collections start empty, so a mail without attachments keeps no entries from an
        // earlier mail.
        attachmentMap.clear();
        attachmentList.clear();
        long totalSize = 0;

        if (null != attachments && attachments.size() > 0) {
            Logger10.info(TAG, "initAttachment count = " + attachments.size());
            // A fresh map of the right size replaces the cleared one; readers go through
            // getAttachmentCache and see the new map.
            attachmentMap = new ArrayMap<>(attachments.size());
            for (AttachmentModel attachmentItem : attachments) {
                Logger10.info(
                        TAG,
                        String.format(
                                "attachment %s, type: %d, contentId: %s",
                                attachmentItem.name,
                                attachmentItem.attachmentType,
                                attachmentItem.contentId));
                // 0: regular attachment, 1: inline image
                if (attachmentItem.attachmentType == 0) {
                    attachmentList.add(attachmentItem);
                    totalSize += attachmentItem.size;
                } else if (attachmentItem.attachmentType == 1) {
                    attachmentMap.put(attachmentItem.id, attachmentItem);
                }
            }
        }

        if (MailFeatureSwitch.isBigAttachmentEnabled(accountName)
                && !CollectionUtils4.isEmpty(item.bigAttacments)
                && FolderModel.isOutgoingFolder(item.folderType)) {
            // This local list shadows the attachmentList field: it holds regular plus big
            // attachments for the panel, while the counts below use only the field's regular ones.
            List<AttachmentModel> attachmentList = new ArrayList<>();

            if (!CollectionUtils4.isEmpty(this.attachmentList)) {
                attachmentList.addAll(this.attachmentList);
                attachCountView.setText(String.valueOf(this.attachmentList.size()));
                attachCountView2.setText(
                        String.format(
                                this.getString(StringRes3.dt_cmail_attach_total_desc),
                                String.valueOf(this.attachmentList.size()),
                                FileSizeFormatter.format(totalSize)));
            }
            bigAttachments.addAll(item.bigAttacments);

            hasAttachLayout.setOnClickListener(this);

            footerView2.setVisibility(View.VISIBLE);
            attachmentList.addAll(item.bigAttacments);
            attachmentPanel.bindAttachments(accountName, item.serverId, attachmentList, item.headerModel);
            attachmentPanel.setVisibility(View.VISIBLE);
        } else if (this.attachmentList.size() > 0) {

            // The attachment indicator in the header shows only when regular attachments exist.
            if (hasAttachLayout.getVisibility() != View.VISIBLE) {
                hasAttachLayout.setVisibility(View.VISIBLE);
            }
            hasAttachLayout.setOnClickListener(this);

            attachCountView.setText(String.valueOf(this.attachmentList.size()));
            footerView2.setVisibility(View.VISIBLE);
            attachmentPanel.bindAttachments(accountName, item.serverId, this.attachmentList, item.headerModel);
            attachmentPanel.setVisibility(View.VISIBLE);

            attachCountView2.setText(
                    String.format(
                            this.getString(StringRes3.dt_cmail_attach_total_desc),
                            String.valueOf(this.attachmentList.size()),
                            FileSizeFormatter.format(totalSize)));
        }
    }

    /**
     * Password prompt that back presses and outside taps cannot dismiss; only the negative button,
     * which calls l, or a non-empty password ends it. The input is masked as a password.
     */
    public final void showPasswordInputDialog(
            final IDtDialogResult<String> result,
            final DialogInterface.OnClickListener l) {
        new DtInputDialogFragment.Builder(getContext(), getFragmentManager())
                .setTitle(StringRes3.dt_cmail_input_password_tips)
                .setPositiveButton(StringRes3.dt_common_confirm)
                .setNegativeButton(StringRes3.dt_common_cancel, l)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnResultListener(text -> validatePassword(result, l, text))
                .setCancelable(false)
                .show();
    }

    /**
     * Inflates the calendar card once; after inflation the stub is out of the view tree, so later
     * calls reuse eventCardView. The inflated card takes the id alm_event_panel, which is what
     * onClick matches for card taps.
     */
    public final void inflateEventPanel() {
        if (eventCardView == null && eventPanelStub != null) {
            eventPanelStub.setInflatedId(ViewIds2.alm_event_panel);

            eventPanelStub.setLayoutResource(
                    LayoutIds2.cmail_message_detail_head_eventpanel);
            eventCardView = (EventCardView) eventPanelStub.inflate();
        }
    }

    /**
     * Shows the retry button with the not-exist text, removes its click listener, and loads a
     * blank page in place of any earlier body.
     */
    public final void showMailNotExist() {
        setViewVisible(loadingView, false);
        setViewVisible(actionButton, true);
        renderMailBody(" ", " ");
        actionButton.setOnClickListener(null);
        actionButton.setText(StringRes3.alm_cmail_mail_not_exist);
    }

    /**
     * Writes the model into the header. It returns until onActivityCreated has run and when there
     * is no model, and runs again on every load and when a calendar arrives. Besides the visible
     * fields it creates the sender's html helpers, loads read status for mails the account sent
     * itself, asks whether the folder is outgoing or a draft, and shows the from-chat row when the
     * tags name a conversation.
     */
    public final void bindHeader() {
        if (!isActivityCreated) {
            return;
        }
        final MailDetailModel model = this.mailDetailModel;
        if (model == null) {
            return;
        }

        AddressModel from = model.from;
        String addressStr = "";
        String nickName = "";
        if (from != null) {
            addressStr = from.address;
            nickName = from.alias;
        }

        this.senderView.bindSender(accountName, addressStr, nickName, false);

        int defaultColorId = ColorRes6.ui_common_level1_base_color;
        // The switch picks which service decides whether the sender is internal; only external
        // senders are checked further.
        if (MailFeatureSwitch.isNewContactCheckEnabled()
                ? !LinkRouter.isInternalContact(accountName, addressStr)
                : !ContactTypeManager.getInstance().isInternalContact(addressStr, accountName)) {
            Integer contactType;
            if (MailFeatureSwitch.isNewContactCheckEnabled()) {
                contactType = LinkRouter.getContactType(accountName);
            } else {
                contactType = ContactTypeManager.getInstance().getContactType(addressStr, accountName);
            }
            // External contact types 1 and 2 color the sender orange; internal senders and other
            // types keep the default color.
            if (contactType != null
                    && (contactType == 1 || contactType == 2)) {
                defaultColorId = ColorRes6.ui_common_orange1_color;
            }
        }

        this.senderView.setTextColor(ResourceUtils.getColor(defaultColorId));

        if (from != null) {
            // The helpers are rebuilt on each binding and keyed by the sender's address; without a
            // sender they keep their earlier values.
            mailStateHolder = new WebViewHelper(from.address);
            extraHelper = new HtmlRenderHelper(from.address);
        }

        String signature = ContactUtils.getSenderDescription(activity, mailDetailModel);

        if (!TextUtils.isEmpty(signature)) {
            senderAddressText.setText(signature);
            senderAddressText.setVisibility(View.VISIBLE);
        }
        refreshReadStatus();
        headerView.setVisibility(View.VISIBLE);
        // Summary line of all receivers in the dt_cmail_sent_to format.
        recipientView.setText(String.format(getString(StringRes3.dt_cmail_sent_to),
                AccountNameUtils.formatReceivers(mailDetailModel)));
        bindAddresses();
        attachmentBar.setVisibility(View.VISIBLE);
        setMailTags(mailDetailModel);

        //设置红色感叹号
        this.setImportantVisible(ContactUtils.isImportant(accountName, model));

        //设置任务或者已完成的标志位
        if (ContactUtils.hasFlag(accountName, model, "1")) {
            // Flag "1" shows the task icon and "2" the done icon; with neither the flag view is
            // hidden.
            this.setFlagStatus("1", StringRes3.ding_icons_Task_filled, true);
        } else if (ContactUtils.hasFlag(accountName, model, "2")) {
            this.setFlagStatus("2", StringRes3.ding_icons_CheckCircle_L_outlined, true);
        } else {
            this.setFlagStatus(null, StringRes3.ding_icons_CloseCircled_L_outlined, false);
        }
        try {
            // The account sent this mail itself: the host is told and read status is queried; for
            // received mail the unread-count listener is dropped.
            if (accountName != null && from != null && accountName.equals(from.address)) {
                if (this.fragmentListener != null) {
                    this.fragmentListener.mailSender(true);
                }
                this.loadReadStatus();
            } else {
                if (this.fragmentListener != null) {
                    this.fragmentListener.mailSender(false);
                }
                MailApiProvider.getEventApi().unregisterEventListener(unreadEventListener);
            }
            // Only tells the host when the folder is outgoing or a draft; failures are ignored,
            // and exceptions while starting either request are printed.
            MailApiProvider.getFolderApi(accountName).queryFolderById(
                    model.folderId,
                    ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).
                            newCallback(new SDKListener<FolderModel>() {
                                @Override
                                public void onSuccess(FolderModel folderModel) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (fragmentListener != null && folderModel != null) {
                                        if (folderModel.isOutgoingFolder() || folderModel.isDraftFolder()) {
                                            fragmentListener.outGoing(true);
                                        }
                                    }
                                }

                                @Override
                                public void onException(AlimeiSdkException e) {

                                }
                            }, SDKListener.class, getActivity())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty subject shows the no-subject placeholder.
        subjectView.setText(TextUtils.isEmpty(model.subject) ? AppContextHolder2.getInstance().getContext().getString(StringRes3.message_no_subject) : model.subject);
        // Priority 1 shows the urgent icon.
        dividerView.setVisibility(model.priority == 1 ? View.VISIBLE : View.GONE);
        String formattedTime = DateFormatUtils.formatTime(model.timeStamp);
        // The formatted time is written into the image-placeholder view.
        dateTextView.setText(formattedTime);
        updateCalendarCard();

        // Chat information parsed from the tags decides whether the from-chat row shows and which
        // conversation it names.
        this.chatInfo = AccountNameUtils.parseChatInfo(model.tags);
        if (this.chatInfo == null) {
            this.fromChatLayout.setVisibility(View.GONE);
        } else {
            this.fromChatLayout.setVisibility(View.VISIBLE);
            this.fromChatDescView.setOnClickListener(this);
            loadConversation(this.chatInfo.conversationId);
        }
    }

    /**
     * Spam warning dialog: the positive button asks the host to move the mail, the negative one
     * just dismisses. Nothing shows when the activity is not valid, and any throwable is logged.
     */
    public final void showSpamCheckDialog() {
        try {
            if (!ToastUtils.isActivityValid(getActivity())) {
                return;
            }

            final DDAppCompatAlertDialog.Builder builder =
                    new DDAppCompatAlertDialog.Builder(getActivity());
            builder.setTitle(StringRes3.dt_cmail_mail_second_spam_check);
            builder.setMessage(StringRes3.dt_cmail_mail_spam_desc);
            builder.setPositiveButton(
                    StringRes3.dt_cmail_exit_and_move_spam,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (fragmentListener != null) {
                                fragmentListener.moveToTrashFolder(mailDetailModel);
                            }
                        }
                    });

            builder.setNegativeButton(
                    StringRes3.dt_cmail_I_know_and_continue,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.dismiss();
                        }
                    });

            builder.show();
        } catch (Throwable e) {
            ErrorLogger.w(TAG, e);
        }
    }

    public final void bindAddresses() {
        if (this.mailDetailModel == null) {
            return;
        }
        // The header is bound again when the mail is (re)loaded, so the rows of the last binding
        // go first.
        this.recipientFroms.removeAllViews();
        this.recipientTos.removeAllViews();
        this.recipientCcs.removeAllViews();
        this.recipientBccs.removeAllViews();
        // A sender whose row cannot be built hides the from row instead of leaving it empty.
        if (this.mailDetailModel.from != null) {
            this.recipientFromLayout.setVisibility(View.VISIBLE);
            final View addressItemView = this.createAddressItem(this.mailDetailModel.from);
            if (addressItemView != null) {
                this.recipientFroms.addView(addressItemView);
            } else {
                this.recipientFromLayout.setVisibility(View.GONE);
            }
        } else {
            this.recipientFromLayout.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.to)) {
            this.recipientToLayout.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.to) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.recipientTos.addView(addressItemView2);
                }
            }
        } else {
            this.recipientToLayout.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.cc)) {
            recipientCcLayout.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.cc) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.recipientCcs.addView(addressItemView2);
                }
            }
        } else {
            recipientCcLayout.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.bcc)) {
            this.bccLayout.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.bcc) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.recipientBccs.addView(addressItemView2);
                }
            }
        } else {
            this.bccLayout.setVisibility(View.GONE);
        }
        // The detail section repeats the mail time.
        final String formattedTime = DateFormatUtils.formatTime(this.mailDetailModel.timeStamp);
        this.timeDetailView.setText(formattedTime);
    }

    public void showTranslate() {
        if (translator != null) {
            translator.showTranslateDialog(getActivity());
        }
    }

    /**
     * Creates the floating translate tool only when translation is enabled for the account;
     * otherwise translateToolView stays null and onCreateView returns the bare web view. The tool
     * starts hidden and uses the translator from onCreate.
     */
    public final void initTranslateTool(ViewGroup root) {
        if (!MailFeatureSwitch.isTranslateEnabled(accountName)) {
            return;
        }

        translateToolView = new TranslateToolView(root.getContext());
        translateToolView.setVisibility(View.GONE);
        translateToolView.setTranslateImpl(translator);
        translateToolView.setAccountName(accountName);
    }

    /**
     * Lays a half-transparent watermark over the whole window: an ImageView added to the decor
     * view, kept on top by a hierarchy listener, with the user's nick and the watermark label as
     * text. Below SDK 16 a tiled bitmap is used, otherwise a WaterDrawable. Nothing happens
     * without an activity, window or decor view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showWatermark() {
        if (getActivity() == null
                || getActivity().getWindow() == null
                || getActivity().getWindow().getDecorView() == null) {
            return;
        }

        final ImageView imageView = new ImageView(getActivity());
        // Returning false lets touches pass through the overlay to the views beneath.
        imageView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(imageView);

        // keep the watermark above any view added to the decor view later
        ((ViewGroup) getActivity().getWindow().getDecorView())
                .setOnHierarchyChangeListener(
                        new ViewGroup.OnHierarchyChangeListener() {
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                imageView.bringToFront();
                            }

                            @Override
                            public void onChildViewRemoved(View parent, View child) {
                            }
                        });

        final UserProfileObject profile =
                ContactInterface.getInstance().getCurrentUserProfile();
        // Without a profile the title is empty.
        String name = "";
        if (profile != null) {
            name = profile.nick;
        }
        final String label = UserBaseHelper.getInstance().getWatermarkText();

        Resources resources = getActivity().getResources();
        if (!ToastUtils.isSdkIntAtLeast(16)) {
            final Bitmap bitmap =
                    WatermarkBitmapUtils.createBitmap(getActivity(), name, label,
                            resources.getColor(ColorRes6.uidic_global_color_c5),
                            resources.getColor(ColorRes6.window_background));

            final BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            setViewBackground(imageView, drawable);
        } else {
            final WaterDrawable drawable = new WaterDrawable(getActivity());

            drawable.setSubTitle(label);
            drawable.setTitle(name);
            drawable.setTextColor(resources.getColor(ColorRes6.uidic_global_color_c5));
            drawable.setMode(0);

            setViewBackground(imageView, drawable);
        }

        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(0.5f);
    }
    public String watermarkText;
    public boolean loadFinished;
    public Uri emlUri;
    public ViewGroup attachmentListGroup;
    public ViewGroup headerGroup;
    public RigidWebViewTopView webViewTopView;
    public ViewGroup bottomGroup;
    public View webViewContainer;
    public View errorView;
    public TextView summaryView;
    public WebViewHelper webViewHelper;
    public HtmlRenderHelper htmlRenderHelper;
    public View recipientContainer;
    public boolean readOnly;
    public boolean translated;
    public String displayTitle;
    public TextView hintTextView = null;
    public boolean headerExpanded = false;
    public final List<AttachmentModel> attachments = new ArrayList<>();
    public final List<AttachmentModel> inlineAttachments = new ArrayList<>();
    public Map<String, String> contentIdMap = new HashMap<>();
    public boolean newStyleEnabled = MailFeatureSwitch.isNewStyleEnabled();
    public boolean translateShown = false;
    public boolean renderFinished = false;
    public EventListener sdkEventListener = null;

    /**
     * Configures the web view for mail html: zoom, no drawing cache, this fragment's web view
     * client, JavaScript on with the web view itself exposed to page script as "App", wide
     * viewport, automatic image loading, no saved passwords and no over-scroll. Returns at once
     * when there is no web view.
     */
    public final void setupWebView() {
        if (webView == null) {
            return;
        }

        APWebSettings webSettings = webView.getSettings();

        // Zoom buttons are displayed only when the device lacks multitouch, where pinch zoom is
        // not available.
        webSettings.setDisplayZoomControls(!activity.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH));
        //开启页面放大功能
        webSettings.setSupportZoom(true);
        //显示页面放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        webView.setDrawingCacheEnabled(false);
        webView.setAnimationCacheEnabled(false);
        webView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        webView.setWebViewClient(new MailDetailWebViewClient());

        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.addJavascriptInterface(webView, "App");

        webSettings.setTextSize(APWebSettings.TextSize.NORMAL);
        try {
            // Some web views reject TEXT_AUTOSIZING; the throwable is caught and NORMAL is used
            // instead.
            webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Throwable throwable) {
            MailLog.info(TAG, "webview not support text_autosizing");
            webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.NORMAL);
        }

        // Remote debugging is only turned on in debug builds.
        if (DebugUtils.isDebug()) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setUseWideViewPort(true);
        //不对用户名、密码等敏感数据进行缓存、明文存储
        webSettings.setSavePassword(false);

        //开启加载图片的功能
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.NORMAL);

        // Over-scroll is turned off on SDK versions above 9.
        if (DeviceUtils.getSdkVersion() > 9) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.smoothToTop();
        }
    }

    /**
     * Queries the local store again when the body is still missing. A returned model replaces the
     * current one and, after the password check, is rendered if its body is now loaded; errors
     * retry through the search path for code 2000 or show the retry button.
     */
    public final void loadBodyAfterCalendar() {
        if (mailDetailModel != null && !mailDetailModel.hasMailHtmlBodyLoaded) {
            MailLog.info(TAG, "load body after calendar load");
            SDKListener callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                    .newCallback(
                            new SDKListener<MailDetailModel>() {
                                @Override
                                public void onSuccess(MailDetailModel result) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (result != null) {
                                        mailDetailModel = result;
                                        Runnable afterLoaded = () -> {
                                            if (mailDetailModel.hasMailHtmlBodyLoaded) {
                                                setLoadingState(false, false);
                                                renderMailBody(mailDetailModel.textContent, mailDetailModel.htmlContent);
                                            }
                                        };
                                        loadMailDetail(mailDetailModel, afterLoaded);
                                    } else {
                                        MailLog.info(TAG, "load mail error after calendar loaded");
                                    }
                                }

                                @Override
                                public void onException(AlimeiSdkException exception) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    MailLog.error(TAG, exception);
                                    if (isRetryableError(exception)) {
                                        onRetryRequested();
                                    } else {
                                        setLoadingState(false, true);
                                    }
                                }
                            }, SDKListener.class, getActivity());
            MailApiProvider.getMailApi(accountName).queryMailDetail(mailId, false, callback);
        }
    }

    /**
     * Adds the watermark overlay only when the watermark switch is on.
     */
    public final void maybeLoadBody() {
        if (!MailFeatureSwitch.isWatermarkEnabled()) {
            return;
        }

        showWatermark();
    }

    public boolean isTranslating() {
        if (translator != null) {
            return translator.isTranslating();
        }
        return false;
    }

    /**
     * Runs whenever a new model is stored. It loads a missing calendar for common accounts, tells
     * the host, and marks an unread mail read locally and on the server, then binds the header,
     * splits attachments and checks organizations. Because isRead is set before bindHeader, an
     * unread mail opens already showing as read.
     */
    public final void onMailModelLoaded() {
        if (mailDetailModel != null) {
            boolean isCommonAccount = MailSdkHelper.getAccountApi().isCommonAccount(accountName);
            if (mailDetailModel.hasCalendarPart && mailDetailModel.calendar == null && isCommonAccount) {
                MailSdkHelper.loadCalendarOfMail(accountName, mailDetailModel.accountId, mailDetailModel.uid, mailDetailModel.folderId);
            }
            if (fragmentListener != null) {
                fragmentListener.loadMailModelComplete(mailDetailModel);
            }
            if (!mailDetailModel.isRead) {
                // The local flag is set first so refreshReadStatus in bindHeader shows the mail as
                // read; the server call has no listener.
                mailDetailModel.isRead = true;
                MailApiProvider.getMailApi(accountName).changeMailReadStatus(true, null, mailDetailModel.serverId);
            }
        }
        bindHeader();
        initAttachments();
        checkOrgDifference();
    }

    /**
     * Starts rendering: reports body-load timing and the render start, blocks long presses on
     * forbidden mails, and for confidential mail whose html needs a watermark fetches the
     * watermark text first. An empty watermark or a failed fetch leaves the body unrendered; every
     * other mail goes straight to loadHtmlContent.
     */
    public final void renderMailBody(String textContent, String htmlContent) {
        monitorMailBodyLoad();
        if (eventListener != null) {
            eventListener.onRenderStart();
        }
        if (mailDetailModel != null && mailDetailModel.isForbidden()) {
            // The listener consumes every long press, so text in a forbidden mail cannot be
            // selected.
            webView.setOnLongClickListener(v -> true);
        }

        if (mailDetailModel != null && mailDetailModel.isConfientialityMail()
                && EmailDataFormat.needsWatermark(mailDetailModel.htmlContent)) {
            SDKListener waterMarkListener = new SDKListener<String>() {
                @Override
                public void onSuccess(String watermark) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (TextUtils.isEmpty(watermark)) {
                        MailLog.info(TAG, "watermark is empty");
                        return;
                    }
                    watermarkText = watermark;
                    loadHtmlContent(textContent, htmlContent);
                }

                @Override
                public void onException(AlimeiSdkException exception) {
                }
            };
            // fetch the watermark text before rendering
            MailApiProvider.getSettingApi(accountName).getWaterMark(waterMarkListener);
        } else {
            loadHtmlContent(textContent, htmlContent);
        }
    }

    /**
     * Sends the attendee's answer for the mail's calendar event and updates the card. Status 1 is
     * accept, 2 decline and 4 tentative, each with its own toast and action text; for example
     * accept on a mail with subject "Sync" sends the action text "<accept label>: Sync". The
     * request carries the old and new status, and nothing happens without an API, model or
     * calendar.
     */
    public final void updateCalendarEventStatus(int status) {
        MailApi mailApi = MailApiProvider.getMailApi(accountName);
        if (mailApi == null) {
            MailLog.info(TAG, "updateCalendarEventStatus fail for mailApi is null");
            return;
        }
        if (mailDetailModel == null) {
            MailLog.info(TAG, "updateCalendarEventStatus fail for mailModel is null");
            return;
        }
        if (mailDetailModel.calendar == null) {
            MailLog.info(TAG, "updateCalendarEventStatus fail for calendar is null");
            return;
        }
        int toastMsg = 0;
        int eventActionRes = 0;
        switch (status) {
            case 1: {
                toastMsg = StringRes3.dt_cmail_has_accept_event;
                eventActionRes = StringRes3.dt_mail_event_accept;
                break;
            }
            case 2: {
                toastMsg = StringRes3.dt_cmail_has_decline_event;
                eventActionRes = StringRes3.dt_mail_event_refuse;
                break;
            }
            case 4: {
                toastMsg = StringRes3.dt_cmail_has_tentative_event;
                eventActionRes = StringRes3.dt_mail_event_tentative;
                break;
            }
        }
        String eventAction = StringUtils.concat(getString(eventActionRes), ": ", mailDetailModel.subject);
        // The message sent to the server starts with the current account name.
        String msg = StringUtils.concat(MultiMailManager.getInstance().getCurrentAccountName(), getString(toastMsg));
        mailApi.changeCalendarStatus(mailDetailModel.serverId, mailDetailModel.calendarServerId, mailDetailModel.calendar.eventStatus,
                status, eventAction, msg, null);
        // The toast and the card update happen at once, without waiting for the server's answer.
        ToastUtils.showToast(toastMsg);
        // update bottom button status
        if (eventCardView != null) {
            eventCardView.setAttendeeStatus(status);
        }
    }

    /**
     * Null-safe background setter, used for the watermark overlay.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (view != null) {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(view, drawable);
        }
    }

    //is bad mail
    public boolean isForbidden() {
        // A missing model counts as not forbidden.
        MailSnippetModel model = mailDetailModel;
        return model != null && model.isForbidden();
    }

    /**
     * Only an RPC business error with result code 2000 qualifies; through isRetryableError it
     * sends the load down the search path again.
     */
    public final boolean isSpecialRpcError(AlimeiSdkException exception) {
        return exception != null && exception.isRpcBusinessError() && exception.getRpcResultCode() == 2000;
    }

    public boolean isForbidden2;


    /**
     * Routes navigation from the mail body: links are tracked and opened by the app instead of
     * inside the mail's web view, and every finished page triggers attachment and language work.
     */
    public class MailDetailWebViewClient extends BaseWebViewClient {

        public MailDetailWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
            if (!MailDetailV6Fragment.this.isDestroyed() && !TextUtils.isEmpty(url)) {
                // One fixed store URL is consumed without any action.
                if ("samsungapps://ProductDetail/com.cainiao.wireless".equals(url)) {
                    return true;
                } else if (this.handleMailApprove(webView, url)) {
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    // Every link other than a file link is tracked with the account and the mail's
                    // server id, falling back to mailId.
                    if (!"file".equals(scheme)) {
                        String data = MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this);
                        String serverId = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) != null
                                ? MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).serverId : data;

                        ActionTracker.trackLinkClick(url, MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this), serverId);
                    }

                    if ("file".equals(scheme)) {
                        return true;
                    } else {
                        if ("tel".equals(scheme)) {
                            try {
                                Intent intent;
                                // "tel:" plus a number, for example "tel:123", opens the call-type
                                // chooser with targetNumber=123; a bare "tel:" goes to the system
                                // dialer, and a missing dialer is ignored.
                                if (url.length() > 4) {
                                    Uri call_uri = Uri.parse(StringUtils.concat("dingtalk://dingtalkclient/page/chooseCallType?targetNumber=" + url.substring(4)));
                                    MainModuleInterface.getInstance().openUri(MailDetailV6Fragment.this.getActivity(), call_uri, null);
                                } else {
                                    intent = new Intent("android.intent.action.DIAL", uri);
                                    MailDetailV6Fragment.this.startActivity(intent);
                                }
                            } catch (ActivityNotFoundException e) {
                                //do nothing
                            }
                        } else if ("mailto".equals(scheme)) {
                            AttachmentOpener.openMailTo(MailDetailV6Fragment.this.getActivity(), uri, null);
                        } else if (!LinkRouter.route(MailDetailV6Fragment.this.getActivity(), MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this), uri)) {
                            MainModuleInterface.getInstance().openUri(MailDetailV6Fragment.this.getActivity(), uri, null);
                        }
                        return true;
                    }
                }
            }
            return false;
        }

        // Handles the approve / reject links of audit mails.
        public final boolean handleMailApprove(APWebView view, String url) {
            // Handles audit links in the body. The URL is decoded as UTF-8 and must contain the
            // operateMailAudit path; its mailId parameter is Base64-decoded into the id sent to
            // the server, and a URL containing "rejected" rejects while any other agrees. It
            // returns true once the request is sent, and false when the link is not an audit link,
            // the account or id is missing, or decoding throws, which leaves the URL to normal
            // handling.
            try {
                String urlDecode = URLDecoder.decode(url, "UTF-8");
                if (urlDecode.contains("alimail/internalLinks/operateMailAudit?action=")) {
                    String accountName = MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this);
                    Uri uri = Uri.parse(urlDecode);
                    String mailId = UriParamUtil.getParam(uri, "mailId");
                    if (MailApiProvider.isAccountInvalid(accountName) || TextUtils.isEmpty(mailId)) {
                        return false;
                    }
                    MailApi mailApi = MailApiProvider.getMailApi(accountName);
                    if (mailApi == null) {
                        return false;
                    }
                    final boolean refused = urlDecode.contains("rejected");
                    mailApi.approveMailAction(new String(Base64Util.decode(mailId)), refused ? "rejected" : "agreed", new SDKListener<ApproveActionResult>() {
                        @Override
                        public void onSuccess(ApproveActionResult res) {
                            if (MailDetailV6Fragment.this.isDestroyed()) {
                                return;
                            }
                            // A non-null failure list means no success toast. Its first entry
                            // decides: 1 means already rejected, 2 already agreed, any other value
                            // shows nothing, and a null entry shows the failure toast; an empty
                            // list shows nothing.
                            if (res != null && res.failList != null) {
                                List<ApproveActionResult.ResultEntry> keyValList = res.failList.keyValList;
                                if (keyValList != null && keyValList.size() > 0) {
                                    ApproveActionResult.ResultEntry entry = res.failList.keyValList.get(0);
                                    if (entry != null) {
                                        if (entry.val == 1) {
                                            ToastUtils.showToast(StringRes3.dt_cmail_approve_already_reject);
                                            return;
                                        } else if (entry.val == 2) {
                                            ToastUtils.showToast(StringRes3.dt_cmail_approve_already_agree);
                                        }
                                        return;
                                    }
                                    ToastUtils.showToast(StringRes3.dt_cmail_approve_fail);
                                }
                                return;
                            }
                            if (refused) {
                                ToastUtils.showToast(StringRes3.dt_cmail_approve_refuse_success);
                            } else {
                                ToastUtils.showToast(StringRes3.dt_cmail_approve_agree_success);
                            }

                        }

                        @Override
                        public void onException(AlimeiSdkException alimeiSdkException) {
                            ToastUtils.showToast(StringRes3.dt_cmail_approve_fail);
                        }
                    });
                    return true;
                }

            } catch (Throwable e) {
                MailLog.error("MailDetailV6Fragment", "handleMailApprove error", StringUtils.concat("handleMailApprove exception, url: ", url), e);
            }

            return false;
        }

        /**
         * After each page: attachments are split again, the sender's helpers see the finished
         * page, and language detection is tried.
         */
        @Override
        public void onPageFinished(APWebView view, String url) {
            super.onPageFinished(view, url);
            MailDetailV6Fragment.getWebView(MailDetailV6Fragment.this);
            MailDetailV6Fragment.reloadAttachments(MailDetailV6Fragment.this);
            if (MailDetailV6Fragment.getSecondaryHelper(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getSecondaryHelper(MailDetailV6Fragment.this).onPageFinished(view);
            }

            if (MailDetailV6Fragment.getExtraHelper(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getExtraHelper(MailDetailV6Fragment.this).onPageFinished(view);
            }

            MailDetailV6Fragment.runM1Action(MailDetailV6Fragment.this);
        }
    }

    /**
     * The translator's callbacks into this fragment. Body changes render through
     * renderMailBodyFor, subject changes go straight to the subject view, and script runs on the
     * main thread.
     */
    public class MailDetailTranslateCallback implements ITranslateCallback {

        public MailDetailTranslateCallback() {}

        /**
         * Drops script once the fragment is destroyed.
         */
        private void evaluateJs(String js) {
            if (MailDetailV6Fragment.this.isDestroyed()) {
                return;
            }
            MailDetailV6Fragment.getWebView(MailDetailV6Fragment.this).evaluateJavascript(js, null);
        }

        // Prefers the html body over the plain text body.
        public final void translateContent(String textContent, String htmlContent, String destLanguageType) {
            // The html body wins over plain text when both exist.
            if (!TextUtils.isEmpty(htmlContent)) {
                textContent = htmlContent;
            }
            if (MailDetailV6Fragment.getTranslator(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getTranslator(MailDetailV6Fragment.this).doTranslate(textContent, destLanguageType);
            }
        }

        @Override
        public void executeJs(@Nullable String js) {

            if (TextUtils.isEmpty(js)) {
                return;
            }

            MainHandler.get().post(() -> {
                evaluateJs(js);
            });
        }

        @Override
        public void onLanguageModelLoadEnd() {
            MailDetailV6Fragment.setRenderFinished(MailDetailV6Fragment.this, true);
            MailDetailV6Fragment.onFirstLoad(MailDetailV6Fragment.this);
        }

        @Override
        public void onRevokeTranslate() {
            if (MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) == null) {
                MailLog.warn("MailDetailV6Fragment", "onRevokeTranslate fail for mailDetail null");
                return;
            }
            //恢复翻译前的subject
            MailDetailV6Fragment.getSubjectView(MailDetailV6Fragment.this).setText(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).subject);
            if (TextUtils.isEmpty(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).textContent) && TextUtils.isEmpty(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent)) {
                MailApi mailApi = MailApiProvider.getMailApi(MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this));
                mailApi.loadMailHtmlBodyFromServer(MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this), false, new SDKListener<String>() {
                    @Override
                    public void onSuccess(String htmlContent) {
                        if (MailDetailV6Fragment.this.isDestroyed()) {
                            return;
                        }

                        if (TextUtils.isEmpty(htmlContent)) {
                            MailLog.warn("MailDetailV6Fragment", "onTranslateLanSelect fail for html null");
                            return;
                        }
                        if (MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this) != null) {
                            MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this).K();
                        }
                        MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                        MailDetailV6Fragment.renderMailBodyFor(fragment, MailDetailV6Fragment.getMailModel(fragment).textContent, htmlContent);
                    }

                    @Override
                    public void onException(AlimeiSdkException e) {
                    }
                });
                return;
            }
            if (MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this).K();
            }
            MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
            MailDetailV6Fragment.renderMailBodyFor(fragment, MailDetailV6Fragment.getMailModel(fragment).textContent, MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent);
        }

        @Override
        public void onTranslateLanSelect(@Nullable String srcLanguageType, @Nullable final String destLanguageType) {
            if (MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) == null) {
                MailLog.warn("MailDetailV6Fragment", "onTranslateLanSelect fail for mailDetail null");
                return;
            }
            if (MailDetailV6Fragment.getTranslator(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getTranslator(MailDetailV6Fragment.this).translateSubject(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).subject, destLanguageType);
            }

            if (!TextUtils.isEmpty(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).textContent) || !TextUtils.isEmpty(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent)) {
                translateContent(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).textContent, MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent, destLanguageType);
                return;
            }
            MailApi mailApi = MailApiProvider.getMailApi(MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this));
            mailApi.loadMailHtmlBodyFromServer(MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this), false, new SDKListener<String>() {
                @Override
                public void onSuccess(String htmlContent) {
                    if (MailDetailV6Fragment.this.isDestroyed()) {
                        return;
                    }
                    if (TextUtils.isEmpty(htmlContent)) {
                        MailLog.warn("MailDetailV6Fragment", "onTranslateLanSelect fail for html null");
                        return;
                    }
                    translateContent(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).textContent, htmlContent, destLanguageType);
                }

                @Override
                public void onException(AlimeiSdkException e) {
                }

            });
        }

        @Override
        public void showTranslateResult(@Nullable String data) {
            if (MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this) != null) {
                MailDetailV6Fragment.getTranslateToolView(MailDetailV6Fragment.this).I();
            }
            MailDetailV6Fragment.renderMailBodyFor(MailDetailV6Fragment.this, data, data);
        }

        @Override
        public void showSubjectTranslateResult(@Nullable String result) {
            if (!TextUtils.isEmpty(result)) {
                MailDetailV6Fragment.getSubjectView(MailDetailV6Fragment.this).setText(result);
            }
        }

        @Override
        public void onDetectLanguage(@Nullable LanguageDetectResult detectResult, @Nullable AlimeiSdkException exception) {
            if (detectResult != null) {
                MailDetailV6Fragment.applyWatermark(MailDetailV6Fragment.this, detectResult.getLanguage());
            }
        }
    }

    /**
     * Maps the card's buttons to attendee status: accept 1, tentative 4, decline 2; any other
     * action becomes 0.
     */
    @Override
    public void onAction(int action, MailCalendarModel MailCalendarModel) {
        int status = 0;
        switch (action) {
            case EventCardView.ACTION_ACCEPT:
                status = 1;
                break;
            case EventCardView.ACTION_TENTATIVE:
                status = 4;
                break;
            case EventCardView.ACTION_DECLINE:
                status = 2;
                break;
            default:
                status = 0;
        }
        updateCalendarEventStatus(status);
    }

    @Override
    public void onAttachDelete(String accountName, int mailId, AttachmentModel attachmentId) {

    }

    /**
     * Image attachments open in the viewer with the mail's forbidden flag passed along.
     */
    @Override
    public void onImageAttachmentItemClick(@Nullable String accountName, @Nullable View view, int position, @Nullable String mailId,
            @Nullable AttachmentModel attachment, @Nullable List<AttachmentModel> attachments, @Nullable Object extra) {
        ImageAttachmentHelper.openImage(accountName, view, position, mailId, attachment, attachments, isForbidden(), extra);
    }


    /**
     * 0 because onCreateView builds the view in code instead of inflating a layout id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    public void setOutgoing(boolean state) {
        this.outgoing = state;
    }

    /**
     * Reloads the whole mail through the search path; loadMailDetail(refresh, source) passes only
     * refresh on to loadSearchMailDetail.
     */
    public void reloadMailDetail(boolean refresh) {
        loadMailDetail(refresh, "6");
    }

    public void setMailDetailEventListener(MailDetailEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnMailDetailFragmentListener(OnMailDetailFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public ViewGroup toViewLayout;
    public ViewGroup ccViewLayout;
    public ViewGroup bccViewLayout;
    public TextView to_title;

    public TextView subjectTextView;


    public boolean outgoing;

    public MailDetailController detailController;

    public boolean pendingTranslate = false;

    public MailDetailModel getMailDetail() {
        return mailDetailModel;
    }
    public TextView cc_title;

    /**
     * Null-safe; hiding uses GONE, so the view also gives up its space.
     */
    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View CCLayout;

    // The pieces of this class reach its state through these accessors (one a field or step).

    public static MailDetailModel getMailModel(MailDetailV6Fragment f) {
        return f.mailDetailModel;
    }

    public static MailDetailModel getMailDetailModel(MailDetailV6Fragment f) {
        return f.mailDetailModel;
    }

    /**
     * Stores the model without binding anything; callers follow with onMailModelLoaded.
     */
    public static void setMailModel(MailDetailV6Fragment f, MailDetailModel model) {
        f.mailDetailModel = model;
    }

    /**
     * Stores the model and rebinds the header, which does nothing before onActivityCreated.
     */
    public static void bindMailModel(MailDetailV6Fragment f, MailDetailModel model) {
        f.mailDetailModel = model;
        f.bindHeader();
    }

    public static String getMailId(MailDetailV6Fragment f) {
        return f.mailId;
    }

    public static void setMailId(MailDetailV6Fragment f, String mailId) {
        f.mailId = mailId;
    }

    public static String getAccountName(MailDetailV6Fragment f) {
        return f.accountName;
    }

    public static Activity getActivity2(MailDetailV6Fragment f) {
        return f.activity;
    }

    public static TranslateToolView getTranslateToolView(MailDetailV6Fragment f) {
        return f.translateToolView;
    }

    public static ITranslate getTranslator(MailDetailV6Fragment f) {
        return f.translator;
    }

    public static TextView getSubjectView(MailDetailV6Fragment f) {
        return f.subjectView;
    }

    public static String getSubjectText(MailDetailV6Fragment f) {
        // null when the subject view is gone; handleLoaded treats that as empty.
        return f.subjectView == null ? null : f.subjectView.getText().toString();
    }

    public static OnMailDetailFragmentListener getFragmentListener(MailDetailV6Fragment f) {
        return f.fragmentListener;
    }

    public static MailDetailEventListener getEventListener(MailDetailV6Fragment f) {
        return f.eventListener;
    }

    public static TitleBarWebView getWebView(MailDetailV6Fragment f) {
        return f.webView;
    }

    public static CMailNameTextView getSenderView(MailDetailV6Fragment f) {
        return f.senderView;
    }

    /** The line under the sender telling that the sender is of another organization. */
    public static TextView getSenderTimeView(MailDetailV6Fragment f) {
        return f.diffOrgTipText;
    }

    public static View getDividerBottomView(MailDetailV6Fragment f) {
        // The container of the different-organization tip, shown or hidden by the asynchronous
        // check.
        return f.diffOrgTipContainer;
    }

    public static View getHeaderView(MailDetailV6Fragment f) {
        return f.headerView;
    }

    public static TextView getDateView(MailDetailV6Fragment f) {
        // Same view as getDateTextView: the image placeholder in the title bar.
        return f.dateTextView;
    }

    public static TextView getDateTextView(MailDetailV6Fragment f) {
        return f.dateTextView;
    }

    public static TextView getTipView(MailDetailV6Fragment f) {
        // Returns hintTextView, which showAttachmentHeader checks for null.
        return f.hintTextView;
    }

    public static ViewGroup getAttachmentBar(MailDetailV6Fragment f) {
        return f.attachmentBar;
    }

    public static Button getActionButton(MailDetailV6Fragment f) {
        return f.actionButton;
    }

    public static View getLoadingView(MailDetailV6Fragment f) {
        return f.loadingView;
    }

    public static TitleBarWebViewFooterView getFooterView(MailDetailV6Fragment f) {
        return f.footerView2;
    }

    public static RigidWebViewTopView getTopView(MailDetailV6Fragment f) {
        return f.rigidTopView;
    }

    public static WebViewHelper getSecondaryHelper(MailDetailV6Fragment f) {
        return f.mailStateHolder;
    }

    public static HtmlRenderHelper getExtraHelper(MailDetailV6Fragment f) {
        return f.extraHelper;
    }

    public static ArrayMap<Long, AttachmentModel> getAttachmentCache(MailDetailV6Fragment f) {
        return f.attachmentMap;
    }

    public static List<AttachmentModel> getAttachmentList(MailDetailV6Fragment f) {
        // All attachments of the model, regular and inline, or null without a model.
        return f.mailDetailModel == null ? null : f.mailDetailModel.attachments;
    }

    /** The attachments the body shows in its text (those with a content id). */
    public static List<AttachmentModel> getInlineAttachmentList(MailDetailV6Fragment f) {
        List<AttachmentModel> inline = new ArrayList<>();
        for (AttachmentModel attachment : f.attachmentMap.values()) {
            if (!TextUtils.isEmpty(attachment.contentId)) {
                inline.add(attachment);
            }
        }
        return inline;
    }

    public static boolean isAttachmentsLoaded(MailDetailV6Fragment f) {
        return f.attachmentsLoaded;
    }

    public static boolean isTranslationPending(MailDetailV6Fragment f) {
        // Backed by contentLoaded, which records whether any page load has succeeded.
        return f.contentLoaded;
    }

    public static void setTranslationPending(MailDetailV6Fragment f, boolean loaded) {
        f.contentLoaded = loaded;
    }

    public static boolean isRenderPending(MailDetailV6Fragment f) {
        return f.renderPending;
    }

    public static void setRenderPending(MailDetailV6Fragment f, boolean pending) {
        f.renderPending = pending;
    }

    public static void setRenderFinished(MailDetailV6Fragment f, boolean finished) {
        f.renderFinished = finished;
    }

    public static void setAutoLoadImages(MailDetailV6Fragment f, boolean autoLoad) {
        f.autoLoadImages = autoLoad;
    }

    /** Whether the body's pictures may show now. */
    public static boolean canRenderCalendar(MailDetailV6Fragment f) {
        return f.autoLoadImages;
    }

    /** Shows (or hides) the placeholder that stands for pictures not shown yet. */
    public static void setFlagState(MailDetailV6Fragment f, boolean show) {
        f.setViewVisible(f.dateTextView, show);
    }

    public static void refreshContent(MailDetailV6Fragment f) {
        // Downloads the inline images still missing.
        f.downloadInlineAttachments();
    }

    public static void setLoadingState(MailDetailV6Fragment f, boolean loading, boolean error) {
        // loading toggles the loading view, error the retry button.
        f.updateErrorViews(loading, error);
    }

    /** The mail's body is asked for again (from the server unless confidential). */
    public static void setRefreshing(MailDetailV6Fragment f, boolean fromServer) {
        f.loadBodyFromServer(fromServer);
    }

    public static void refreshHeader(MailDetailV6Fragment f) {
        f.bindHeader();
    }

    public static void refreshReadState(MailDetailV6Fragment f) {
        f.refreshReadStatus();
    }

    public static void applyReadStatus(MailDetailV6Fragment f, MailReadStatusModel model) {
        f.updateReadStatusText(model);
    }

    public static void setSnippetList(MailDetailV6Fragment f, List<MailSnippetModel> list) {
        f.updateCalendarFromSnippets(list);
    }

    public static void setPreviewText(MailDetailV6Fragment f, String conversationId) {
        f.loadConversation(conversationId);
    }

    public static void forwardConversation(MailDetailV6Fragment f, Conversation conversation) {
        f.updateBackToConv(conversation);
    }

    public static void onMailModelLoaded(MailDetailV6Fragment f) {
        f.onMailModelLoaded();
    }

    /**
     * Same step as onMailModelLoaded, called from the search path.
     */
    public static void onMailLoadComplete(MailDetailV6Fragment f) {
        f.onMailModelLoaded();
    }

    public static void loadMailDetail(MailDetailV6Fragment f, MailDetailModel model, Runnable afterLoaded) {
        // Runs afterLoaded behind the password gate.
        f.runAfterPasswordCheck(model, afterLoaded);
    }

    public static void onMailLoadError(MailDetailV6Fragment f, MailDetailModel model, AlimeiSdkException e, Runnable otherwise) {
        // Runs otherwise unless the error calls for the password dialog.
        f.runAfterErrorCheck(model, e, otherwise);
    }

    public static boolean isRetryableError(MailDetailV6Fragment f, AlimeiSdkException e) {
        // Only RPC business error 2000 is retried.
        return f.isSpecialRpcError(e);
    }

    public static void onRetryRequested(MailDetailV6Fragment f) {
        // A retry always goes through the search path with reload set.
        f.reloadMailDetail(true);
    }

    public static void renderMailBodyFor(MailDetailV6Fragment f, String textContent, String htmlContent) {
        f.renderMailBody(textContent, htmlContent);
    }

    public static void reloadAttachments(MailDetailV6Fragment f) {
        // Run after every page load.
        f.initAttachments();
    }

    public static void processAttachment(MailDetailV6Fragment f, AttachmentModel attachment) {
        f.loadInlineImage(attachment);
    }

    public static void runM1Action(MailDetailV6Fragment f) {
        // Language detection, run after every page load.
        f.mayDetectMailLanguage();
    }

    public static void onFirstLoad(MailDetailV6Fragment f) {
        f.maybeShowTranslateTips();
    }

    public static void onBodyRendered(MailDetailV6Fragment f) {
        // Opens the spam dialog.
        f.showSpamCheckDialog();
    }

    public static void applyWatermark(MailDetailV6Fragment f, String language) {
        // Takes the detected language to onDetectLanguageEnd.
        f.onDetectLanguageEnd(language);
    }

    public static long getLoadDuration(MailDetailV6Fragment f) {
        // Milliseconds since loadStartTime.
        return System.currentTimeMillis() - f.loadStartTime;
    }

    public static boolean isLoadedFromServer(MailDetailV6Fragment f) {
        // True when the model's html body is loaded, whatever its source.
        return f.mailDetailModel != null && f.mailDetailModel.hasMailHtmlBodyLoaded;
    }

    /** The export's picture of the body is handed on (a PDF of it is written). */
    public static void bindAvatarBitmap(MailDetailV6Fragment f, Activity activity, Bitmap bitmap, ApiEventListener<String> listener) {
        f.generatePdfFile((MailBaseActivity) activity, bitmap, listener);
    }

    private void bindPreloadedModel() {
        // Binds a model passed in the arguments before the store answers.
        bindHeader();
    }

    private void bindCalendarView() {
        // Inflates the card if needed, then shows it with the new calendar.
        inflateEventPanel();
        updateCalendarCard();
    }

    private void refreshViews() {
        bindHeader();
    }

    private long getMailContentSize() {
        return getMailByteSize();
    }

    private boolean isForbidden2() {
        return isForbidden();
    }

    private void loadMailDetail(boolean refresh, String source) {
        // Only refresh reaches loadSearchMailDetail.
        loadSearchMailDetail(refresh);
    }

    private void loadMailDetail(MailDetailModel model, Runnable afterLoaded) {
        runAfterPasswordCheck(model, afterLoaded);
    }

    private void showPasswordDialog(IDtDialogResult<String> result, DialogInterface.OnClickListener cancel) {
        showPasswordInputDialog(result, cancel);
    }

    private void updateContent(String title, String body) {
        // Renders a blank page when called from updateErrorViews.
        loadHtmlContent(title, body);
    }

    private void setLoadingState(boolean loading, boolean error) {
        updateErrorViews(loading, error);
    }

    private boolean isRetryableError(AlimeiSdkException e) {
        return isSpecialRpcError(e);
    }

    private void onRetryRequested() {
        reloadMailDetail(true);
    }

    // The host page calls these under the names below; each is the step of this class that does it.

    public static MailDetailV6Fragment newInstance(String accountName, String serverId) {
        return newInstanceWithServerId(accountName, serverId);
    }

    public static MailDetailV6Fragment newInstanceForEml(String accountName, Uri emlUri) {
        return newInstanceWithEmlUri(accountName, emlUri);
    }

    public boolean canTranslate() {
        return isTranslateAvailable();
    }

    /** Whether the body is shown translated. */
    public boolean isTranslated() {
        return translateToolView != null && translateToolView.isSelected();
    }

    public void translateMail() {
        showTranslate();
    }

    public void restoreTranslation() {
        revokeTranslation();
    }

    public void cancelAndEdit(SDKListener<Long> callback) {
        // Reports the shown mail's local id through the callback.
        getMailId(callback);
    }

    public void generatePdf(ApiEventListener<String> listener) {
        exportMailPdf(listener);
    }

    public MailSnippetModel getMailSnippetModel() {
        return getMailDetail();
    }

    public boolean isForwardForbidden() {
        return isForbidden();
    }

    public void markImportant(boolean important) {
        // Marking important adds or removes the followed tag, which applyOptionsState turns into
        // the important marker.
        setStarred(important, ContactUtils.TAG_FOLLOWED);
    }

    public void refreshTags(MailDetailModel model) {
        setMailTags(model);
    }

    public void release(boolean cleanMail) {
        releaseListeners(cleanMail);
    }

    public boolean retrySend() {
        // true when a send request was made.
        return sendCurrentMail();
    }

    public void setFromConversation(boolean fromConversation) {
        this.backToConv = fromConversation;
    }

    public void setTraceListener(MailDetailEventListener listener) {
        setMailDetailEventListener(listener);
    }

    public void showRevokeStatus() {
        // Queries the read status again.
        loadReadStatus();
    }

    public void updateFlagView(String flagStatus, int textRes, boolean visible) {
        setFlagStatus(flagStatus, textRes, visible);
    }

    public void updateImportantView(boolean important) {
        setImportantVisible(important);
    }

    /**
     * A tag added or removed on the server: on success the mail's tags change with it (the
     * followed tag shows as important); on failure nothing changes.
     */
    public static void applyOptionsState(MailDetailV6Fragment f, String tagName, boolean added, boolean success) {
        // A failed request or a missing model leaves tags and marker untouched.
        if (!success || f.mailDetailModel == null) {
            return;
        }
        // Works on a copy and assigns it back; removing before adding keeps the tag from appearing
        // twice, so [a, f] plus f stays [a, f], and removing f gives [a].
        List<String> tags = f.mailDetailModel.tags == null ? new ArrayList<>() : new ArrayList<>(f.mailDetailModel.tags);
        tags.remove(tagName);
        if (added) {
            tags.add(tagName);
        }
        f.mailDetailModel.tags = tags;
        f.setMailTags(f.mailDetailModel);
        if (ContactUtils.TAG_FOLLOWED.equals(tagName)) {
            // Only the followed tag drives the important marker.
            f.setImportantVisible(added);
        }
    }
}

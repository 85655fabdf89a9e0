package com.alibaba.alimei.mail.fragment;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {

    /**
     * Message codes handled by messageHandler below; they must stay distinct from each other.
     */
    private static final String TAG = "MailDetailV6Fragment";
    private static final int WHAT_UPDATE_READ_STATUS = 101;
    private static final int WHAT_RESET_AUTO_MARK_READ = 102;
    private static final int WHAT_SHOW_IMPORT_WORKER_ERROR = 5;
    private static final int WHAT_UPDATE_IMPORT_STATE = 4;
    public TextView bccTextView;
    public View bottomDivider;
    public TextView ccTextView;
    public TextView ccText;
    public String quoteTxt;
    public View dividerView;
    public View deleteBar;
    public long loadStartTime;
    public ViewGroup bccLayout;
    public boolean mailIsShown;
    public MailDetailModel mailDetailModel;
    public View bccContainer;
    public AccountNameUtils.DetailViewHelper chatInfo;
    public Uri mailUri;
    public ViewGroup attachmentBar;
    public String mailId;
    public View attachmentContainer;
    public Activity activity;
    public ViewGroup attachmentsGroup;
    public ContentStyleConfig presenter;
    public View actionBar;
    public RigidWebViewTopView rigidTopView;
    public ViewGroup ccLayout;
    public View contentView;
    public TextView recipientArrowView;
    public TitleBarWebView webView;
    public TextView fromView;
    public TextView ccLabelText;
    public TextView mailDateView;
    public View loadingView;
    public View diffOrgTipContainer;
    public CMailAvatarImageView avatarView;
    public TextView diffOrgTipText;
    public View avatarContainer;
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
    public View atListView;
    public TitleBarWebViewFooterView footerView;
    public AttachmentPanel attachmentPanel;
    public TextView attachHintView;
    public TextView attachSaveAllView;
    public View attachDivider;
    public TextView attachCountView;
    public Button actionButton;
    public OnMailDetailFragmentListener fragmentListener;
    public MailDetailEventListener eventListener;
    public String accountName;
    public TextView attachIconView;
    public WebViewHelper mailStateHolder;
    public HtmlRenderHelper extraHelper;
    public View headerView;
    public boolean autoTransTrigger;
    public boolean translateLoaded;
    public String cachedBodyText;
    public ITranslate translator;
    public TextView attachSizeView = null;
    public boolean needCheckTranslateTool = false;
    /**
     * Attachments keyed by a Long id.
     */
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();
    public final List<AttachmentModel> newAttachList = new ArrayList<>();
    public final List<AttachmentModel> originAttachList = new ArrayList<>();
    public boolean newAttachReady = false;
    public Map<String, String> extraParams = new HashMap<>();
    /**
     * Read once when the fragment is constructed; later changes to the switch do not affect this
     * instance.
     */
    public boolean envelopeTest = MailFeatureSwitch.isEnvelopeTestEnabled();
    public boolean needRefreshTxt = false;
    public boolean backToConv = false;
    public boolean syncTransResult = false;
    /**
     * Only the "ptcpUnreadCountChanged" event with type 1 refreshes the read state; every other
     * event is ignored.
     */
    public EventListener unreadEventListener = new EventListener() {


        @Override
        public void onEvent(SendMailEvent event) {
            if (event.name.equals("ptcpUnreadCountChanged") && event.type == 1) {
                MailDetailV6Fragment.refreshReadState(MailDetailV6Fragment.this);
            }
        }
    };
    /**
     * Only MailGroupModel changes with change reason -9 push the changed snippets into the
     * fragment; other models and reasons are dropped.
     */
    public AlimeiContentObserver mailChangeObserver = new AlimeiContentObserver() {


        @Override
        public void onChanged(Class<? extends DataGroupModel> groupModelClass, DataGroupModel model) {
            if (model instanceof MailGroupModel) {
                MailGroupModel mailGroupModel = (MailGroupModel) model;
                int changeType = mailGroupModel.getChangeReason();
                if (changeType == -9) {
                    List<MailSnippetModel> mailModelList = mailGroupModel.getAllChangedMails();
                    MailDetailV6Fragment.setSnippetList(MailDetailV6Fragment.this, mailModelList);
                }
            }

        }
    };
    public boolean isActivityCreated = false;
    /**
     * Created without an explicit Looper, so it is bound to the looper of the thread that
     * constructs the fragment and messages run on that thread.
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
                // A null obj is passed on as null rather than skipped, so applyReadStatus must
                // accept null.
                case WHAT_UPDATE_READ_STATUS:
                    Object object = msg.obj;
                    if (object == null) {
                        MailDetailV6Fragment.applyReadStatus(MailDetailV6Fragment.this, null);
                    } else {
                        MailDetailV6Fragment.applyReadStatus(MailDetailV6Fragment.this, (MailReadStatusModel) object);
                    }
                    break;
                case WHAT_RESET_AUTO_MARK_READ:
                    MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, true, false);
                    break;
                // obj must be a non-null Boolean; the cast and unboxing throw on anything else.
                case WHAT_UPDATE_IMPORT_STATE:
                    isImportResult = (Boolean) msg.obj;
                    // The listener is optional; with none set the import state change is dropped.
                    if (MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this) != null) {
                        MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this).onImportChanged(isImportResult);
                    }
                    break;
                case WHAT_SHOW_IMPORT_WORKER_ERROR:
                    // getString throws IllegalStateException once the fragment is detached from
                    // its context, which can happen between posting and handling the message.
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
    public EventListener attachmentDownloadListener = null;

    /**
     * Arguments go through setArguments so they are restored when the system recreates the
     * fragment.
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
     * The EML variant stores a Uri under "mail_eml_url" instead of a server id; both share the
     * "account_name" key.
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
     * cachedBodyText is assigned before the runnable runs so the runnable sees the new value.
     */
    private void runWithTitle(Runnable r, String title) {
        this.cachedBodyText = title;
        r.run();
    }

    private void onBackPressedClick(DialogInterface dialog, int which) {
        if (!this.isDestroyed() && this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * Rendering is skipped when the host activity is no longer alive, since the WebView belongs to
     * it.
     */
    private void showHtmlIfAlive(String htmlFrame, String body) {
        if (!ToastUtils.isActivityAlive(this.activity)) {
            LogHelper.warn(TAG, "newShowHtmlForWebviewAsync fail for activity destroy");
            return;
        }

        this.renderHtml(htmlFrame, body);
    }

    /**
     * An empty password shows a toast and reopens the dialog without calling result; only a
     * non-empty password reaches onDataResult.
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
     * Confidential mails never load top attachments; the body path is cached before the server
     * load starts.
     */
    private void applyModelTitle(MailDetailModel model, String bodyLocalPath) {
        this.cachedBodyText = bodyLocalPath;
        boolean needLoadTopAttach = !model.isConfientialityMail();
        loadBodyFromServer(needLoadTopAttach);
    }


    /**
     * Back is forwarded only while the fragment is alive and attached, because the dialog can
     * outlive it.
     */
    private void onBackConfirmClick(DialogInterface dialog, int which) {
        if (!this.isDestroyed() && this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * A null conversation or a missing activity hides the list view instead; otherwise the labels
     * are updated on the UI thread, since this may be called from a background thread.
     */
    public final void updateBackToConv(final Conversation conversation) {
        if (conversation != null && this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Group chats show the conversation title; one-to-one chats show the
                    // conversation id.
                    if (conversation.isGroupChat()) {
                        MailDetailV6Fragment.getSenderView(MailDetailV6Fragment.this).setText(MailDetailV6Fragment.this.getString(StringRes3.dt_mail_detail_backtoconv_mtm));
                        MailDetailV6Fragment.getDateTextView(MailDetailV6Fragment.this).setText(conversation.title());
                    } else {
                        MailDetailV6Fragment.getSenderView(MailDetailV6Fragment.this).setText(MailDetailV6Fragment.this.getString(StringRes3.dt_mail_detail_backtoconv_oto));
                        MailDetailV6Fragment.setPreviewText(MailDetailV6Fragment.this, conversation.conversationId());
                    }

                }
            });
        } else {
            this.atListView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the mail model is loaded.
     */
    public final void updateCalendarCard() {
        if (this.mailDetailModel == null) {
            return;
        }
        if (mailDetailModel.calendar != null) {
            // The event panel comes from a ViewStub and is inflated only when a calendar is
            // present, so eventCardView must be inflated before use.
            this.inflateEventPanel();
            this.eventCardView.setVisibility(View.VISIBLE);
            this.forwardBar.setVisibility(View.VISIBLE);
            this.eventCardView.setOnClickListener(this);
            this.eventCardView.bindMail(this.accountName,  mailDetailModel);
            this.eventCardView.setOnActionListener(this);
        } else if (this.eventCardView != null) {
            this.eventCardView.setVisibility(View.GONE);
        }
    }

    /**
     * getString needs an attached fragment, so nothing is updated while detached.
     */
    public final void updateReadStatusText(MailReadStatusModel readStatusModel) {
        if (this.getActivity() != null && this.isAdded()) {
            if (readStatusModel != null) {
                this.fromView.setText(this.getString(StringRes3.dt_cmail_view_participant_read_status));
            } else {
                this.fromView.setText(this.getString(StringRes3.and_mail_detail_recipient));
            }

        }
    }

    /**
     * Shows or hides the different-organization tip for the sender and recipients. Without a model
     * or sender it returns before loading the avatar.
     */
    public final void checkOrgDifference() {
        if (this.mailDetailModel == null || this.mailDetailModel.getFrom() == null) {
            return;
        }
        String accountName = this.accountName;
        AddressModel fromAddressModel = this.mailDetailModel.getFrom();
        // The avatar is loaded before, and regardless of, the organization check.
        this.avatarView.loadAvatar(accountName, fromAddressModel.address, fromAddressModel.alias, false);
        // With the local check the result is synchronous; otherwise the same decision is made
        // through two chained asynchronous calls.
        if (MailFeatureSwitch.isLocalOrgCheckEnabled()) {
            Integer sysOrgType = LinkRouter.getOrgType(accountName);

            if (LinkRouter.isSameOrg(accountName, fromAddressModel.address)) {
                // Recipients are to, cc and bcc together; null lists are skipped.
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
                // The tip appears only when some recipient is in another organization and the org
                // type is 2; otherwise the container keeps its current visibility.
                if (!LinkRouter.isAllSameOrg(accountName, addressModelList) && sysOrgType != null && 2 == sysOrgType) {
                    this.diffOrgTipContainer.setVisibility(View.VISIBLE);
                    this.diffOrgTipText.setText(this.getContext().getString(StringRes3.dt_mail_recepient_different_org_tips));
                }
            } else {
                if (sysOrgType != null) {
                    // Types 0 and 1 hide the tip and 2 shows it; any other value leaves the
                    // visibility unchanged.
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
            // The org type is read before the call and captured by the callbacks, so they use the
            // value from when the check started.
            LinkRouter.checkSameOrg(accountName, fromAddressModel.address, new ApiEventListener<Boolean>() {
                public void onProgress(Object data, int progress) {
                }

                public void onDataReceived(Boolean object) {
                    // Callbacks can arrive after the fragment is destroyed; every UI update is
                    // guarded by isDestroyed.
                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                        // A null result falls back to refreshing the header instead of deciding
                        // the tip.
                        if (object == null) {
                            MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                        } else if (object) {
                            List<AddressModel> addressModelList = new ArrayList();
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).to != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).to);
                            }
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).cc != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).cc);
                            }
                            if (MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).bcc != null) {
                                addressModelList.addAll(MailDetailV6Fragment.getMailDetailModel(MailDetailV6Fragment.this).bcc);
                            }

                            // Second step runs only when the sender is in the same organization;
                            // it checks all recipients together.
                            LinkRouter.checkAllSameOrg(MailDetailV6Fragment.getAccountName(MailDetailV6Fragment.this), addressModelList, new ApiEventListener<Boolean>() {
                                public void onProgress(Object data, int progress) {
                                }

                                public void onDataReceived(Boolean object) {
                                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                                        if (object == null) {
                                            MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                                        } else if (!object) {
                                            // Recipients in other organizations show the tip only
                                            // when the org type is 2.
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

                // Errors from the sender check refresh the header; errors from the recipient check
                // are ignored.
                public void onException(String errorCode, String errorMsg) {
                    if (!MailDetailV6Fragment.this.isDestroyed()) {
                        MailDetailV6Fragment.refreshHeader(MailDetailV6Fragment.this);
                    }
                }
            });
        }
    }

    /**
     * Callbacks to the host; viewRecipient is overloaded for a whole model and a single recipient
     * string.
     */
    public interface OnMailDetailFragmentListener {
        void onImportChanged(boolean import_);

        public void viewRecipient(final MailDetailModel model);

        public void onReportSpam(final MailDetailModel model);

        public void moveToTrashFolder(final MailDetailModel model);

        public void loadMailModelComplete(MailDetailModel model);

        public void attachLongClick(String attachId, String recieverId, boolean mailIsShared);

        public void mailSender(boolean isSenderSelf);

        public void outGoing(boolean outGoing);

        public void updateEmlView();

        public void viewRecipient(String recipient);
    }

    /**
     * Load, UI and render phases are reported as start/end pairs; onLoadError carries the error
     * text.
     */
    public interface MailDetailEventListener {
        public void onLoadDataStart(boolean mailExists);

        public void onLoadDataEnd(boolean ok, long time);

        public void onCreate();

        public void onDestroy();

        public void onUiLoadStart();

        public void onUiLoadEnd();

        public void onRenderStart();

        public void onRenderEnd();

        public void onLoadError(String error);
    }
}

/*
 * Shows one mail through a MailDetailV6Fragment and turns the fragment's callbacks, the bottom
 * action bar, the toolbar menu and a two-row more popup into mail operations. These include reply,
 * forward, tagging, flags, read state, spam reports, revoke, delete, move, and handing the mail to
 * chat, call, ding or video selection. onCreate reads the target from the intent in initView and
 * builds the fragment; the footer and the toolbar navigation items appear only after
 * loadMailModelComplete delivers the detail. Shared state lives in fields: serverId names the mail
 * on screen, navServerIds with navIndex give the previous/next order, and mailModel holds the
 * loaded detail that most actions read and some edit in place. Server calls report back through
 * SDK listeners that check isDestroyed or ActivityStateUtils.isInvalid before touching the UI, and
 * operations that take the mail out of view call removeCurrentAndNavigate to show a neighbour or
 * close.
 */
package com.alibaba.alimei.mail.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.cmail.utils.ChoosePeopleFromMailHelperV2;
import com.alibaba.alimei.component.popup.CellV6PopupWindow;
import com.alibaba.alimei.component.popup.SlideFromBottomPopupWindow;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.eventcenter.EventListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.MailTransferTodoReqModel;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.dialog.OneKeySendImMsgPopupWindow;
import com.alibaba.alimei.mail.fragment.CMailMainFragment;
import com.alibaba.alimei.mail.fragment.MailDetailV6Fragment;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.utils.MailParticipantsHelper;
import com.alibaba.alimei.mail.widget.FooterActionLayout;
import com.alibaba.alimei.menu.OnMenuItemClickListener;
import com.alibaba.alimei.sdk.api.FolderApi;
import com.alibaba.alimei.sdk.api.MailAdditionalApi;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.model.RevokeStatusModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.service.DDBabysitterService;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarIcons;
import unnamed.AppLogger;
import unnamed.AppContextHolder2;
import unnamed.AttachmentOpener;
import unnamed.ActionTracker;
import unnamed.ActivityStateUtils;
import unnamed.AddressUtils;
import unnamed.Analytics2;
import unnamed.ColorIds;
import unnamed.ColorRes6;
import unnamed.ContactUtils;
import unnamed.ConversationUtils5;
import unnamed.CapabilityChecker;
import unnamed.CustomToast;
import unnamed.DefaultApiListener;
import unnamed.DimensionRes;
import unnamed.EmotionManager;
import unnamed.EventCenter2;
import unnamed.FeatureSwitch2;
import unnamed.FileDeleter;
import unnamed.ImService;
import unnamed.ImageSource;
import unnamed.LayoutIds2;
import unnamed.MailApiProvider;
import unnamed.MailDetailTraceListener;
import unnamed.MailFeatureSwitch;
import unnamed.MenuAction;
import unnamed.PreferenceStore;
import unnamed.ResourceCleaner;
import unnamed.ResourceUtils;
import unnamed.SendMailEvent;
import unnamed.StringRes3;
import unnamed.TextFormatter;
import unnamed.TintUtils;
import unnamed.TodoEligibility;
import unnamed.ToastUtils;
import unnamed.TrackerUtils;
import unnamed.UriParamUtil;
import unnamed.ViewClickListener;
import unnamed.ViewIds2;
import unnamed.NumberUtils2;

/**
 * Acts as the fragment's listener and as the quick reply popup's dismiss and reply handler, so the
 * fragment and the popup report back through the overridden methods further down.
 */
public class MailDetailV6Activity extends MailBaseActivity implements
        View.OnClickListener,
        MailDetailV6Fragment.OnMailDetailFragmentListener,
        CMailQuickReplyV6PopWindow.OnDismissHandler,
        CMailQuickReplyV6PopWindow.OnQuickReplyListener {

    /**
     * When AndroidInstantRuntime.support accepts the handler held here for a method's key string,
     * that method hands its arguments to ipc$dispatch and returns its result instead of running
     * its own body. Almost every method and anonymous class below opens with this guard;
     * onBottomMenuClick and onSendToImClick do not.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "MailDetailV6Activity";

    /**
     * Extras read by initView. When the extra is absent, mail_id is also looked up as a query
     * parameter of the intent's data URI, and the account falls back to the URI's email parameter.
     */
    private static final String INTENT_KEY_MAIL_ID = "mail_id";
    private static final String INTENT_KEY_ACCOUNT = "account_name";
    private static final String INTENT_KEY_MAIL_MSG_ID = "intent_key_mail_msg_id";
    private static final String INTENT_KEY_MAIL_EML_URL = "mail_eml_url";

    /**
     * Toolbar items created in addNavMenuItems with ids 2, 3 and 5. They stay null until the first
     * menu build after the detail has loaded, which is why updateNavButtons checks them before
     * use.
     */
    public MenuItem prevMenuItem = null;
    public MenuItem nextMenuItem = null;
    public MenuItem deleteMenuItem = null;

    /**
     * Fragment currently in content_frame. showDetailFragment replaces it on every navigation and
     * releaseDetailFragment sets it to null, so every use checks for null first.
     */
    public MailDetailV6Fragment detailFragment;

    /**
     * Detail loaded for the current fragment, assigned in loadMailModelComplete. Actions edit its
     * tags, isRead and draftBrief in place, ahead of or after the server call, so menus built
     * later show the change without a reload.
     */
    public MailDetailModel mailModel;
    public ViewGroup bottomView;
    /**
     * Quick reply mode handed to CMailQuickReplyV6PopWindow. The reply footer button sets 1 and
     * reply-all sets 2, and onDismiss writes back the mode the popup closed with when it is 1 or
     * 2.
     */
    public int replyType;
    /**
     * Position of serverId inside navServerIds. addNavMenuItems recomputes it, and
     * showNextMail/showPreviousMail step it, clamping it back into 0..size-1 when they run off
     * either end.
     */
    public int navIndex = 0;
    public boolean navEnabled = true;

    /**
     * Server id of the mail on screen. Async callbacks compare against it (toggleImportantFlag,
     * handleAddTagResult) to drop results that belong to a mail the user has already navigated
     * away from.
     */
    public String serverId;
    /**
     * When non-empty, the fragment is built from this EML URI instead of from serverId.
     */
    public String emlUrl;
    public String accountName;
    /**
     * Sender address reported by the fragment through onSenderMailChanged and handed to the quick
     * reply popup.
     */
    public String senderMail;
    /**
     * Private copy of the list held by MultiMailManager, so the removals made by
     * removeCurrentAndNavigate do not change the shared list. onDestroy sets the shared list to
     * null.
     */
    public ArrayList<String> navServerIds;
    /**
     * Latest important state reported through onImportChanged. When the mail is not outgoing,
     * option item 1 passes its negation to markImportant.
     */
    public boolean importMode;
    /**
     * Receiver on the local broadcast manager for contact chooser results. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver chatReceiver;
    public BroadcastReceiver actionReceiver;
    /**
     * True while the fragment reports the mail as sending. It adds the retry and cancel-and-edit
     * items to the toolbar menu and hides the bottom bar.
     */
    public boolean outGoing;
    /**
     * Set once the fragment reports an EML view update. From then on onCreateOptionsMenu adds no
     * items, and the bottom bar stays hidden.
     */
    public boolean emlUpdated;
    /**
     * Bottom action row filled by setupBottomActions.
     */
    public FooterActionLayout footerLayout;

    /**
     * The account's own address plus the aliases added by loadSenderAddresses. It decides whether
     * a mail counts as sent by the user and is passed to canReplyAll to decide whether reply-all
     * is offered.
     */
    public HashSet<String> senderAddresses = new HashSet<>();

    /**
     * Chat conversation taken from the intent extras. fromConversation records whether one was
     * passed, and that value is handed to every new fragment.
     */
    public Conversation conversation;
    public boolean fromConversation = false;
    /**
     * Becomes true in loadMailModelComplete and is never reset in this class, so after the first
     * load later navigations keep their toolbar items.
     */
    public boolean detailLoaded;

    /**
     * Local message id from the intent. initView uses it to look up serverId when no server id was
     * given; 0 means absent.
     */
    public long msgId;

    /**
     * Participant profiles keyed by address. sendMailToIm stores them when the participant load
     * returns, and handleChatSelection reads them when the chooser replies; while this is null,
     * chat selections are ignored.
     */
    public Map<String, UserProfileObject> userProfiles;
    public boolean isMailSender;
    /**
     * Written by queryRevokeStatus and doRevokeMail and reset to false on each navigation.
     * showMorePopup offers the revoke action when it is true and the revoke-status entry
     * otherwise.
     */
    public boolean revoked;

    /**
     * Registered in onCreate for basic_SendMail events and unregistered in onDestroy. Status 2
     * shows the failure toast and status 1 the success toast; other statuses and event types are
     * ignored.
     */
    public EventListener sendMailListener = new EventListener() {

        private static transient IpChange $ipChange;

        @Override
        public void onEvent(SendMailEvent event) {
            IpChange ipChange$ = $ipChange;
            if(AndroidInstantRuntime.support(ipChange$, "127482837")) {
                ipChange$.ipc$dispatch("127482837", new Object[]{this, event});
                return;
            }
            if(isDestroyed()) {
                return;
            }
            if(TextUtils.equals("basic_SendMail", event.eventType)) {
                int status = event.status;
                if(status == 2) {
                    CustomToast.show(MailDetailV6Activity.this, MailDetailV6Activity.this.getString(StringRes3.dt_cmail_send_mail_fail));
                }
                else if(status == 1) {
                    CustomToast.show(MailDetailV6Activity.this, MailDetailV6Activity.this.getString(StringRes3.dt_cmail_sending_mail_success));
                }
            }
        }
    };

    /**
     * Footer handler. Reply (21) and reply-all (22) open the quick reply popup with replyType 1 or
     * 2 instead of the full composer. Every other footer id goes through handleMenuAction, for
     * example 23 forwards and 12 opens the more popup.
     */
    private void onBottomMenuClick(MenuAction menuAction, View view) {
        final int menuId = menuAction.getId();
        if(21 == menuId || 22 == menuId) {
            if(21 == menuId) {
                replyType = 1;
            }
            else {
                replyType = 2;
            }
            showQuickReply();
        }
        else {
            handleMenuAction(menuAction);
        }
    }

    /**
     * Reached from the more popup entry with id 62. Accounts for which isAlimeiAccount is false
     * need the forward-to-IM switch, and a forward-forbidden mail is refused for every account.
     * isAlimeiAccount accounts go straight to the forward chat with no file. Other accounts first
     * ask the fragment to generate a PDF and forward the returned path; if generation fails they
     * log and show a generic error toast.
     */
    public final void exportPdf() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "80310833")) {
            ipChange$.ipc$dispatch("80310833", new Object[]{this});
            return;
        }
        ActionTracker.trackChooseContacts("button");
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            if(!MailFeatureSwitch.isForwardToImOpenForAll()) {
                ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
                return;
            }
        }
        if((detailFragment != null) && detailFragment.isForwardForbidden()) {
            ToastUtils.showToast(StringRes3.dt_cmail_forbid_forward);
            return;
        }
        if(AccountNameUtils.isAlimeiAccount(accountName)) {
            chooseContactsForType(3);
        }
        else {
            if(detailFragment != null) {
                detailFragment.generatePdf(new ApiEventListener<String>() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataReceived(String path) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "-1796544133")) {
                            ipChange$.ipc$dispatch("-1796544133", new Object[]{this, path});
                            return;
                        }
                        // sendMailToIm with type 3 opens the forward chat screen and puts this
                        // path into its bundle under intent_key_mail_file_path.
                        sendMailToIm(3, path);
                    }

                    @Override
                    public void onProgress(Object progressSource, int progress) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "-1161819496")) {
                            ipChange$.ipc$dispatch("-1161819496", new Object[]{this, progressSource, Integer.valueOf(progress)});
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "335553971")) {
                            ipChange$.ipc$dispatch("335553971", new Object[]{this, code, reason});
                            return;
                        }
                        AppLogger.info("MailDetailV6Activity", TextFormatter.concat("generate pdf file fail", ", code: ", code, ", reason: ", reason));
                        ToastUtils.showTextToast(AppContextHolder2.getInstance().getContext().getString(StringRes3.create_con_error));
                    }
                });
            }
        }
    }

    /**
     * Shortcut into sendMailToIm with no file path.
     */
    public final void chooseContactsForType(int type) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "780946595")) {
            ipChange$.ipc$dispatch("780946595", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        sendMailToIm(type, null);
    }

    /**
     * Type 1 (ding) selection. Like the call (2) and video (4) variants below, it builds
     * participants from the fragment's snippet and lets ChoosePeopleFromMailHelperV2 run the
     * selection. Ding and video are limited to isAlimeiAccount accounts, while call has no account
     * check.
     */
    public final void chooseDingPeople() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "247690169")) {
            ipChange$.ipc$dispatch("247690169", new Object[]{this});
            return;
        }
        ActionTracker.trackChooseContacts("button");
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        MailParticipantsHelper mailParticipantsHelper = new MailParticipantsHelper(this, detailFragment.getMailSnippetModel());
        ChoosePeopleFromMailHelperV2.choosePeople(accountName, mailModel, mailParticipantsHelper.getParticipants(), 1, this);
    }

    public final void chooseCallPeople() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "10515033")) {
            ipChange$.ipc$dispatch("10515033", new Object[]{this});
            return;
        }
        ActionTracker.trackChooseCallContacts("button");
        MailParticipantsHelper mailParticipantsHelper = new MailParticipantsHelper(this, detailFragment.getMailSnippetModel());
        ChoosePeopleFromMailHelperV2.choosePeople(accountName, mailModel, mailParticipantsHelper.getParticipants(), 2, this);
    }

    public final void chooseVideoPeople() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "49236959")) {
            ipChange$.ipc$dispatch("49236959", new Object[]{this});
            return;
        }
        ActionTracker.trackChooseContacts("button");
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        MailParticipantsHelper mailParticipantsHelper = new MailParticipantsHelper(this, detailFragment.getMailSnippetModel());
        ChoosePeopleFromMailHelperV2.choosePeople(accountName, mailModel, mailParticipantsHelper.getParticipants(), 4, this);
    }

    /**
     * Loads participant profiles behind a loading dialog, then branches on type. Type 3 opens the
     * forward chat screen with the mail's ids, subject and optional file path in a bundle. Types
     * 1, 2 and 4 open a people selection page preloaded with participants that have a uid. The map
     * is kept in userProfiles because handleChatSelection needs it later to map chosen uids back
     * to addresses.
     */
    public final void sendMailToIm(int type, String filePath) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "785560493")) {
            ipChange$.ipc$dispatch("785560493", new Object[]{this, Integer.valueOf(type), filePath});
            return;
        }
        showLoadingDialog();
        MailParticipantsHelper mailParticipantsHelper = new MailParticipantsHelper(this, detailFragment.getMailSnippetModel());
        mailParticipantsHelper.loadParticipants(new MailParticipantsHelper.LoadResultListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onResult(Map<String, UserProfileObject> map) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-77706995")) {
                    ipChange$.ipc$dispatch("-77706995", new Object[]{this, map});
                    return;
                }
                // The dialog is dismissed before any branch, so the early returns below do not
                // leave it showing.
                dismissLoadingDialog();
                userProfiles = map;
                if(type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("android.intent.mail.EXTRA_ACTION_TYPE", "intent_key_send_mail_to_chat_action_type");
                    bundle.putString("intent_key_mail_server_id", serverId);
                    bundle.putString("intent_key_mail_msg_id", mailModel == null ? "" : mailModel.messageId);
                    bundle.putString("intent_key_mail_account_name", accountName);
                    bundle.putString("intent_key_mail_file_path", filePath);
                    bundle.putString("mail_title", mailModel == null ? "" : mailModel.subject);
                    bundle.putString("im_navigator_from", "cmail");
                    bundle.putBoolean("intent_key_im_forward_hide_new_chat", true);
                    bundle.putLong("intent_key_menu_seed", System.currentTimeMillis());
                    IMInterface.getInstance().openForwardChat(MailDetailV6Activity.this, "", bundle);
                }
                else if(map != null) {
                    // The same profile object can sit under several address keys, so duplicates
                    // are dropped with contains, which relies on UserProfileObject equality.
                    // Profiles with uid 0 are skipped next. If none remain, a type-specific toast
                    // is shown and nothing opens; for example, a call where no participant has a
                    // uid shows the no-uid call message.
                    List<UserProfileObject> profileObjects = new ArrayList<>();
                    for(UserProfileObject object : map.values()) {
                        if(object != null && !profileObjects.contains(object)) {
                            profileObjects.add(object);
                        }
                    }
                    final ArrayList<UserIdentityObject> accounts = new ArrayList<>();
                    for(UserProfileObject object : profileObjects) {
                        if((object != null) && (object.uid != 0)) {
                            UserIdentityObject identityObject = UserIdentityObject.getUserIdentityObject(object);
                            accounts.add(identityObject);
                        }
                    }
                    if(accounts.size() == 0) {
                        if(type == 2) {
                            ToastUtils.showToast(StringRes3.mail_participant_no_uid_call);
                        }
                        else if(type == 3) {
                            ToastUtils.showToast(StringRes3.mail_participant_no_uid_chat);
                        }
                        else if(type == 1) {
                            ToastUtils.showToast(StringRes3.mail_participant_no_uid_ding);
                        }
                        else if(4 == type) {
                            ToastUtils.showToast(StringRes3.dt_start_video_meeting_fail);
                        }
                        return;
                    }
                    String startPrompt;
                    // The feature switch chooses between two selection pages; both receive the
                    // same extras from the rewriter below.
                    if(MailFeatureSwitch.useSelectedV2Page()) {
                        startPrompt = "https://qr.dingtalk.com/mail/selectedv2.html";
                    }
                    else {
                        startPrompt = "https://qr.dingtalk.com/mail/selected.html";
                    }
                    Navigator navigator = ((Navigator) Doraemon.getArtifact("NAVIGATOR"));
                    navigator.from(MailDetailV6Activity.this).to(startPrompt, getPackageName(), new IntentRewriter() {

                        private static transient IpChange $ipChange;

                        // Adds extras to the navigator's intent before launch: the preselected
                        // members and, per type, a count limit (30 for chat, 8 for call), a title
                        // and an activity_identify tag. registerChooseReceiver reads that tag back
                        // from the chooser's broadcast and handles only mail_detail_chat. Call and
                        // video also exclude the current user.
                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            IpChange ipChange$ = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange$, "918149508")) {
                                return (Intent) ipChange$.ipc$dispatch("918149508", new Object[]{this, intent});
                            }
                            intent.putParcelableArrayListExtra("seleced_members", accounts);
                            if(type == 3) {
                                intent.putExtra("count_limit", 30);
                                intent.putExtra("activity_identify", "mail_detail_chat");
                                intent.putExtra("title", getString(StringRes3.act_create_conversation));
                            }
                            else if(type == 2) {
                                intent.putExtra("count_limit", 8);
                                intent.putExtra("count_limit_tips", StringRes3.conference_choose_limit);
                                intent.putExtra("activity_identify", "mail_detail_call");
                                intent.putExtra("title", getString(StringRes3.mail_call_title));
                                intent.putExtra("can_choose_current_user", false);
                            }
                            else if(type == 1) {
                                intent.putExtra("count_limit_tips", StringRes3.ding_choose_limit);
                                intent.putExtra("activity_identify", "mail_detail_ding");
                                intent.putExtra("title", getString(StringRes3.tab_ding));
                            }
                            else if (4 == type) {
                                intent.putExtra("activity_identify", "mail_detail_video");
                                intent.putExtra("title", getString(StringRes3.and_conference_video_call));
                                intent.putExtra("can_choose_current_user", false);
                            }
                            return intent;
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds delete (id 5), previous (2) and next (3) as always-visible toolbar actions, but only
     * when serverId is in navServerIds. For example, with the list [a, b, c] and serverId b,
     * navIndex becomes 1 and both arrows end up enabled. If loadMailModelComplete replaced
     * serverId with an id missing from the list, indexOf returns -1 and no items are added.
     */
    public final void addNavMenuItems(Menu menu) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "77605048")) {
            ipChange$.ipc$dispatch("77605048", new Object[]{this, menu});
            return;
        }
        if((navServerIds == null) || (navServerIds.size() == 0)) {
            return;
        }
        navIndex = navServerIds.indexOf(serverId);
        if(navIndex < 0) {
            return;
        }
        deleteMenuItem = menu.add(Menu.NONE, 5, 0, StringRes3.alm_cmail_mail_delete);
        Drawable drawable = ToolbarIcons.getIconDrawable(this.mToolbar, getString(StringRes3.ding_icons_Delete_L_outlined));
        deleteMenuItem.setIcon(TintUtils.tint(drawable, ResourceUtils.getColor(ColorIds.transparent)));

        prevMenuItem = menu.add(Menu.NONE, 2, 0, StringRes3.dt_cmail_detail_previous);
        drawable = ToolbarIcons.getIconDrawable(this.mToolbar, getString(StringRes3.ding_icons_UpArrow_L_outlined));
        prevMenuItem.setIcon(TintUtils.tint(drawable, ResourceUtils.getColor(ColorIds.transparent)));

        nextMenuItem = menu.add(Menu.NONE, 3, 0, StringRes3.dt_cmail_detail_next);
        drawable = ToolbarIcons.getIconDrawable(this.mToolbar, getString(StringRes3.ding_icons_DownArrow_L_outlined));
        nextMenuItem.setIcon(TintUtils.tint(drawable, ResourceUtils.getColor(ColorIds.transparent)));

        deleteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        prevMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        nextMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The enabled state is set right away because these items are recreated on every menu
        // rebuild.
        updateNavButtons();
    }

    /**
     * Rebuilds the footer on every load. Items appear in this order: reply, reply-all when
     * AccountNameUtils.canReplyAll allows it, forward, got-it, and more. Their ids feed
     * onBottomMenuClick.
     */
    public final void setupBottomActions(MailDetailModel mailModel) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1744297402")) {
            ipChange$.ipc$dispatch("1744297402", new Object[]{this, mailModel});
            return;
        }
        if(isDestroyed() || mailModel == null) {
            return;
        }
        // Clearing first keeps a newly shown mail from appending its buttons to those of the
        // previous mail.
        footerLayout.removeAllViews();
        Resources res = getResources();
        final MenuAction replyMenuAction = MenuAction.create(21, StringRes3.ding_icons_MailReply_L_outlined, res.getString(StringRes3.reply_action));
        final MenuAction replyAllMenuAction = MenuAction.create(22, StringRes3.ding_icons_MailReplyAll_L_outlined, res.getString(StringRes3.reply_all_action));
        final MenuAction forwardMenuAction = MenuAction.create(23, StringRes3.ding_icons_Forward_L_outlined, res.getString(StringRes3.forward_action));
        // The got-it entry has no icon resource (0). Its icon comes from the [OK] emotion image
        // when that has a file path, bounded to a 20dp square; otherwise it stays without an icon.
        final MenuAction gotIt = MenuAction.create(65, 0, res.getString(StringRes3.dt_cmail_received));
        final ImageSource imageSource = EmotionManager.getInstance().findEmotion("[OK]");
        if (imageSource != null && !TextUtils.isEmpty(imageSource.getPath())) {
            Drawable drawable = Drawable.createFromPath(imageSource.getPath());
            if(drawable != null) {
                int oneDP = getResources().getDimensionPixelSize(DimensionRes.dp20);
                drawable.setBounds(0,0,oneDP,oneDP);
            }
            gotIt.setIconDrawable(drawable);
        }

        final MenuAction moreMenuAction = MenuAction.create(12, StringRes3.ding_icons_More_L_outlined, res.getString(StringRes3.space_menu_more));
        ArrayList<MenuAction> items = new ArrayList<>();
        items.add(replyMenuAction);

        if (AccountNameUtils.canReplyAll(accountName, senderAddresses, mailModel)) {
            items.add(replyAllMenuAction);
        }
        items.add(forwardMenuAction);

        // Got-it is hidden by the feature switch and for mails in sent or outgoing folders. This
        // reads the field this.mailModel rather than the parameter; loadMailModelComplete assigns
        // the field before calling here, so both are the same object.
        if (!MailFeatureSwitch.isGotItHidden()
                && !FolderModel.isSendFolder(this.mailModel.folderType)
                && !FolderModel.isOutgoingFolder(this.mailModel.folderType)) {
            items.add(gotIt);
        }
        items.add(moreMenuAction);

        footerLayout.setItems(items);
        // The footer shares ids with the more popup through handleMenuAction, except that 21 and
        // 22 take the quick reply route.
        footerLayout.setOnMenuItemClickListener(this::onBottomMenuClick);
    }

    /**
     * Opens the tag picker with request code 1. The result comes back through onActivityResult,
     * and handleAddTagResult applies it only if it is for the mail still on screen.
     */
    public final void markTag() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1313632257")) {
            ipChange$.ipc$dispatch("-1313632257", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account_name", accountName);
        bundle.putString("mail_server_id", serverId);
        startActivityForResult("/mail/marktag.html", bundle, 1);
    }

    /**
     * Adds or removes tag "6", which this method uses as the important marker, depending on
     * ContactUtils.isImportant. The server call runs first, and the local tag list and fragment
     * view change only on success.
     */
    public final void toggleImportantFlag() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1773568433")) {
            ipChange$.ipc$dispatch("-1773568433", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        if(mailModel == null) {
            return;
        }
        final boolean isImportant = ContactUtils.isImportant(accountName, mailModel);
        // Captured so the callback can tell whether the user moved on meanwhile. For example,
        // toggling on mail a and pressing next before success arrives leaves mail b's model
        // untouched.
        final String originServerId = serverId;
        MailAdditionalApi mailAdditionalApi = MailApiProvider.getMailAdditionalApi(accountName);
        if(mailAdditionalApi != null) {
            SDKListener<SDKListener.EmptyResult> listener = new SDKListener<SDKListener.EmptyResult>() {

                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(SDKListener.EmptyResult result) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "-1173230856")) {
                        ipChange$.ipc$dispatch("-1173230856", new Object[]{this, result});
                        return;
                    }
                    if(isDestroyed()) {
                        return;
                    }
                    if(!TextUtils.equals(originServerId, serverId)) {
                        AppLogger.debug("not origin serverId, so do nothing");
                        return;
                    }
                    // mailModel.tags is edited in place. When the list is absent, a new one is
                    // attached to the model before adding, so later menus see the tag.
                    List<String> tags = mailModel.tags;
                    if(isImportant) {
                        if(tags != null && tags.contains("6")) {
                            tags.remove("6");
                        }
                        ToastUtils.showToast(StringRes3.dt_mail_unfollow_success);
                    }
                    else {
                        if(tags == null) {
                            tags = new ArrayList<>();
                            mailModel.tags = tags;
                        }
                        tags.add("6");
                        ToastUtils.showToast(StringRes3.dt_mail_follow_success);
                    }
                    if(detailFragment != null) {
                        // The view is refreshed from the edited list rather than from the earlier
                        // isImportant value.
                        detailFragment.updateImportantView(ContactUtils.isImportant(accountName, mailModel));
                    }
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "1949485638")) {
                        ipChange$.ipc$dispatch("1949485638", new Object[]{this, e});
                        return;
                    }
                    AppLogger.exception(TAG, e);
                }
            };
            if(isImportant) {
                mailAdditionalApi.removeMailTag(serverId, "6", listener);
            }
            else {
                mailAdditionalApi.addMailTag(serverId, "6", listener);
            }
        }
        else {
            AppLogger.info(TAG, "addOrRemoveImportant fail for get addtionApi null, error!!!!!");
        }
    }

    /**
     * Changes the follow-up flag tags "1" (follow) and "2" (complete) optimistically: the local
     * list and the fragment's flag view change before the server call, and the callback only
     * toasts success or failure. With force false, the call is skipped when hasTag already matches
     * addTag.
     */
    public final void updateTags(final MailSnippetModel mailModel,
                            final String connectTag, boolean addTag, boolean force) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1470535364")) {
            ipChange$.ipc$dispatch("1470535364", new Object[]{this, mailModel, connectTag, Boolean.valueOf(addTag), Boolean.valueOf(force)});
            return;
        }
        if(mailModel == null) {
            return;
        }
        String mailServerId = mailModel.serverId;
        if(!force && ContactUtils.hasTag(accountName, mailModel, connectTag) == addTag) {
            return;
        }
        // For isAlimeiAccount accounts the two flags exclude each other. Adding "1" gives addTags
        // [1] and removeTags [2]. Cancelling gives removeTags [1, 2] and passes null for the add
        // list. Other accounts only ever remove "1".
        boolean isAlimeiAccount = AccountNameUtils.isAlimeiAccount(accountName);
        List<String> addTags = new ArrayList<>(1);
        ArrayList<String> removeTags = new ArrayList<>(2);
        List<String> tags = mailModel.tags;
        // A missing list is replaced here and attached to the model once the edits are done.
        if(tags == null) {
            tags = new ArrayList<>();
        }
        if(addTag) {
            addTags.add(connectTag);
            tags.addAll(addTags);
            if(TextUtils.equals(connectTag, "1")) {
                if(detailFragment != null) {
                    detailFragment.updateFlagView("1", StringRes3.ding_icons_Task_filled, true);
                }
                if(isAlimeiAccount) {
                    removeTags.add("2");
                }
            }
            else {
                if(detailFragment != null) {
                    detailFragment.updateFlagView("2", StringRes3.ding_icons_CheckCircle_L_outlined, true);
                }
                if(isAlimeiAccount) {
                    removeTags.add("1");
                }
            }
        }
        else {
            if(detailFragment != null) {
                detailFragment.updateFlagView(null, StringRes3.icon_roundclose, false);
            }
            removeTags.add("1");
            if(isAlimeiAccount) {
                removeTags.add("2");
            }
        }
        // Removal runs after the add, so setting one flag drops the other, and a cancel leaves
        // neither flag.
        tags.removeAll(removeTags);
        mailModel.tags = tags;
        SDKListener<SDKListener.EmptyResult> listener = new SDKListener<SDKListener.EmptyResult>() {

            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(SDKListener.EmptyResult result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "875221375")) {
                    ipChange$.ipc$dispatch("875221375", new Object[]{this, result});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_success);
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-394905459")) {
                    ipChange$.ipc$dispatch("-394905459", new Object[]{this, e});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
            }
        };
        // The added tags are sent only when adding. The mail is identified by the passed model's
        // serverId, not by the serverId field.
        ContactUtils.getMailOperationApi(accountName).addAndRemoveTag(false, addTag ? addTags : null, removeTags, listener, mailServerId);
    }

    /**
     * Asks the fragment to show the revoke status. It is reached from menu entry 58 and after a
     * revoke succeeds, and is limited to isAlimeiAccount accounts.
     */
    public final void reloadDetail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "853119784")) {
            ipChange$.ipc$dispatch("853119784", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        if(detailFragment != null) {
            detailFragment.showRevokeStatus();
        }
    }

    /**
     * Advances to the next id and rebuilds the fragment. At the end of the list it clamps navIndex
     * back and returns false without changing the screen; for example, with size 3 and navIndex 2
     * the step gives 3, which is out of range, so navIndex returns to 2. revoked is cleared before
     * the bounds check, so it resets even when no move happens. removeCurrentAndNavigate relies on
     * the boolean result.
     */
    public final boolean showNextMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-2094301024")) {
            return (boolean) ipChange$.ipc$dispatch("-2094301024", new Object[]{this});
        }
        ActionTracker.trackNextMail();
        if(navServerIds == null) {
            return false;
        }
        revoked = false;
        navIndex++;
        if(navIndex >= navServerIds.size()) {
            navIndex = navServerIds.size() - 1;
            return false;
        }
        serverId = navServerIds.get(navIndex);
        updateNavButtons();
        showDetailFragment();
        return true;
    }

    /**
     * Mirror of showNextMail going backwards. At index 0 it clamps to 0 and returns false.
     */
    public final boolean showPreviousMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "119423900")) {
            return (boolean) ipChange$.ipc$dispatch("119423900", new Object[]{this});
        }
        ActionTracker.trackPreviousMail();
        if(navServerIds == null) {
            return false;
        }
        revoked = false;
        navIndex--;
        if(navIndex < 0) {
            navIndex = 0;
            return false;
        }
        serverId = navServerIds.get(navIndex);
        updateNavButtons();
        showDetailFragment();
        return true;
    }

    /**
     * Releases the old fragment and builds one for the current target. The EML check runs second,
     * so a non-empty emlUrl wins over serverId; with neither, a fragment without arguments is
     * created. commitAllowingStateLoss lets navigation proceed even after state has been saved,
     * but such a transaction is not kept if the activity state is restored.
     */
    public final void showDetailFragment() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1606548810")) {
            ipChange$.ipc$dispatch("-1606548810", new Object[]{this});
            return;
        }
        releaseDetailFragment(false);
        if(!TextUtils.isEmpty(serverId)) {
            detailFragment = MailDetailV6Fragment.newInstance(accountName, serverId);
        }
        if(!TextUtils.isEmpty(emlUrl)) {
            detailFragment = MailDetailV6Fragment.newInstanceForEml(accountName, Uri.parse(emlUrl));
        }
        if(detailFragment == null) {
            detailFragment = new MailDetailV6Fragment();
        }
        detailFragment.setTraceListener(new MailDetailTraceListener());
        detailFragment.setFromConversation(fromConversation);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds2.content_frame, detailFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // The listener is attached after commit, and callbacks such as loadMailModelComplete
        // arrive through it.
        detailFragment.setOnMailDetailFragmentListener(this);
    }

    /**
     * Enables previous unless navIndex is 0, and next unless navIndex is the last index, so a
     * one-element list disables both. It does nothing until the menu items exist.
     */
    public final void updateNavButtons() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "692361396")) {
            ipChange$.ipc$dispatch("692361396", new Object[]{this});
            return;
        }
        if((navServerIds == null)
                || (navServerIds.size() == 0)
                || (prevMenuItem == null)
                || (nextMenuItem == null)) {
            return;
        }
        if(navIndex == 0) {
            prevMenuItem.setEnabled(false);
        }
        else {
            prevMenuItem.setEnabled(true);
        }
        if(navIndex == (navServerIds.size() - 1)) {
            nextMenuItem.setEnabled(false);
        }
        else {
            nextMenuItem.setEnabled(true);
        }
    }

    /**
     * Called with false from showDetailFragment, where the following replace takes the old
     * fragment out of the container, and with true from onDestroy.
     */
    public final void releaseDetailFragment(boolean removeFromFragmentManager) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-657039304")) {
            ipChange$.ipc$dispatch("-657039304", new Object[]{this, Boolean.valueOf(removeFromFragmentManager)});
            return;
        }
        // conversation is cleared when a shown fragment is swapped out, not before the first one.
        // After moving to another mail, replies and forwards therefore no longer target the
        // conversation the screen was opened from, while fromConversation keeps its value.
        if(detailFragment != null) {
            conversation = null;
            // Detaching the listener first keeps late callbacks from the old fragment from
            // changing this activity's state for the next mail.
            detailFragment.setOnMailDetailFragmentListener(null);
            detailFragment.release(removeFromFragmentManager);
            detailFragment = null;
        }
    }

    /**
     * Central dispatcher for ids from the footer, the more popup and the spam sheet paths. Several
     * ids run methods whose names differ from their menu labels: 0 (delete) opens the delete
     * confirmation in showMoreMenu, 7 (re-edit) runs forwardToIm, 62 (forward to IM) runs
     * exportPdf, and 58 (view revoke status) runs reloadDetail. Unknown ids are ignored.
     */
    public final void handleMenuAction(MenuAction action) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1258857403")) {
            ipChange$.ipc$dispatch("1258857403", new Object[]{this, action});
            return;
        }
        if(action == null) {
            return;
        }
        final int menuId = action.getId();
        switch(menuId) {
            case 21:
                ActionTracker.trackMenuReply();
                replyMail();
                break;

            case 22:
                ActionTracker.trackMenuReplyAll();
                replyAllMail();
                break;

            case 64:
                ActionTracker.trackMenuReplyAllWithAttach();
                replyAllWithAttach();
                break;

            case 23:
                ActionTracker.trackMenuForward();
                forwardMail();
                break;

            case 65:
                ActionTracker.trackMenuGotIt();
                showOneKeySendPopup();
                break;

            // 46 and 47 are the follow and unfollow entries. Both call the same toggle, so the
            // current state, not the id, decides the direction.
            case 46:
            case 47:
                ActionTracker.trackMenuImportant();
                toggleImportantFlag();
                break;

            // 18 is mark-unread and 17 is mark-read.
            case 18:
                markReadStatus(false);
                break;

            case 17:
                markReadStatus(true);
                break;

            case 0:
                ActionTracker.trackMenuDelete();
                showMoreMenu();
                break;

            case 2:
                ActionTracker.trackMenuMove();
                moveToFolder();
                break;

            case 26:
                ActionTracker.trackMenuSpam();
                showSpamMenu();
                break;

            case 7:
                forwardToIm();
                break;

            case 49:
                ActionTracker.trackMenuDing();
                chooseDingPeople();
                break;

            case 48:
                ActionTracker.trackMenuCall();
                chooseCallPeople();
                break;

            case 50:
                ActionTracker.trackMenuSticker();
                addStickerToChat();
                break;

            case 51:
                ActionTracker.trackMenuTag();
                markTag();
                break;

            case 53:
                ActionTracker.trackMenuFollowFlag();
                updateTags(mailModel, "1", true, true);
                break;

            // Cancel clears the flag tags with force set, so no state check is made first.
            case 54:
                boolean isAlimeiAccount = AccountNameUtils.isAlimeiAccount(accountName);
                updateTags(mailModel, isAlimeiAccount ? "2" : "1", false, true);
                break;

            case 55:
                ActionTracker.trackMenuCompleteFlag();
                updateTags(mailModel, "2", true, true);
                break;

            case 61:
                setAsTodo();
                break;

            case 58:
                reloadDetail();
                break;

            case 12:
                ActionTracker.trackClick("mail_detail_more");
                showMorePopup();
                break;

            case 29:
                ActionTracker.trackMenuVideoMeeting();
                chooseVideoPeople();
                break;

            case 57:
                revokeMail();
                break;

            case 56:
                reportOrTrustSpam(false);
                break;

            case 60:
                reportPhishing();
                break;

            case 62:
                exportPdf();
                break;

            case 66:
                ActionTracker.trackTranslate();
                if(detailFragment != null) {
                    detailFragment.translateMail();
                }
                break;

            case 67:
                ActionTracker.trackTranslateRestore();
                if(detailFragment != null) {
                    detailFragment.restoreTranslation();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds a fresh two-row popup on each opening, so entries reflect the current model, account
     * and fragment state. Row 0 holds collaboration shortcuts and row 1 holds mail operations. A
     * click runs handleMenuAction and then dismisses the popup.
     */
    public final void showMorePopup() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "439643993")) {
            ipChange$.ipc$dispatch("439643993", new Object[]{this});
            return;
        }
        Resources res = getResources();
        final MenuAction callAction = MenuAction.create(48, StringRes3.ding_icons_Call_L_outlined, res.getString(StringRes3.dt_cmail_detail_callv2));
        final MenuAction dingAction = MenuAction.create(49, StringRes3.ding_icons_Ding_L_outlined, res.getString(StringRes3.dd_cmail_start_ding));
        final MenuAction stickerAction = MenuAction.create(50, StringRes3.ding_icons_TopMessage_L_outlined, res.getString(StringRes3.dt_open_application_topv2));
        final MenuAction videoAction = MenuAction.create(29, StringRes3.ding_icons_Meeting_L_outlined, res.getString(StringRes3.and_conf_txt_create_video_confv2));
        final MenuAction forwardToImAction = MenuAction.create(62, StringRes3.ding_icons_Message_L_outlined, res.getString(StringRes3.dt_cmail_forward_to_im));
        MenuAction todoAction = null;
        if(TodoEligibility.isTodoEnabled(accountName)) {
            todoAction = MenuAction.create(61, StringRes3.ding_icons_ToDo_L_outlined, res.getString(StringRes3.dt_cmail_create_dingtalk_todov2));
        }
        final MenuAction markReadAction = MenuAction.create(17, StringRes3.ding_icons_ReadEmail_L_outlined, res.getString(StringRes3.dt_mail_mark_read));
        final MenuAction markUnreadAction = MenuAction.create(18, StringRes3.ding_icons_Mail_L_outlined, res.getString(StringRes3.dt_mail_mark_unread));
        final MenuAction replyAction = MenuAction.create(21, StringRes3.ding_icons_MailReply_L_outlined, res.getString(StringRes3.reply_action));
        final MenuAction replyAllAction = MenuAction.create(22, StringRes3.ding_icons_MailReplyAll_L_outlined, res.getString(StringRes3.reply_all_action));
        final MenuAction replyAllWithAttachAction = MenuAction.create(64, StringRes3.ding_icons_MailReplyAll_L_outlined, res.getString(StringRes3.dt_cmail_reply_all_with_attach_action));
        final MenuAction forwardAction = MenuAction.create(23, StringRes3.ding_icons_Forward_L_outlined, res.getString(StringRes3.forward_action));
        final MenuAction tagAction = MenuAction.create(51, StringRes3.ding_icons_Tags_L_outlined, res.getString(StringRes3.dd_cmail_add_tag));
        final MenuAction unfollowAction = MenuAction.create(47, StringRes3.ding_icons_Follow_L_filled, res.getString(StringRes3.alm_cmail_tag_important_remove));
        unfollowAction.setIconColor(res.getColor(ColorRes6.ui_common_yellow1_color));
        final MenuAction followAction = MenuAction.create(46, StringRes3.ding_icons_Follow_L_outlined, res.getString(StringRes3.dt_mail_follow));
        final MenuAction translateAction = MenuAction.create(66, StringRes3.ding_icons_Translate_L_outlined, res.getString(StringRes3.dt_cmail_translate_mail));
        final MenuAction restoreTranslateAction = MenuAction.create(67, StringRes3.ding_icons_Translate_L_outlined, res.getString(StringRes3.dtc_mail_translate_restore));
        final MenuAction moveAction = MenuAction.create(2, StringRes3.ding_icons_MoveFolder_L_outlined, res.getString(StringRes3.dt_mail_move_to));
        final MenuAction spamAction = MenuAction.create(26, StringRes3.ding_icons_Warning_L_outlined, res.getString(StringRes3.dd_cmail_spam_mail));
        final MenuAction notSpamAction = MenuAction.create(56, StringRes3.ding_icons_Warning_L_outlined, res.getString(StringRes3.dt_cmail_not_spam_mail));
        final MenuAction deleteAction = MenuAction.create(0, StringRes3.ding_icons_Delete_L_outlined, res.getString(StringRes3.dt_mail_delete));
        final MenuAction revokeAction = MenuAction.create(57, StringRes3.ding_icons_Cancel_L_outlined, res.getString(StringRes3.dt_cmail_revoke_mail));
        final MenuAction revokeStatusAction = MenuAction.create(58, StringRes3.icon_multiset, res.getString(StringRes3.dt_cmail_view_revoke_status));
        final MenuAction reeditAction = MenuAction.create(7, StringRes3.ding_icons_Edit_L_outlined, res.getString(StringRes3.dt_cmail_reedit));
        final CellV6PopupWindow popupWindow = new CellV6PopupWindow(this);

        // the mail was sent from one of the current user's own addresses
        boolean isSentBySelf = false;
        // Self-sent requires both that the sender is in senderAddresses and that the mail is in a
        // send folder, so a copy of the user's own mail in the inbox does not count. The ding
        // entry and, for isAlimeiAccount accounts, the re-edit and revoke entries depend on this.
        if(mailModel != null) {
            AddressModel from = mailModel.from;
            if(from != null && senderAddresses.contains(from.address) && FolderModel.isSendFolder(mailModel.folderType)) {
                isSentBySelf = true;
            }
        }
        if(isSentBySelf) {
            if(todoAction != null) {
                popupWindow.setRowItems(0, callAction, dingAction, stickerAction, videoAction, todoAction, forwardToImAction);
            }
            else {
                popupWindow.setRowItems(0, callAction, dingAction, stickerAction, videoAction, forwardToImAction);
            }
        }
        else if(todoAction != null) {
            popupWindow.setRowItems(0, callAction, stickerAction, videoAction, todoAction, forwardToImAction);
        }
        else {
            popupWindow.setRowItems(0, callAction, stickerAction, videoAction, forwardToImAction);
        }
        boolean isAlimeiAccount = AccountNameUtils.isAlimeiAccount(accountName);
        ArrayList<MenuAction> items = new ArrayList<>();
        final MenuAction followFlagAction = MenuAction.create(53, StringRes3.ding_icons_Task_filled, res.getString(StringRes3.dt_cmail_follows_tag));
        final MenuAction completeFlagAction = MenuAction.create(55, StringRes3.ding_icons_CheckCircle_L_outlined, res.getString(StringRes3.dt_cmail_complete_tag));
        final MenuAction cancelFlagAction = MenuAction.create(54, StringRes3.ding_icons_CloseCircled_L_outlined, res.getString(StringRes3.dt_cmail_cancel_flag_tag));
        // For isAlimeiAccount accounts the flag entry cycles: tag "1" offers complete, tag "2"
        // offers cancel, and neither offers follow. Other accounts toggle only between follow and
        // cancel based on tag "1".
        if(isAlimeiAccount) {
            if(isSentBySelf) {
                items.add(reeditAction);
            }
            if(ContactUtils.hasTag(accountName, mailModel, "1")) {
                items.add(completeFlagAction);
            }
            else if(ContactUtils.hasTag(accountName, mailModel, "2")) {
                items.add(cancelFlagAction);
            }
            else {
                items.add(followFlagAction);
            }
            items.add(tagAction);
            if(ContactUtils.isImportant(accountName, mailModel)) {
                items.add(unfollowAction);
            }
            else {
                items.add(followAction);
            }
            // When revoked is true the revoke entry is shown; otherwise the revoke-status entry is
            // shown.
            if(isSentBySelf) {
                if(revoked) {
                    items.add(revokeAction);
                }
                else {
                    items.add(revokeStatusAction);
                }
            }
            // Translation needs the account capability and a fragment that can translate. An
            // already translated view offers restore instead.
            if(CapabilityChecker.isTranslateEnabled(accountName)
                    && detailFragment != null
                    && detailFragment.canTranslate()) {
                if(detailFragment.isTranslated()) {
                    items.add(restoreTranslateAction);
                }
                else {
                    items.add(translateAction);
                }
            }
        }
        else if(ContactUtils.hasTag(accountName, mailModel, "1")) {
            items.add(cancelFlagAction);
        }
        else {
            items.add(followFlagAction);
        }
        items.add(moveAction);
        // Reply-all-with-attachments requires a non-confidential mail that has attachments and
        // passes the same canReplyAll check as reply-all.
        if(mailModel != null && !mailModel.isConfientialityMail()
                && mailModel.hasAttachment
                && AccountNameUtils.canReplyAll(accountName, senderAddresses, mailModel)) {
            items.add(replyAllWithAttachAction);
        }
        if(AccountNameUtils.canReplyAll(accountName, senderAddresses, mailModel)) {
            items.add(replyAllAction);
        }
        items.add(replyAction);
        items.add(forwardAction);
        // A null model counts as unread, so mark-read is offered.
        if(mailModel != null && mailModel.isRead) {
            items.add(markUnreadAction);
        }
        else {
            items.add(markReadAction);
        }
        // Spam entries need a loaded model. Inside the junk folder, the not-spam entry (56, which
        // trusts the mail) replaces spam (26).
        if(isAlimeiAccount && mailModel != null) {
            if(FolderModel.isJunkFolder(mailModel.folderType)) {
                items.add(notSpamAction);
            }
            else {
                items.add(spamAction);
            }
        }
        items.add(deleteAction);
        popupWindow.setRowItemList(1, items);
        popupWindow.setOnMenuItemClickListener(new OnMenuItemClickListener<View>() {

            private static transient IpChange $ipChange;

            @Override
            public void onMenuItemClick(MenuAction menuAction, View view) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1823948050")) {
                    ipChange$.ipc$dispatch("1823948050", new Object[]{this, menuAction, view});
                    return;
                }
                handleMenuAction(menuAction);
                popupWindow.dismissPopup();
            }
        });
        popupWindow.showPopup();
    }

    /**
     * Looks up the folder the mail is in, then on the UI thread opens the move screen for that
     * folder. removeCurrentAndNavigate runs right after the screen is launched, before a target
     * folder is chosen.
     */
    public final void moveToFolder() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1374480963")) {
            ipChange$.ipc$dispatch("1374480963", new Object[]{this});
            return;
        }
        SDKListener<FolderModel> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<FolderModel>() {

            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(final FolderModel folderModel) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-752262024")) {
                    ipChange$.ipc$dispatch("-752262024", new Object[]{this, folderModel});
                    return;
                }
                // A callback that arrives after the activity became invalid does nothing.
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "606865524")) {
                            ipChange$.ipc$dispatch("606865524", new Object[]{this});
                            return;
                        }
                        AttachmentOpener.openMoveToFolder(MailDetailV6Activity.this, null, accountName, folderModel, false, serverId);
                        removeCurrentAndNavigate();
                    }
                });
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "700376939")) {
                    ipChange$.ipc$dispatch("700376939", new Object[]{this, e});
                    return;
                }
                AppLogger.exception(TAG, e);
            }
        }, SDKListener.class, this);
        MailApiProvider.getFolderApi(accountName).queryFolderByMailServerId(serverId, listener);
    }

    /**
     * Seeds senderAddresses with the account name synchronously, so sender checks work before the
     * alias query answers, then adds aliases when it succeeds. A failure only logs, leaving just
     * the account name.
     */
    public final void loadSenderAddresses() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-654543530")) {
            ipChange$.ipc$dispatch("-654543530", new Object[]{this});
            return;
        }
        if(TextUtils.isEmpty(accountName)) {
            return;
        }

        // The local copy pins the alias query to the account name in effect now, even if the
        // asynchronous resolution in initView replaces the field later.
        final String accountName = this.accountName;
        senderAddresses.clear();
        senderAddresses.add(accountName);
        AccountNameUtils.queryAliasAddresses(accountName, new SDKListener<List<String>>() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(List<String> strings) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1589874946")) {
                    ipChange$.ipc$dispatch("-1589874946", new Object[]{this, strings});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }
                if(strings != null) {
                    senderAddresses.addAll(strings);
                }
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "254953644")) {
                    ipChange$.ipc$dispatch("254953644", new Object[]{this, e});
                    return;
                }
                AppLogger.exception(TAG, e);
                if(isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Starts DDBabysitterService and deletes the directory from buildTempDirPath on a parallel
     * task named deleteOldMailFiles. Any exception in the deletion is swallowed, so a failed
     * cleanup stays silent. It runs on every onCreate.
     */
    public final void cleanOldMailFiles() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1068234991")) {
            ipChange$.ipc$dispatch("-1068234991", new Object[]{this});
            return;
        }
        getApplicationContext().startService(new Intent(getApplicationContext(),
                DDBabysitterService.class));
        ToastUtils.newParallelTask("deleteOldMailFiles").start(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "475524682")) {
                    ipChange$.ipc$dispatch("475524682", new Object[]{this});
                    return;
                }
                try {
                    final File tmpDir = new File(buildTempDirPath());
                    FileDeleter.deleteRecursively(tmpDir);
                }
                catch(Exception e) {

                }
            }
        });
    }

    /**
     * Builds the path from the application context's files directory, not this activity: for a
     * files directory /x/files it returns /x/files/tempmcs.
     */
    public final String buildTempDirPath() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "565959844")) {
            return (String) ipChange$.ipc$dispatch("565959844", new Object[]{this});
        }
        final DDStringBuilder sb = new DDStringBuilder();
        sb.append(AppContextHolder2.getInstance().getContext().getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append("tempmcs");
        return sb.toString();
    }

    /**
     * Listens on the local broadcast manager for the contact chooser's result action. Only results
     * tagged mail_detail_chat are acted on, and only while the activity is valid; the tag must
     * match the activity_identify extra set in sendMailToIm.
     */
    public final void registerChooseReceiver() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1013852682")) {
            ipChange$.ipc$dispatch("1013852682", new Object[]{this});
            return;
        }
        chatReceiver = new BroadcastReceiver() {

            private static transient IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1669141975")) {
                    ipChange$.ipc$dispatch("1669141975", new Object[]{this, context, intent});
                    return;
                }
                String action = intent.getAction();
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                if("com.workapp.choose.people.from.contact".equals(action)) {
                    ArrayList<UserIdentityObject> choosePeopleAccounts = intent.getParcelableArrayListExtra("choose_user_identities");
                    String func = intent.getStringExtra("activity_identify");
                    if("mail_detail_chat".equals(func)) {
                        handleChatSelection(choosePeopleAccounts, intent);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.choose.people.from.contact");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(chatReceiver, filter);
    }

    /**
     * Turns a chooser result into a chat carrying the mail. It needs both a fragment and the
     * userProfiles loaded by sendMailToIm, and an empty selection does nothing.
     */
    public final void handleChatSelection(List<UserIdentityObject> choosePeopleAccounts,
                                     Intent userChooseIntent) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "2122598908")) {
            ipChange$.ipc$dispatch("2122598908", new Object[]{this, choosePeopleAccounts, userChooseIntent});
            return;
        }
        if(detailFragment == null) {
            return;
        }
        if(userProfiles == null) {
            return;
        }
        if((choosePeopleAccounts != null) && (choosePeopleAccounts.size() > 0)) {
            MailSnippetModel mailSnippetModel = detailFragment.getMailSnippetModel();
            UserProfileObject currentUser = ContactInterface.getInstance().getCurrentUserProfile();
            // If exactly two people are chosen and one is the current user, that entry is removed.
            // So picking yourself plus B opens a one-to-one chat with B instead of a group.
            if(choosePeopleAccounts.size() == 2 && currentUser != null) {
                for(int index = 0; index < choosePeopleAccounts.size(); index++) {
                    UserIdentityObject object = choosePeopleAccounts.get(index);
                    if((object != null) && (object.uid == currentUser.uid)) {
                        choosePeopleAccounts.remove(index);
                        break;
                    }
                }
            }
            // isAlimeiAccount accounts attach the mail itself. A single receiver gets a one-to-one
            // chat, with the snippet's chatMailReceiver and chatMsgSender set to the addresses
            // behind the two uids. Several receivers get a group chat plus a uid-to-address map.
            // Other accounts need a file_url extra in the chooser intent, send that file instead,
            // and return quietly without it.
            if(AccountNameUtils.isAlimeiAccount(accountName)) {
                if(choosePeopleAccounts.size() == 1) {
                    UserIdentityObject receiver = choosePeopleAccounts.get(0);
                    if((mailSnippetModel != null) && (currentUser != null) && (receiver != null)) {
                        mailSnippetModel.chatMailReceiver = findUserKeyByUid(receiver.uid, userProfiles);
                        mailSnippetModel.chatMsgSender = findUserKeyByUid(currentUser.uid, userProfiles);
                    }
                    AppLogger.info(TAG, "[gotoChat] navToChatWithMail");
                    AttachmentOpener.navToChatWithMail(accountName, receiver, MailDetailV6Activity.this, mailSnippetModel, false);
                }
                else {
                    AppLogger.info(TAG, "[gotoChat] navToGroupChatWithMail");
                    AttachmentOpener.navToGroupChatWithMail(accountName, choosePeopleAccounts, MailDetailV6Activity.this, buildUidKeyMap(userProfiles), mailSnippetModel, false);
                }
            }
            else {
                if(userChooseIntent == null) {
                    return;
                }
                final String fileUrl = userChooseIntent.getStringExtra("file_url");
                if(TextUtils.isEmpty(fileUrl)) {
                    return;
                }
                if(choosePeopleAccounts.size() == 1) {
                    AttachmentOpener.navToChatWithFile(choosePeopleAccounts.get(0), MailDetailV6Activity.this, fileUrl, false);
                }
                else {
                    AttachmentOpener.navToGroupChatWithFile(choosePeopleAccounts, MailDetailV6Activity.this, buildUidKeyMap(userProfiles), mailSnippetModel.subject, fileUrl, false);
                }
            }
        }
    }

    /**
     * Returns the address key whose profile has the given uid, preferring a key that
     * isAliasAddress rejects. The loop stops at the first non-alias match but keeps scanning past
     * alias matches. If only aliases match, the last one met in map iteration order is returned;
     * it returns null when nothing matches or the map is null.
     */
    public final String findUserKeyByUid(long uid, Map<String, UserProfileObject> userProfiles) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-718593891")) {
            return (String) ipChange$.ipc$dispatch("-718593891", new Object[]{this, Long.valueOf(uid), userProfiles});
        }
        if(userProfiles == null) {
            return null;
        }
        String result = null;
        for(String key : userProfiles.keySet()) {
            UserProfileObject userProfileObject = userProfiles.get(key);
            if((userProfileObject != null) && (uid == userProfileObject.uid)) {
                result = key;
                if(AddressUtils.isAliasAddress(key)) {
                    continue;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Inverts the profile map to uid to address, skipping empty keys and null profiles. When
     * several addresses share a uid, the one iterated last wins; for example, {a: uid 7, b: uid 7}
     * maps 7 to whichever of a or b comes second.
     */
    public final Map<Long, String> buildUidKeyMap(Map<String, UserProfileObject> userProfiles) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1875606635")) {
            return (Map<Long, String>) ipChange$.ipc$dispatch("1875606635", new Object[]{this, userProfiles});
        }
        final Map<Long, String> returnMap = new HashMap<>();
        if(userProfiles != null) {
            for(String key : userProfiles.keySet()) {
                if(!TextUtils.isEmpty(key)) {
                    UserProfileObject userProfileObject = userProfiles.get(key);
                    if(userProfileObject != null) {
                        returnMap.put(userProfileObject.uid, key);
                    }
                }
            }
        }
        return returnMap;
    }

    /**
     * Sends the got-it message for the current mail through ImService. It only works for
     * isAlimeiAccount accounts with a loaded model, and mails in sent or outgoing folders are
     * skipped without feedback. Failures toast the reason string from the callback.
     */
    public final void sendToIm() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1981896563")) {
            ipChange$.ipc$dispatch("1981896563", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        if(mailModel == null) {
            AppLogger.info(TAG, "sendGoitToIM fail for mailDetailModel is null");
            return;
        }
        if(!FolderModel.isSendFolder(mailModel.folderType) && !FolderModel.isOutgoingFolder(mailModel.folderType)) {
            ApiEventListener<Boolean> listener = new ApiEventListener<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(Boolean aBoolean) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "-1126968417")) {
                        ipChange$.ipc$dispatch("-1126968417", new Object[]{this, aBoolean});
                        return;
                    }
                    if(isDestroyed()) {
                        return;
                    }
                    ToastUtils.showToast(StringRes3.dt_cmail_send_success);
                }

                @Override
                public void onException(String code, String reason) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "1661364822")) {
                        ipChange$.ipc$dispatch("1661364822", new Object[]{this, code, reason});
                        return;
                    }
                    AppLogger.info(TAG, TextFormatter.concat("sendGoitToIM fail code: ", code, ", reason: ", reason));
                    if(isDestroyed()) {
                        return;
                    }
                    ToastUtils.showTextToast(reason);
                }

                @Override
                public void onProgress(Object progressSource, int progress) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "-899530245")) {
                        ipChange$.ipc$dispatch("-899530245", new Object[]{this, progressSource, Integer.valueOf(progress)});
                    }
                }
            };
            ImService.getInstance().sendGotItToIm(accountName, mailModel, listener);
        }
    }

    /**
     * Sends the account and serverId to ImService.transferMailToTodo and toasts the outcome if the
     * activity is still alive. No local state changes.
     */
    public final void setAsTodo() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-367237881")) {
            ipChange$.ipc$dispatch("-367237881", new Object[]{this});
            return;
        }
        MailTransferTodoReqModel request = new MailTransferTodoReqModel();
        request.email = accountName;
        request.mailId = serverId;
        DefaultApiListener<Void> callback = new DefaultApiListener<Void>() {

            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(Void result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1309299994")) {
                    ipChange$.ipc$dispatch("1309299994", new Object[]{this, result});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }
                DtToastTool.showToast(getString(StringRes3.dt_cmail_create_dingtalk_todo_success), Toast.LENGTH_SHORT);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1211572977")) {
                    ipChange$.ipc$dispatch("1211572977", new Object[]{this, code, reason});
                    return;
                }
                AppLogger.info(TAG, TextFormatter.concat("setAsTodo onException code=", code, " reason=", reason));
                if(isDestroyed()) {
                    return;
                }
                DtToastTool.showToast(getString(StringRes3.dt_cmail_create_dingtalk_todo_fail), Toast.LENGTH_SHORT);
            }
        };

        ImService.getInstance().transferMailToTodo(request, callback);
    }

    /**
     * Opens the re-edit screen for the loaded mail's local id; reached from menu id 7.
     */
    public final void forwardToIm() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1025663989")) {
            ipChange$.ipc$dispatch("1025663989", new Object[]{this});
            return;
        }

        if(mailModel == null) {
            return;
        }

        AttachmentOpener.openMailReedit(this, accountName, mailModel.getId(), null);
    }

    /**
     * Bottom sheet with spam (26), phishing (60) and cancel (34). Cancel has no branch in the
     * click handler, and both reporting choices log the same tracking event.
     */
    public final void showSpamMenu() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1673287772")) {
            ipChange$.ipc$dispatch("1673287772", new Object[]{this});
            return;
        }
        SlideFromBottomPopupWindow slideFromBottomPopupWindow = new SlideFromBottomPopupWindow(this);
        final MenuAction spamAction = MenuAction.createText(26, getString(StringRes3.dt_cmail_spam_mail));
        final MenuAction phishingAction = MenuAction.createText(60, getString(StringRes3.dt_cmail_fish_mail));
        final MenuAction cancelAction = MenuAction.createText(34, getString(StringRes3.cancel));
        slideFromBottomPopupWindow.setItems(spamAction, phishingAction, cancelAction);
        slideFromBottomPopupWindow.setOnMenuItemClickListener(new OnMenuItemClickListener<SlideFromBottomPopupWindow>() {

            private static transient IpChange $ipChange;

            @Override
            public void onMenuItemClick(MenuAction menuAction, SlideFromBottomPopupWindow popupWindow) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1039740663")) {
                    ipChange$.ipc$dispatch("1039740663", new Object[]{this, menuAction, popupWindow});
                    return;
                }
                final int menuId = menuAction.getId();
                if(26 == menuId) {
                    ActionTracker.trackAccountEvent(accountName, "mailaction_spam");
                    reportOrTrustSpam(true);
                }
                else if(60 == menuId) {
                    ActionTracker.trackAccountEvent(accountName, "mailaction_spam");
                    reportPhishing();
                }
            }

        });
        slideFromBottomPopupWindow.showPopup();
    }

    /**
     * markSpam true reports the mail as spam; false marks it as not spam (menu 56). A true result
     * removes the mail from navigation and shows success; a false or null result shows the failure
     * toast.
     */
    public final void reportOrTrustSpam(final boolean markSpam) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "190281053")) {
            ipChange$.ipc$dispatch("190281053", new Object[]{this, Boolean.valueOf(markSpam)});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }

        final SDKListener<Boolean> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Boolean result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "935529437")) {
                    ipChange$.ipc$dispatch("935529437", new Object[]{this, result});
                    return;
                }
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                if((result != null) && result) {
                    removeCurrentAndNavigate();
                    ToastUtils.showToast(StringRes3.dd_cmail_token_success);
                }
                else {
                    ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
                }
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1376959959")) {
                    ipChange$.ipc$dispatch("-1376959959", new Object[]{this, exception});
                    return;
                }
                AppLogger.error(TAG, null, "reportOrTrustSpam fail", exception);
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
            }

        }, SDKListener.class, this);

        MailApi mailApi = MailApiProvider.getMailApi(accountName);
        if(mailApi != null) {
            mailApi.reportOrTrustSpamMail(serverId, markSpam, listener);
        }
        else {
            AppLogger.info(TAG, "reportOrTrustSpam fail for get mailApi null, error!!!!!");
        }
    }

    /**
     * Same flow as reportOrTrustSpam but with the phishing report call; its error log reuses the
     * spam message text.
     */
    public final void reportPhishing() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "660239668")) {
            ipChange$.ipc$dispatch("660239668", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }
        final SDKListener<Boolean> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Boolean result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1961021436")) {
                    ipChange$.ipc$dispatch("1961021436", new Object[]{this, result});
                    return;
                }
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                if((result != null) && result) {
                    removeCurrentAndNavigate();
                    ToastUtils.showToast(StringRes3.dd_cmail_token_success);
                }
                else {
                    ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
                }
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-268144760")) {
                    ipChange$.ipc$dispatch("-268144760", new Object[]{this, exception});
                    return;
                }
                AppLogger.error(TAG, null, "reportOrTrustSpam fail", exception);
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
            }
        }, SDKListener.class, this);

        MailApi mailApi = MailApiProvider.getMailApi(accountName);
        if(mailApi != null) {
            mailApi.reportFishingMail(serverId, listener);
        }
        else {
            AppLogger.info(TAG, "reportOrTrustSpam fail for get mailApi null, error!!!!!");
        }
    }

    /**
     * Reads the target mail from the intent. Account and server id each come from an extra first
     * and from the data URI second. When the account came from the URI, MultiMailManager resolves
     * it asynchronously and later overwrites accountName, so anything run before that answer still
     * uses the unresolved name.
     */
    public final void initView() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "2133370772")) {
            ipChange$.ipc$dispatch("2133370772", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        if(intent == null) {
            finish();
            return;
        }
        accountName = intent.getStringExtra(INTENT_KEY_ACCOUNT);
        Uri data = intent.getData();
        if(TextUtils.isEmpty(accountName) && data != null) {
            accountName = UriParamUtil.getQueryParameter(data, "email");
            if(!TextUtils.isEmpty(accountName)) {
                MultiMailManager.getInstance().resolveAccountName(accountName, new SDKListener<String>() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(final String aliasName) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "-1622474602")) {
                            ipChange$.ipc$dispatch("-1622474602", new Object[]{this, aliasName});
                            return;
                        }
                        accountName = aliasName;
                        AttachmentOpener.onAccountResolved(accountName);
                    }

                    @Override
                    public void onException(AlimeiSdkException aliException) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "-853861555")) {
                            ipChange$.ipc$dispatch("-853861555", new Object[]{this, aliException});
                            return;
                        }
                        AppLogger.exception(TAG, aliException);
                    }
                });
            }
        }
        serverId = intent.getStringExtra(INTENT_KEY_MAIL_ID);
        if(TextUtils.isEmpty(serverId) && data != null) {
            serverId = UriParamUtil.getQueryParameter(data, INTENT_KEY_MAIL_ID);
        }
        msgId = intent.getLongExtra(INTENT_KEY_MAIL_MSG_ID,0L);
        emlUrl = intent.getStringExtra(INTENT_KEY_MAIL_EML_URL);
        // fromConversation follows only from whether a conversation extra was present.
        if(intent.hasExtra("conversation")) {
            conversation = (Conversation) intent.getExtras().get("conversation");
        }
        fromConversation = (conversation != null);
        // Copied so this screen's removals stay local. A null list means no navigation items are
        // added to the toolbar.
        navServerIds = MultiMailManager.getInstance().getMailServerIdList();
        if(navServerIds != null) {
            navServerIds = new ArrayList<>(navServerIds);
        }
        // With only a local message id, the mail is looked up synchronously to get its server id;
        // if the lookup finds nothing, the screen finishes.
        if(msgId > 0 && TextUtils.isEmpty(serverId)) {
            final MailSnippetModel mailModel = MailApiProvider.getMailApi(accountName).queryMailById(msgId);
            if(mailModel == null) {
                finish();
                return;
            }
            serverId = mailModel.serverId;
        }
        // Aliases are requested before the fragment is created. setupBottomActions and
        // showMorePopup read senderAddresses once the detail arrives.
        loadSenderAddresses();
        showDetailFragment();
    }

    /**
     * Shows the delete confirmation: the positive button calls deleteMail and the negative one
     * does nothing. It is used by menu id 0 and by toolbar item 5.
     */
    public final void showMoreMenu() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-843465486")) {
            ipChange$.ipc$dispatch("-843465486", new Object[]{this});
            return;
        }
        ActionTracker.trackDelete("more");
        DDAppCompatAlertDialog.Builder alertDialog = new DDAppCompatAlertDialog.Builder(this);
        alertDialog.setMessage(StringRes3.mail_delete_confirm).setPositiveButton(StringRes3.sure, new DialogInterface.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1647962494")) {
                    ipChange$.ipc$dispatch("-1647962494", new Object[]{this, dialogInterface, Integer.valueOf(i)});
                    return;
                }
                deleteMail();
            }

        }).setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "676065345")) {
                    ipChange$.ipc$dispatch("676065345", new Object[]{this, dialogInterface, Integer.valueOf(i)});
                    return;
                }
            }

        });
        alertDialog.show();
    }

    /**
     * Opens the quick reply dialog with the current mail, account, chosen sender, saved draft text
     * and replyType. Forwarding is disabled when the fragment forbids it, and the keyboard flag
     * comes from a stored preference. The conversation is passed only when ConversationUtils5
     * allows replying in it. Dismissal comes back through onDismiss.
     */
    public final void showQuickReply() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "2078131955")) {
            ipChange$.ipc$dispatch("2078131955", new Object[]{this});
            return;
        }
        ActionTracker.trackQuickReply();
        TrackerUtils.startTrace("emailReply");
        boolean sendFromConversation = ConversationUtils5.canReplyInConversation(conversation);
        boolean isKeyboardReply = PreferenceStore.getBoolean(this, "pref_key_quick_reply_keyboard_status", false);
        String draftBrief = "";
        if(mailModel != null) {
            draftBrief = mailModel.draftBrief;
        }
        boolean isForwardAllow = true;
        if(detailFragment != null
                && detailFragment.isForwardForbidden()) {
            isForwardAllow = false;
        }

        CMailQuickReplyV6PopWindow quickReplyWindow = CMailQuickReplyV6PopWindow.newInstance(serverId,
                mailModel,
                accountName,
                senderMail,
                draftBrief,
                replyType,
                isForwardAllow,
                isKeyboardReply);
        quickReplyWindow.setOnDismissHandler(this);
        quickReplyWindow.setConversation(sendFromConversation ? conversation : null);
        quickReplyWindow.setOnQuickReplyListener(this);
        quickReplyWindow.show(getSupportFragmentManager(), "quickReply");
    }

    /**
     * Called from onDestroy before the fragment is released.
     */
    public final void clearFields() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "288049707")) {
            ipChange$.ipc$dispatch("288049707", new Object[]{this});
            return;
        }
        accountName = null;
        bottomView = null;
        serverId = null;
        emlUrl = null;
    }

    /**
     * Opens the composer in mode 3 with the saved draft; a forbidden forward stops with a toast.
     * The conversation is passed as is, while replyMail passes it only when canReplyInConversation
     * allows.
     */
    public final void forwardMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1173250044")) {
            ipChange$.ipc$dispatch("1173250044", new Object[]{this});
            return;
        }
        TrackerUtils.startTrace("emailForwarding");
        ActionTracker.trackForward();
        if((detailFragment != null) && detailFragment.isForwardForbidden()) {
            ToastUtils.showToast(StringRes3.dt_cmail_forbid_forward);
            return;
        }
        String draftBrief = null;
        if(mailModel != null)
            draftBrief = mailModel.draftBrief;

        AttachmentOpener.openMailCompose(this, accountName, serverId,
                draftBrief, 3, conversation, null);
    }

    /**
     * Mode 1 composer. The conversation goes along only when replying in it is allowed.
     */
    public final void replyMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "929569975")) {
            ipChange$.ipc$dispatch("929569975", new Object[]{this});
            return;
        }
        TrackerUtils.startTrace("emailReply");
        ActionTracker.trackReply();
        boolean sendFromConversation = ConversationUtils5.canReplyInConversation(conversation);
        String draftBrief = null;
        if(mailModel != null)
            draftBrief = mailModel.draftBrief;
        AttachmentOpener.openMailCompose(this, accountName, serverId,
                draftBrief, 1,
                (sendFromConversation ? conversation : null),
                null);
    }

    /**
     * Mode 2, reply-all. It passes the conversation without the canReplyInConversation check.
     */
    public final void replyAllMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-351699502")) {
            ipChange$.ipc$dispatch("-351699502", new Object[]{this});
            return;
        }
        TrackerUtils.startTrace("emailReply");
        ActionTracker.trackReplyAll();
        String draftBrief = null;
        if(mailModel != null) {
            draftBrief = mailModel.draftBrief;
        }
        AttachmentOpener.openMailCompose(this, accountName, serverId,
                draftBrief, 2,
                conversation,
                null);
    }

    /**
     * Mode 5, reply-all with attachments, offered only from the more popup.
     */
    public final void replyAllWithAttach() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "78297831")) {
            ipChange$.ipc$dispatch("78297831", new Object[]{this});
            return;
        }
        TrackerUtils.startTrace("emailReply");
        ActionTracker.trackReplyAllWithAttach();
        String draftBrief = null;
        if(mailModel != null) {
            draftBrief = mailModel.draftBrief;
        }
        AttachmentOpener.openMailCompose(this, accountName, serverId,
                draftBrief, 5,
                conversation,
                null);
    }

    /**
     * Changes the read state on the server, then on success sets mailModel.isRead and refreshes
     * the fragment. The more popup reads isRead to choose between its two entries.
     */
    public final void markReadStatus(final boolean isReadStatus) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "170677675")) {
            ipChange$.ipc$dispatch("170677675", new Object[]{this, Boolean.valueOf(isReadStatus)});
            return;
        }
        MailApi mailApi = MailApiProvider.getMailApi(accountName);
        if(mailApi == null) {
            AppLogger.info(TAG, "tokenMailReadOrUnread fail for getMailApi null");
            return;
        }
        ActionTracker.trackMenuReadStatus();
        mailApi.changeMailReadStatus(isReadStatus, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<SDKListener.EmptyResult>() {

            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(SDKListener.EmptyResult result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1403200097")) {
                    ipChange$.ipc$dispatch("-1403200097", new Object[]{this, result});
                    return;
                }
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                if(mailModel != null) {
                    mailModel.isRead = isReadStatus;
                }
                if(detailFragment != null) {
                    detailFragment.refreshReadStatus();
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_success);
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1517253459")) {
                    ipChange$.ipc$dispatch("-1517253459", new Object[]{this, e});
                    return;
                }
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dd_cmail_token_fail);
            }
        }, SDKListener.class, this), serverId);
    }

    /**
     * Deletes by serverId. Success moves on through removeCurrentAndNavigate; failure reports
     * analytics error 1607 with the SDK message and shows nothing to the user.
     */
    public final void deleteMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-2126413497")) {
            ipChange$.ipc$dispatch("-2126413497", new Object[]{this});
            return;
        }
        SDKListener<SDKListener.EmptyResult> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<SDKListener.EmptyResult>() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(SDKListener.EmptyResult result) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1083919678")) {
                    ipChange$.ipc$dispatch("1083919678", new Object[]{this, result});
                    return;
                }
                if(ActivityStateUtils.isInvalid(MailDetailV6Activity.this)) {
                    return;
                }
                removeCurrentAndNavigate();
                ToastUtils.showToast(StringRes3.dt_common_delete_success);
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-408438260")) {
                    ipChange$.ipc$dispatch("-408438260", new Object[]{this, e});
                    return;
                }
                HashMap<String, String> args = new HashMap<String, String>();
                if(e != null) {
                    args.put("desc", e.getErrorMsg());
                }
                Analytics2.reportError(1607, args, "删除邮件失败");
            }
        }, SDKListener.class, this);
        MailApiProvider.getMailApi(accountName).deleteMailByServerId(listener, serverId);
    }

    /**
     * Shows the success toast first, then asks AttachmentOpener to add the mail as a sticker
     * conversation using its local id; mailModel has to be loaded before this runs.
     */
    public final void addStickerToChat() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1633862492")) {
            ipChange$.ipc$dispatch("-1633862492", new Object[]{this});
            return;
        }
        ActionTracker.trackSticker();
        String title = getString(StringRes3.dt_mail_detail_sticker_title);
        String accountName = this.accountName;
        long mailId = mailModel.getId();
        ToastUtils.showToast(StringRes3.dt_mail_sticker_conv_success);
        AttachmentOpener.addStickerConversation(this, title, accountName, mailId, 0);
    }

    /**
     * Called after delete, move, spam or phishing succeed. It notifies AttachmentOpener of the
     * removal, then drops the current id from navServerIds and shows a neighbour: the next mail
     * when one exists, otherwise the previous one.
     */
    public final void removeCurrentAndNavigate() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "401783269")) {
            ipChange$.ipc$dispatch("401783269", new Object[]{this});
            return;
        }
        if(mailModel != null) {
            AttachmentOpener.onMailRemoved(accountName, mailModel.getId());
        }

        // Without a navigation list the screen simply finishes.
        if((navServerIds == null) || (navServerIds.size() == 0)) {
            AppLogger.info(TAG, "mMailDetailNavServerIdList is empty!");

            finish();
            return;
        }

        String oldServerId = serverId;
        // Example with [a, b, c] on b: showNextMail moves to c with navIndex 2; then navIndex--
        // gives 1, and removing b leaves [a, c], where index 1 is still c. showNextMail also
        // records a next-mail tracking event here.
        boolean hasMore = showNextMail();
        if(hasMore) {
            navIndex--;
            navServerIds.remove(oldServerId);
            updateNavButtons();
        }
        else {
            // Example with [a, b, c] on c: showNextMail fails and leaves navIndex at 2, removing c
            // gives [a, b], and navIndex 1 shows b. With a single entry the list empties and
            // onBackPressed closes the screen.
            navServerIds.remove(oldServerId);
            navIndex--;
            if(navIndex < 0) {
                navIndex = 0;
            }
            if((navServerIds == null) || navServerIds.isEmpty()) {
                onBackPressed();
                return;
            }

            serverId = navServerIds.get(navIndex);
            updateNavButtons();
            showDetailFragment();
        }
    }

    @Override
    public String getPageName() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1396532465")) {
            return (String) ipChange$.ipc$dispatch("-1396532465", new Object[]{this});
        }
        return "Page_Email_Detail";
    }

    @Override
    public String getPageSpmCnt() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1371041571")) {
            return (String) ipChange$.ipc$dispatch("-1371041571", new Object[]{this});
        }
        return "a2o5v.12708528";
    }

    /**
     * Handles the got-it image view through the same path as footer id 65.
     */
    @Override
    public void onClick(View v) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "813208698")) {
            ipChange$.ipc$dispatch("813208698", new Object[]{this, v});
            return;
        }
        int id = v.getId();
        if(ViewIds2.img_got_it == id) {
            ActionTracker.trackMenuGotIt();
            showOneKeySendPopup();
        }
    }

    /**
     * Reads a global preference. While it is false, an explanatory popup appears whose send button
     * calls sendToIm; once it is true, the got-it message is sent directly. The flag is not
     * written here.
     */
    public final void showOneKeySendPopup() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-147388217")) {
            ipChange$.ipc$dispatch("-147388217", new Object[]{this});
            return;
        }
        boolean hasClicked = PreferenceStore.getGlobalBoolean("mail_one_key_send_im_msg", false);
        if(!hasClicked) {
            OneKeySendImMsgPopupWindow popupWindow = new OneKeySendImMsgPopupWindow(this);
            popupWindow.setOnSendClickListener(this::onSendToImClick);
            popupWindow.showPopup();
        }
        else {
            sendToIm();
        }
    }

    private void onSendToImClick(View v) {
        sendToIm();
    }

    /**
     * The window tweaks run before setContentView, and views are looked up before initView creates
     * the fragment. initView may call finish, yet the remaining setup below still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "362424358")) {
            ipChange$.ipc$dispatch("362424358", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The reflection makes ViewConfiguration report no permanent menu key, so the toolbar
        // shows an overflow button; failures are caught and printed. enableSlowWholeDocumentDraw
        // must be called before any WebView is created, which is why it sits before setContentView
        // and the fragment.
        if(!ToastUtils.shouldSkipViewHacks()) {
            try {
                ViewConfiguration config = ViewConfiguration.get(this);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                if(menuKeyField != null) {
                    menuKeyField.setAccessible(true);
                    menuKeyField.setBoolean(config, false);
                }

                if(!MailFeatureSwitch.isSlowDocumentDrawDisabled()) {
                    WebView.enableSlowWholeDocumentDraw();
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        CMailMainFragment.preload();
        setContentView(LayoutIds2.activity_cmail_detail);
        bottomView = (ViewGroup) retrieveView(ViewIds2.bottom_view_v2);
        footerLayout = (FooterActionLayout) retrieveView(ViewIds2.action_button_layout);
        // The bar is shown here and again on load; outGoing and updateEmlView hide it.
        bottomView.setVisibility(View.VISIBLE);

        if(mToolbar != null) {
            // Tapping the toolbar scrolls the current detail to the top.
            mToolbar.setOnClickListener(new ViewClickListener() {

                private static transient IpChange $ipChange;

                @Override
                public void onViewClick(View view) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "1343316251")) {
                        ipChange$.ipc$dispatch("1343316251", new Object[]{this, view});
                        return;
                    }
                    if(detailFragment != null) {
                        detailFragment.scrollToTop();
                    }
                }
            });
        }

        initView();
        registerChooseReceiver();
        cleanOldMailFiles();

        mActionBar.setTitle("");

        // Paired with the unregister call in onDestroy.
        EventCenter2.getInstance().registerEventListener(sendMailListener, "basic_SendMail");

        ActionTracker.trackAccountEvent(accountName, "maildetail_view");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-399194445")) {
            ipChange$.ipc$dispatch("-399194445", new Object[]{this, outState});
            return;
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Stays empty until the detail has loaded, and again once an EML update has happened. Outgoing
     * mails get cancel-and-edit (4) and retry (1) in the overflow before the navigation items are
     * added. Each supportInvalidateOptionsMenu call in this class rebuilds it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "45599805")) {
            return (boolean) ipChange$.ipc$dispatch("45599805", new Object[]{this, menu});
        }
        if(!emlUpdated && detailLoaded) {
            if(outGoing) {
                menu.add(Menu.NONE, 4, 0, StringRes3.alm_cmail_mail_cancel_and_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                menu.add(Menu.NONE, 1, 0, StringRes3.alm_cmail_mail_retry).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }

            addNavMenuItems(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fragment callback with the loaded detail; a null model closes the screen. Behind a switch,
     * serverId is replaced by the loaded model's id, which later actions then use. The footer is
     * rebuilt, detailLoaded lets the menu rebuild add toolbar items, and mails in a send folder
     * get their revoke status queried.
     */
    @Override
    public void loadMailModelComplete(MailDetailModel model) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "127599360")) {
            ipChange$.ipc$dispatch("127599360", new Object[]{this, model});
            return;
        }
        mailModel = model;
        if(mailModel == null) {
            finish();
            return;
        }
        if(FeatureSwitch2.useLoadedServerId() && !TextUtils.isEmpty(mailModel.serverId)) {
            serverId = mailModel.serverId;
        }
        bottomView.setVisibility(View.VISIBLE);
        setupBottomActions(model);
        detailLoaded = true;
        supportInvalidateOptionsMenu();
        if(FolderModel.isSendFolder(mailModel.folderType)) {
            queryRevokeStatus();
        }
    }

    /**
     * Only for isAlimeiAccount accounts. A null model or an exception leaves revoked unchanged.
     */
    public final void queryRevokeStatus(){
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1252835060")) {
            ipChange$.ipc$dispatch("-1252835060", new Object[]{this});
            return;
        }
        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            return;
        }

        SDKListener<RevokeStatusModel> listener = new SDKListener<RevokeStatusModel>() {

            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(RevokeStatusModel model) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-404045692")) {
                    ipChange$.ipc$dispatch("-404045692", new Object[]{this, model});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }

                if(model == null){
                    return;
                }

                // Status 0, 4 or 5 sets revoked to true, and every other status sets it to false.
                // For example, status 4 gives true, so the more popup offers revoke.
                if(model.mStatus != 0
                        && model.mStatus != 4
                        && model.mStatus != 5) {
                    revoked = false;
                }
                else{
                    revoked = true;
                }
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-254611959")) {
                    ipChange$.ipc$dispatch("-254611959", new Object[]{this, e});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }

            }
        };

        MailAdditionalApi mailAdditionalApi = MailApiProvider.getMailAdditionalApi(accountName);
        if(mailAdditionalApi != null) {
            mailAdditionalApi.queryRevokeMailStatus(serverId, listener);
        }
        else {
            AppLogger.info(TAG, "queryRevokeStatus fail for obtain mailAdditionalApi fail");
        }
    }

    /**
     * Requires a loaded model and an isAlimeiAccount account, rejects old mails, then asks for
     * confirmation before doRevokeMail runs.
     */
    public final void revokeMail() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1311679476")) {
            ipChange$.ipc$dispatch("-1311679476", new Object[]{this});
            return;
        }
        if(mailModel == null){
            return;
        }

        if(!AccountNameUtils.isAlimeiAccount(accountName)) {
            ToastUtils.showToast(StringRes3.dt_mail_feature_openfor_alimei);
            return;
        }

        long current = System.currentTimeMillis();
        long mailTime = mailModel.timeStamp;
        // The limit is 30*24*60*60*1000 = 2,592,000,000 ms, compared with now minus timeStamp, so
        // a mail sent 31 days ago gets the thirty-day toast.
        if(current - mailTime > 30*24*60*60*1000L){
            ToastUtils.showToast(StringRes3.dt_cmail_revoke_fail_for_thrity_days);
            return;
        }

        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setTitle(StringRes3.dt_cmail_sure_revoke)
                .setMessage(StringRes3.dt_cmail_sure_revoke_des)
                .setPositiveButton(StringRes3.sure, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "1234651274")) {
                            ipChange$.ipc$dispatch("1234651274", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        doRevokeMail();
                    }
                })
                .setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange$ = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange$, "-736288183")) {
                            ipChange$.ipc$dispatch("-736288183", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                    }
                });
        builder.show();

    }

    /**
     * Sends the revoke request. Success stores the result, converted by NumberUtils2.toBoolean, in
     * revoked and shows the revoke status through reloadDetail; failure logs and toasts.
     */
    public final void doRevokeMail(){
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-906765576")) {
            ipChange$.ipc$dispatch("-906765576", new Object[]{this});
            return;
        }
        SDKListener<Boolean> listener = new SDKListener<Boolean>() {

            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(Boolean aBoolean) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "-1766460763")) {
                    ipChange$.ipc$dispatch("-1766460763", new Object[]{this, aBoolean});
                    return;
                }
                if(isDestroyed()) {
                    return;
                }
                revoked = NumberUtils2.toBoolean(aBoolean);
                reloadDetail();
            }

            @Override
            public void onException(AlimeiSdkException e) {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "587149041")) {
                    ipChange$.ipc$dispatch("587149041", new Object[]{this, e});
                    return;
                }
                AppLogger.exception(TAG, e);
                if(isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(StringRes3.dt_cmail_revoke_failed);
            }
        };

        MailAdditionalApi mailAdditionalApi = MailApiProvider.getMailAdditionalApi(accountName);
        if(mailAdditionalApi != null) {
            mailAdditionalApi.revokeMail(serverId, listener);
        }
        else {
            AppLogger.info(TAG, "doRevoke fail for obtain mailAdditionalApi fail");
        }
    }

    /**
     * Handles the toolbar ids added in onCreateOptionsMenu and addNavMenuItems, and every id still
     * falls through to the superclass. Id 1 retries sending and closes the screen when retrySend
     * returns true; outside the outgoing state it toggles importance using importMode.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1550895947")) {
            return (boolean) ipChange$.ipc$dispatch("-1550895947", new Object[]{this, item});
        }
        int id = item.getItemId();
        switch(id) {
            case 1:
                if(outGoing) {
                    if(detailFragment != null && detailFragment.retrySend()) {
                        finish();
                    }
                }
                else {
                    if(!importMode) {
                        ActionTracker.trackImportant("more");
                    }
                    if(detailFragment != null) {
                        detailFragment.markImportant(!importMode);
                    }
                }
                break;
            case 2:
                showPreviousMail();
                break;
            case 3:
                showNextMail();
                break;
            case 5:
                showMoreMenu();
                break;
            // Cancel-and-edit turns the outgoing mail back into a draft. On success with an id,
            // the draft editor opens and this screen finishes; on failure the SDK message is
            // shown.
            case 4:
                if(detailFragment != null) {
                    detailFragment.cancelAndEdit(
                            ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<Long>() {

                                private static transient IpChange $ipChange;

                                @Override
                                public void onSuccess(Long emlId) {
                                    IpChange ipChange$ = $ipChange;
                                    if(AndroidInstantRuntime.support(ipChange$, "2079593513")) {
                                        ipChange$.ipc$dispatch("2079593513", new Object[]{this, emlId});
                                        return;
                                    }
                                    if(emlId != null) {
                                        AttachmentOpener.openDraftEditor(MailDetailV6Activity.this, emlId, null);
                                        finish();
                                    }
                                }

                                @Override
                                public void onException(AlimeiSdkException exception) {
                                    IpChange ipChange$ = $ipChange;
                                    if(AndroidInstantRuntime.support(ipChange$, "560083439")) {
                                        ipChange$.ipc$dispatch("560083439", new Object[]{this, exception});
                                        return;
                                    }
                                    ToastUtils.showTextToast(exception.getErrorMsg());
                                    AppLogger.exception(TAG, exception);
                                }

                            }, SDKListener.class, this));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the fragment's important state and rebuilds the menu.
     */
    @Override
    public void onImportChanged(boolean important) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "73987523")) {
            ipChange$.ipc$dispatch("73987523", new Object[]{this, Boolean.valueOf(important)});
            return;
        }
        this.importMode = important;
        supportInvalidateOptionsMenu();
    }

    /**
     * The menu is rebuilt at once, while the bottom bar's visibility change is posted to the UI
     * thread; a sending mail has no footer.
     */
    @Override
    public void outGoing(final boolean sending) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1223664055")) {
            ipChange$.ipc$dispatch("1223664055", new Object[]{this, Boolean.valueOf(sending)});
            return;
        }
        outGoing = sending;
        supportInvalidateOptionsMenu();
        runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "427302150")) {
                    ipChange$.ipc$dispatch("427302150", new Object[]{this});
                    return;
                }
                if(sending) {
                    bottomView.setVisibility(View.GONE);
                }
                else {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Once called, the toolbar loses its items on the next build and the footer is hidden; nothing
     * in this class reverses it.
     */
    @Override
    public void updateEmlView() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "588399457")) {
            ipChange$.ipc$dispatch("588399457", new Object[]{this});
            return;
        }
        emlUpdated = true;
        supportInvalidateOptionsMenu();
        runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange$ = $ipChange;
                if(AndroidInstantRuntime.support(ipChange$, "1107360520")) {
                    ipChange$.ipc$dispatch("1107360520", new Object[]{this});
                    return;
                }
                bottomView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Quick reply closed. The unsent text is stored as mailModel.draftBrief, which the next quick
     * reply and the composers pass on, so the draft survives. replyType takes the popup's final
     * mode only when that is 1 or 2, and the draft check does not change the outcome.
     */
    @Override
    public void onDismiss(String draft, int replyType) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-480828317")) {
            ipChange$.ipc$dispatch("-480828317", new Object[]{this, draft, Integer.valueOf(replyType)});
            return;
        }
        if(mailModel != null) {
            mailModel.draftBrief = draft;
        }
        if(!TextUtils.isEmpty(draft)) {
            switch(replyType) {
                case 2:
                    this.replyType = 2;
                    break;
                case 1:
                    this.replyType = 1;
                    break;
                default:
                    break;
            }
        }
        else {
            switch(replyType) {
                case 2:
                    this.replyType = 2;
                    break;
                case 1:
                    this.replyType = 1;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stored for the next showQuickReply.
     */
    @Override
    public void onSenderMailChanged(String email) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "474587810")) {
            ipChange$.ipc$dispatch("474587810", new Object[]{this, email});
            return;
        }
        senderMail = email;
    }

    @Override
    public void onStop() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1361144216")) {
            ipChange$.ipc$dispatch("-1361144216", new Object[]{this});
            return;
        }
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-75230143")) {
            ipChange$.ipc$dispatch("-75230143", new Object[]{this, intent});
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1490769635")) {
            ipChange$.ipc$dispatch("-1490769635", new Object[]{this});
            return;
        }
        super.onResume();
    }

    /**
     * Tears down in order: receivers, fields, the window callback, the fragment (removed from the
     * manager this time), the shared navigation list and the send-mail listener, then
     * ResourceCleaner and the superclass.
     */
    @Override
    public void onDestroy() {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1245708570")) {
            ipChange$.ipc$dispatch("-1245708570", new Object[]{this});
            return;
        }
        if(chatReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
            chatReceiver = null;
        }
        if(actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        clearFields();
        final Window window = getWindow();
        if(window != null) {
            window.setCallback(null);
        }
        releaseDetailFragment(true);
        MultiMailManager.getInstance().setMailServerIdList(null);
        if(sendMailListener != null) {
            EventCenter2.getInstance().unregisterEventListener(sendMailListener);
            sendMailListener = null;
        }
        ResourceCleaner.release();
        super.onDestroy();
    }

    /**
     * Spam report requested from inside the fragment; it takes the same path as the spam menu.
     */
    @Override
    public void onReportSpam(MailDetailModel mailModel) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1138194319")) {
            ipChange$.ipc$dispatch("-1138194319", new Object[]{this, mailModel});
            return;
        }
        reportOrTrustSpam(true);
    }

    @Override
    public void mailSender(boolean value) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1469995575")) {
            ipChange$.ipc$dispatch("1469995575", new Object[]{this, Boolean.valueOf(value)});
            return;
        }
        isMailSender = value;
    }

    /**
     * Opens one recipient's detail for an address tapped in the fragment; the overload below opens
     * the whole recipient list.
     */
    @Override
    public void viewRecipient(String address) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-1772841225")) {
            ipChange$.ipc$dispatch("-1772841225", new Object[]{this, address});
            return;
        }
        AttachmentOpener.openRecipientDetail(this, accountName, address, false, null);
    }

    @Override
    public void viewRecipient(MailDetailModel mailModel) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-425634639")) {
            ipChange$.ipc$dispatch("-425634639", new Object[]{this, mailModel});
            return;
        }
        AttachmentOpener.openRecipientList(this, accountName, mailModel, false,null);
    }

    /**
     * Shares a long-pressed attachment's space content. When isGroup is true it goes to the
     * conversation identified by msgExtension; otherwise it goes to the current user's own
     * profile. A null spaceContent does nothing.
     */
    @Override
    public void attachLongClick(String spaceContent, String msgExtension, boolean isGroup) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "264210598")) {
            ipChange$.ipc$dispatch("264210598", new Object[]{this, spaceContent, msgExtension, Boolean.valueOf(isGroup)});
            return;
        }
        if(spaceContent != null) {
            SpaceInterface spaceInterface = SpaceInterface.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("space_statistic_key", "space_detail_send_contact_success");
            bundle.putString("space_transfer_src", "mail");
            if(isGroup) {
                spaceInterface.sendToConversation(this, msgExtension, spaceContent, bundle);
            }
            else {
                UserProfileObject mainObject = ContactInterface.getInstance().getCurrentUserProfile();
                spaceInterface.sendToUser(this, mainObject, bundle, spaceContent);
            }
        }
    }

    /**
     * Fragment request to trash the mail. Unlike delete, it does not navigate away on success.
     */
    @Override
    public void moveToTrashFolder(MailDetailModel detailModel) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "288461931")) {
            ipChange$.ipc$dispatch("288461931", new Object[]{this, detailModel});
            return;
        }
        moveToTrash(detailModel);
    }

    /**
     * Two chained calls: find the folder of type 7, then move the mail into it using the model's
     * serverId. Each stage stops on a destroyed activity or a missing folder, and the only user
     * feedback is the success toast.
     */
    public final void moveToTrash(final MailDetailModel model) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-956554410")) {
            ipChange$.ipc$dispatch("-956554410", new Object[]{this, model});
            return;
        }
        if(model == null) {
            AppLogger.info(TAG, "doMoveToTrashFolder fail for mailModel is null");
            return;
        }

        final FolderApi folderApi = MailApiProvider.getFolderApi(accountName);
        if(folderApi != null) {
            SDKListener<FolderModel> folderListener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<FolderModel>() {

                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(FolderModel folderModel) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "1769572476")) {
                        ipChange$.ipc$dispatch("1769572476", new Object[]{this, folderModel});
                        return;
                    }
                    if(isDestroyed()) {
                        AppLogger.info(TAG, "doMoveToTrashFolder fail for activity is destroy");
                        return;
                    }
                    if(folderModel == null) {
                        AppLogger.info(TAG, "doMoveToTrashFolder fail for folderModel is null");
                        return;
                    }
                    SDKListener<SDKListener.EmptyResult> mailListener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<SDKListener.EmptyResult>() {

                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(SDKListener.EmptyResult result) {
                            IpChange ipChange$ = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange$, "-165237268")) {
                                ipChange$.ipc$dispatch("-165237268", new Object[]{this, result});
                                return;
                            }
                            if(isDestroyed()) {
                                AppLogger.info(TAG, "doMoveToTrashFolder fail for activity is destroy");
                                return;
                            }

                            ToastUtils.showToast(StringRes3.dt_mail_action_moveto_success);
                        }

                        @Override
                        public void onException(AlimeiSdkException aliSdkException) {
                            IpChange ipChange$ = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange$, "-387100102")) {
                                ipChange$.ipc$dispatch("-387100102", new Object[]{this, aliSdkException});
                                return;
                            }
                            AppLogger.exception(TAG, aliSdkException);
                        }
                    }, SDKListener.class, MailDetailV6Activity.this);
                    // 移动到trash
                    ContactUtils.getMailOperationApi(accountName).moveMailToNewFolder(false, folderModel.getId(), mailListener, model.serverId);
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    IpChange ipChange$ = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange$, "840670439")) {
                        ipChange$.ipc$dispatch("840670439", new Object[]{this, e});
                        return;
                    }
                    AppLogger.exception(TAG, e);
                }
            }, SDKListener.class, this);

            folderApi.queryFolderByType(7, folderListener);
        }
        else {
            AppLogger.info(TAG, "doMoveToTrashFolder fail for folderApi is null");
        }
    }

    /**
     * Request code 1 belongs to the tag picker opened by markTag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "1636588155")) {
            ipChange$.ipc$dispatch("1636588155", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if(1 == requestCode) {
            handleAddTagResult(resultCode, data);
        }
    }

    /**
     * Accepts only RESULT_OK with data, and only for the mail still shown: the returned
     * mail_server_id must equal serverId, so a result for a mail left by navigation is dropped.
     * The tag list arrives under Intent.EXTRA_STREAM and replaces mailModel.tags as a whole before
     * the fragment redraws them.
     */
    public final void handleAddTagResult(int resultCode, Intent data) {
        IpChange ipChange$ = $ipChange;
        if(AndroidInstantRuntime.support(ipChange$, "-249263787")) {
            ipChange$.ipc$dispatch("-249263787", new Object[]{this, Integer.valueOf(resultCode), data});
            return;
        }
        if((Activity.RESULT_OK != resultCode) || (data == null)) {
            return;
        }
        if(mailModel == null) {
            AppLogger.info(TAG, "handleAddTagResult mail model is null");
            return;
        }
        final String selMailServerId = data.getStringExtra("mail_server_id");
        if(TextUtils.isEmpty(selMailServerId) || TextUtils.isEmpty(serverId)) {
            return;
        }
        if(!TextUtils.equals(selMailServerId, serverId)) {
            return;
        }
        final ArrayList<String> tagList = data.getStringArrayListExtra(Intent.EXTRA_STREAM);
        mailModel.tags = tagList;
        if(detailFragment != null) {
            detailFragment.refreshTags(mailModel);
        }
    }
}

/*
 * Shows a bottom-anchored dialog for a quick reply to a mail, with canned expressions, a choice of
 * sender alias, '@' mentions and a hand-off of the text to the full composer. newInstance packs
 * the arguments, and they are read back only after onViewCreated has found the views.
 * MailQuickReplyImpl keeps the reply mode and the draft and calls back through the
 * MailQuickReplyUI methods, while the DraftManager fetched in onActivityCreated supplies the
 * expressions. A layout listener on the activity's decor view measures the soft keyboard so the
 * expression panel can take its height. On dismissal the text is saved or discarded unless it was
 * sent or passed on, and the OnDismissHandler gets what is left.
 */
package com.alibaba.alimei.mail.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.cmail.adapter.ArrayListAdapter;
import com.alibaba.alimei.cmail.richeditor.RichEditor;
import com.alibaba.alimei.cmail.widget.EditorToolBar;
import com.alibaba.alimei.contact.ContactSDK;
import com.alibaba.alimei.contact.api.ContactApi;
import com.alibaba.alimei.contact.model.UserSelfContactModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.alimei.mail.adapter.ReplyExpressionsAdapter;
import com.alibaba.alimei.mail.present.ExpressionsUI;
import com.alibaba.alimei.mail.present.MailQuickReplyImpl;
import com.alibaba.alimei.mail.present.MailQuickReplyUI;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.utils.MailAtConversationHelper;
import com.alibaba.alimei.mail.widget.HWHandWritingLayout;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.LogUtils;
import unnamed.MailFeatureSwitch;
import unnamed.AtCharUtils;
import unnamed.AttachmentUtils;
import unnamed.ViewFinder;
import unnamed.ResourceUtils;
import unnamed.AttachmentOpener;
import unnamed.ViewIds2;
import unnamed.MainHandler3;
import unnamed.ToastUtils;
import unnamed.ActivityStateUtils;
import unnamed.AppContextHolder2;
import unnamed.StringRes3;
import unnamed.LayoutIds2;
import unnamed.MenuAction;
import unnamed.ActionTracker;
import unnamed.AddressUtils;
import unnamed.ItemHolder;
import unnamed.ArrayIds;
import unnamed.ArrayItemAdapter;
import unnamed.ItemListAdapter;
import unnamed.DraftManager;
import unnamed.ResourcePicker;
import unnamed.ResourcePickCallback;
import unnamed.StyleIds;
import unnamed.PreferenceStore;
import unnamed.MailStore;
import unnamed.AttachmentHelper;

/**
 * This one instance is the presenter's view, the click handler for every wired view and the
 * expression list's click and long-click listener. Clicks on the root and on its key children all
 * land in onClick and are told apart by view id.
 */
public class CMailQuickReplyV6PopWindow extends DialogFragment implements MailQuickReplyUI, View.OnClickListener, ExpressionsUI,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "CMailQuickReplyPopWindow";

    /**
     * When AndroidInstantRuntime.support returns true for a method's key, that method hands its
     * arguments to this object's ipc$dispatch and skips its own body, returning the dispatched
     * result where it has one. Each anonymous class declares its own field that is used the same
     * way.
     */
    private static transient IpChange $ipChange;

    /**
     * Most actions go through checkHandWriting, which receives the action as a callback. The same
     * helper toggles the handwriting panel that initHandWriting binds to it.
     */
    public AttachmentHelper attachmentHelper = new AttachmentHelper();

    /**
     * Created in initArguments before any reply mode is applied. It holds the reply mode, creates,
     * saves and discards the draft and performs the send; the null checks guard calls that may run
     * before it exists.
     */
    public MailQuickReplyImpl quickReplyImpl;

    public ListView expressionList;

    public LinearLayout footerLayout;

    public LinearLayout expressionWrapper;

    public IconFontTextView addExpressionIcon;

    public TextView recipientsView;

    public IconFontTextView zoomOutIcon;

    public View zoomOutLayout;

    public TextView replyLabel;

    public IconFontTextView replyIconBtn;

    /**
     * updateKeyboardHeight sets this from measured layouts and toggleInputFocus flips it. It
     * decides whether the keyboard switch hides or shows the keyboard, and onDismiss saves it to
     * preferences.
     */
    public boolean keyboardVisible = false;

    public boolean draftDisabled = false;

    public OnDismissHandler dismissHandler = null;

    public TextView sendButton;

    public OnQuickReplyListener replyListener;

    public ReplyExpressionsAdapter expressionsAdapter;

    public RichEditor messageView;

    public EditorToolBar editorToolBar;
    public HWHandWritingLayout handWritingLayout;

    public DraftManager draftManager;

    public View closeButton;

    public boolean canForward;

    public MailDetailModel detailModel;

    public Conversation conversation = null;

    /**
     * Largest keyboard height seen, in pixels, starting at 200. updateKeyboardHeight never lowers
     * it, so the expression list keeps the tallest size measured.
     */
    public int keyboardHeight = 200;

    /**
     * Set when a send tap is accepted and not cleared in this class. It blocks repeated sends,
     * lets saveDraft store the body, and tells onDismiss neither to save nor to discard the draft.
     */
    public boolean isSending = false;

    /**
     * Set by openComposer when the text moves to the full composer. While it is set, saveDraft
     * stores nothing and onDismiss leaves the draft alone and reports a null draft.
     */
    public boolean toNormalEdit = false;

    /**
     * onStart reads this to decide whether to show the keyboard when the dialog window starts.
     */
    public boolean keyboardShowOnStart = false;

    public String mailServerId;

    public String senderMail;

    public String accountName;

    public TextView senderMailView;

    public View senderLayout;

    public View senderArrow;

    /**
     * Holds inline images restored from initial or loaded content, plus handwriting images added
     * while editing. The same list is handed to send.
     */
    public final ArrayList<AttachmentModel> attachments = new ArrayList<>();

    public ResourcePicker resourcePicker;

    /**
     * Its isFrequent check makes toggleInputFocus ignore a call that comes too soon after the last
     * recorded one.
     */
    public MailStore toggleThrottle = new MailStore();

    /**
     * Addresses from the last '@' conversion. Each result replaces the list, and it is passed to
     * the full composer together with atPosition.
     */
    public List<AddressModel> atList = new ArrayList<>();

    /**
     * Index of the '@' that opened the picker. handleAtRecipients removes the character at this
     * index and may move the index back by one.
     */
    public int atPosition;

    public View decorView;

    /**
     * Kept so onDestroyView can remove the listener from the activity's decor view, which outlives
     * this dialog.
     */
    private ViewTreeObserver.OnGlobalLayoutListener decorLayoutListener;

    /**
     * Creation time in milliseconds. It is sent as the seed with the navigator picker and compared
     * with the seed of incoming results.
     */
    public long openTime;

    /**
     * Copied from the mail-at feature switch in onCreate. It gates '@' detection, registration of
     * the receiver and its unregistration in onDismiss.
     */
    public boolean useBroadcast = false;

    public BroadcastReceiver pickDataReceiver;

    /**
     * Every value goes into the arguments bundle, so it survives re-creation of the fragment.
     * initArguments reads the same keys back once the views exist.
     */
    public static CMailQuickReplyV6PopWindow newInstance(String serverId, MailDetailModel model, String accountName,
        String sender, String content, int actionType, boolean canForward, boolean keyboardShow) {
        if (AndroidInstantRuntime.support($ipChange, "640459420")) {
            return (CMailQuickReplyV6PopWindow)$ipChange.ipc$dispatch("640459420", new Object[] {
                serverId, model, accountName, sender, content, actionType, canForward, keyboardShow });
        }
        Bundle args = new Bundle();
        args.putBoolean("mail_can_forward", canForward);
        args.putString("mail_server_id", serverId);
        args.putSerializable("intent_key_detail_model", model);
        args.putString("account_name", accountName);
        args.putString("mail_sender", sender);
        args.putString("init_data", content);
        args.putInt("reply_mode", actionType);
        args.putBoolean("key_board_show", keyboardShow);
        CMailQuickReplyV6PopWindow dialog = new CMailQuickReplyV6PopWindow();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Every text change updates the send button. The picker opens only when the feature is on and
     * exactly one character, an '@', was inserted at an index above 1, and the character before it
     * fails AtCharUtils.isAddressChar. For example, an '@' typed at index 5 is judged by the
     * character at index 4, while one typed at index 0 or 1 never opens the picker. The picker is
     * posted to the main handler, so it opens after the editor's callback has returned.
     */
    private void onEditorTextChanged(String s, int start, int count) {
        scheduleSendEnabled(s);
        if (!useBroadcast) {
            return;
        }

        if (count != 1) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.charAt(start) != '@') {
            return;
        }
        if (start > 1 && !AtCharUtils.isAddressChar(s.charAt(start - 1))) {
            atPosition = start;
            MainHandler3.getHandler().post(() -> openAtPicker());
        }
    }

    /**
     * Losing focus hides the soft keyboard for the editor's window. Gaining focus runs
     * checkHandWriting with no follow-up action.
     */
    private void onEditorFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            attachmentHelper.checkHandWriting(null);
        }
    }

    /**
     * Must run after onViewCreated has found the views, because initContent writes to the editor
     * and the send button and initReplyMode relabels views. The presenter is created first so
     * initReplyMode can pass the mode to it. Without a sender argument, the account name becomes
     * the sender.
     */
    public final void initArguments() {
        if (AndroidInstantRuntime.support($ipChange, "-220723538")) {
            $ipChange.ipc$dispatch("-220723538", new Object[] { this });
            return;
        }
        quickReplyImpl = new MailQuickReplyImpl(getActivity());

        Bundle args = getArguments();
        mailServerId = args.getString("mail_server_id");
        detailModel = (MailDetailModel) args.getSerializable("intent_key_detail_model");
        accountName = args.getString("account_name");
        senderMail = args.getString("mail_sender", accountName);
        initContent(args.getString("init_data"));
        canForward = args.getBoolean("mail_can_forward");
        initReplyMode(args.getInt("reply_mode"));
        // This is read after initContent, so the argument decides the value that onStart later
        // uses.
        keyboardShowOnStart = args.getBoolean("key_board_show", false);
    }

    /**
     * Does nothing unless handwriting is enabled for the context. Otherwise it binds the layout to
     * the helper and installs a callback that moves focus between the editor and the handwriting
     * panel.
     */
    public final void initHandWriting() {
        if (!AndroidInstantRuntime.support($ipChange, "1542924909")) {
            if (!AttachmentHelper.isHandWritingEnabled(getContext())) {
                return;
            }

            attachmentHelper.bindHandWritingLayout(handWritingLayout);
            handWritingLayout.setOnHandWritingCallback(new HWHandWritingLayout.OnHandWritingCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onVisibilityChange(int visibility) {
                    if (AndroidInstantRuntime.support($ipChange, "997164287")) {
                        $ipChange.ipc$dispatch("997164287", new Object[] {
                            this, visibility });

                    } else if (visibility == View.VISIBLE) {
                        handWritingLayout.requestFocus();
                        messageView.setFocusable(false);
                        messageView.setFocusableInTouchMode(false);
                        messageView.clearFocus();

                        expressionList.setVisibility(View.GONE);
                        int height = handWritingLayout.getHeight();
                        int w = handWritingLayout.getWidth();
                        // If the panel has not been measured yet, it gets a one-shot layout
                        // listener that removes itself on the first layout pass and does nothing
                        // else.
                        if (height <= 0 || w <= 0) {
                            handWritingLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    @SuppressLint("NewApi")
                                    public void onGlobalLayout() {
                                        if (AndroidInstantRuntime.support($ipChange, "-2042918420")) {
                                            $ipChange.ipc$dispatch("-2042918420", new Object[] {
                                                this });

                                        } else {
                                            handWritingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                        }
                    } else {
                        // Hiding the panel makes the editor focusable again and brings back the
                        // expression list.
                        messageView.setFocusable(true);
                        messageView.setFocusableInTouchMode(true);
                        expressionList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onHandWritingEditDone(boolean isCanceled, Bitmap bitmap, Uri fileUri,
                    HWHandWritingLayout.OnHandWritingAddToAttachmentsCallback callback) {
                    if (AndroidInstantRuntime.support($ipChange, "-626514188")) {
                        $ipChange.ipc$dispatch("-626514188", new Object[] {
                            this, isCanceled, bitmap, fileUri, callback });

                    } else {
                        // A canceled edit only shows a toast. The bitmap is recycled in either
                        // case, because only the saved file is used afterwards.
                        if (isCanceled) {
                            ToastUtils.showToast(StringRes3.dt_cmail_hand_writing_exception_tips);
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // A saved file becomes an attachment and an inline image tagged
                        // inner_attachment in the editor, so it goes out with the reply.
                        if (fileUri != null) {
                            AttachmentModel localAttachment = AttachmentUtils.createAttachment(
                                AttachmentUtils.getFile(fileUri));
                            attachments.add(localAttachment);
                            messageView.insertImage(fileUri.toString(), "inner_attachment", null);
                        }
                        // The callback is told whether the edit completed, which is the inverse of
                        // isCanceled.
                        if (callback != null) {
                            callback.onDone(!isCanceled);
                        }
                    }
                }

                @Override
                public void onRemoveToolBox(View removeToolBox) {
                    if (AndroidInstantRuntime.support($ipChange, "90465181")) {
                        $ipChange.ipc$dispatch("90465181", new Object[] {
                            this, removeToolBox });
                    }
                }
            });
        } else {
            $ipChange.ipc$dispatch("1542924909", new Object[] {
                this });
        }
    }

    /**
     * Registers only when useBroadcast is set, on the process-local broadcast manager with the
     * application context; onDismiss unregisters under the same condition. A result carrying
     * intent_action_forward_pick_data is passed with its identify value to handleAtRecipients.
     */
    public final void registerPickReceiver() {
        if (!AndroidInstantRuntime.support($ipChange, "781911287")) {
            if (!useBroadcast) {
                return;
            }

            pickDataReceiver = new BroadcastReceiver() {
                private static transient IpChange $ipChange;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AndroidInstantRuntime.support($ipChange, "302937895")) {
                        $ipChange.ipc$dispatch("302937895", new Object[] {
                            this, context, intent });

                    } else {
                        String action = intent.getAction();
                        // A result that arrives after the fragment is detached is ignored, because
                        // handleAtRecipients needs the activity and the views.
                        if (isDetached()) {
                            return;
                        }
                        if ("intent_action_forward_pick_data".equals(action)) {
                            // Without a resource picker only results tagged with this dialog's seed are accepted
                            if (resourcePicker == null) {
                                // A missing seed reads as 0, which cannot match a creation time
                                // taken from the clock, so untagged results are dropped on this
                                // path.
                                long seed = intent.getLongExtra("intent_key_menu_seed", 0L);
                                if (openTime != seed) {
                                    return;
                                }
                            }
                            ArrayList pickData = intent.getParcelableArrayListExtra(
                                "intent_key_forward_pick_data");
                            int identify = intent.getIntExtra("activity_identify", 0);
                            handleAtRecipients(pickData, identify);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("intent_action_forward_pick_data");
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
                .registerReceiver(pickDataReceiver, filter);
        } else {
            $ipChange.ipc$dispatch("781911287", new Object[] {
                this });
        }
    }

    /**
     * Sets the placeholder text and sends the editor's text and focus changes to the two private
     * handlers above.
     */
    public final void bindEditor() {
        if (!AndroidInstantRuntime.support($ipChange, "-1557695747")) {
            messageView.setPlaceholder(getString(StringRes3.dt_mail_input_content));
            messageView.setOnTextChangeListener((text, start, count) -> onEditorTextChanged(text, start, count));
            messageView.setOnFocusChangeListener((view, b) -> onEditorFocusChanged(view, b));
        } else {
            $ipChange.ipc$dispatch("-1557695747", new Object[] {
                this });
        }
    }

    /**
     * For accounts whose aliases are supported, reads the user's own contact from the local store.
     * A non-empty default send address replaces senderMail, and more than one alias shows the
     * arrow next to the sender. Other accounts just show the current sender. When the account has
     * no contact API the failure is only logged, and the sender text set in setupViews stays.
     */
    public final void initSenderMail() {
        if (!AndroidInstantRuntime.support($ipChange, "1417563130")) {
            if (AccountNameUtils.supportsSenderAlias(accountName) && !AddressUtils.isAliasUnsupported(accountName)) {
                SDKListener<UserSelfContactModel> sendMailRequestListener = new SDKListener<UserSelfContactModel>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(UserSelfContactModel userSelfContactModel) {
                        if (AndroidInstantRuntime.support($ipChange, "-403022862")) {
                            $ipChange.ipc$dispatch("-403022862", new Object[] {
                                this, userSelfContactModel });

                        } else {
                            // The result may arrive after the activity has finished, and the views
                            // are then left untouched.
                            if (ActivityStateUtils.isInvalid(getActivity())) {
                                return;
                            }
                            if (userSelfContactModel != null && !TextUtils.isEmpty(userSelfContactModel.defSendMail)) {
                                senderMail = userSelfContactModel.defSendMail;
                            }
                            updateSenderText();
                            if (userSelfContactModel != null && userSelfContactModel.aliases != null
                                && userSelfContactModel.aliases.size() > 1) {
                                senderArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onException(AlimeiSdkException e) {
                        if (AndroidInstantRuntime.support($ipChange, "517639354")) {
                            $ipChange.ipc$dispatch("517639354", new Object[] {
                                this, e });

                        } else {
                            LogUtils.logError("MailComposeFragment.initSenderMail", e);
                        }
                    }
                };
                ContactApi contactApi = ContactSDK.getContactApi(accountName);
                if (contactApi != null) {
                    contactApi.getUserSelfContactFromLocal(sendMailRequestListener);
                } else {
                    LogUtils.logInfo(TAG, "initSenderMail fail for contactApi is null");
                }
            } else {
                updateSenderText();
            }
        } else {
            $ipChange.ipc$dispatch("1417563130", new Object[] {
                this });
        }
    }

    /**
     * Slides the content from one full own height below its place up into its place over 200 ms
     * with deceleration; fillAfter keeps it at the end position.
     */
    public Animation createEnterAnimation() {
        if (!AndroidInstantRuntime.support($ipChange, "-231946535")) {
            TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            a.setDuration(200L);
            a.setFillAfter(true);
            a.setInterpolator(new DecelerateInterpolator());

            return a;
        } else {
            return (Animation)$ipChange.ipc$dispatch("-231946535", new Object[] {
                this });
        }
    }

    // Writes a boolean field declared in the superclass through reflection
    public final void setSuperField(String fieldName, boolean value) throws NoSuchFieldException, IllegalAccessException {
        if (AndroidInstantRuntime.support($ipChange, "25522508")) {
            $ipChange.ipc$dispatch("25522508", new Object[] {
                this, fieldName, value });
            return;
        }
        // Looks up the field on the direct superclass of the runtime class, which for this class
        // is DialogFragment. A missing field throws NoSuchFieldException to the caller.
        Class superclass = getClass().getSuperclass();
        Field dismissed = superclass.getDeclaredField(fieldName);
        dismissed.setAccessible(true);
        dismissed.set(this, new Boolean(value));
    }

    public final void updateSenderText() {
        if (!AndroidInstantRuntime.support($ipChange, "-1377847388")) {
            senderMailView.setText(senderMail);
        } else {
            $ipChange.ipc$dispatch("-1377847388", new Object[] {
                this });
        }
    }

    /**
     * Both routes end in the same broadcast result. The navigator route is used for identify 10004
     * and whenever the resource picker is switched off; it opens the forward page with a limit of
     * 200 and the openTime seed. Otherwise a reusable ResourcePicker gets a fresh callback tied to
     * a random UUID. The same UUID goes into the web view URL, so the result can be matched to
     * this request.
     */
    public final void openPicker(int identify) {
        if (!AndroidInstantRuntime.support($ipChange, "588032052")) {
            if (!MailFeatureSwitch.isResourcePickerEnabled(accountName) || identify == 10004) {
                ((Navigator)Doraemon.getArtifact("NAVIGATOR")).from(getContext()).to(
                    "https://qr.mail-app.example/im/forward.html", new IntentRewriter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            if (!AndroidInstantRuntime.support($ipChange, "-920268918")) {
                                intent.putExtra("count_limit", 200);
                                intent.putExtra("intent_key_im_forward_edit_mode", 2);
                                intent.putExtra("android.intent.mail.EXTRA_ACTION_TYPE", "intent_key_mail_operation_type");
                                intent.putExtra("intent_key_im_forward_mode", 1);
                                intent.putExtra("intent_key_menu_seed", openTime);
                                intent.putExtra("activity_identify", identify);
                                return intent;
                            } else {
                                return (Intent)$ipChange.ipc$dispatch("-920268918", new Object[] {
                                    this, intent });
                            }
                        }
                    });
            } else {
                // The picker is created once and reused. Each call replaces its callback, so only
                // the latest request's UUID is held.
                if (resourcePicker == null) {
                    resourcePicker = new ResourcePicker("dd.resourcePickerMob");
                }
                String uuid = UUID.randomUUID().toString();
                ResourcePicker picker = resourcePicker;
                picker.setCallback(new ResourcePickCallback(identify, accountName, picker, uuid));
                Bundle args = new Bundle();
                args.putInt("activity_identify", identify);
                String resourceUrl = StringUtils.concat(
                    "https://h5.mail-app.example/resource-picker/mob.html?scene=selectUserCommonMob", "&",
                    "uuid", "=", uuid, "&dd_mini_app_id=YOUR_MINI_APP_ID");
                args.putString("url", resourceUrl);
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(getContext(), args);
            }
        } else {
            $ipChange.ipc$dispatch("588032052", new Object[] {
                this, identify });
        }
    }

    /**
     * Posts the update to the main handler, so the button follows the text even when a change is
     * reported off the main thread. An empty or null string disables sending.
     */
    public final void scheduleSendEnabled(final String s) {
        if (!AndroidInstantRuntime.support($ipChange, "-626900307")) {
            MainHandler3.getHandler().post(() -> setSendEnabled(s));
        } else {
            $ipChange.ipc$dispatch("-626900307", new Object[] {
                this, s });
        }
    }

    private void setSendEnabled(String s) {
        sendButton.setEnabled(!TextUtils.isEmpty(s));
    }

    private void openAtPicker() {
        openPicker(10004);
    }

    /**
     * These small handlers run as checkHandWriting callbacks. Each ignores its boolean and calls
     * the real action.
     */
    private void onSendClick(boolean touchAttachHandlingDone) {
        sendMessage();
    }

    private void onReplyOptionsClick(boolean touchAttachHandlingDone) {
        showReplyOptions();
    }

    /**
     * Opens the full composer in the presenter's current mode: 2 for reply all, 1 otherwise.
     */
    private void onReplyClick(boolean touchAttachHandlingDone) {
        applyReplyMode(quickReplyImpl.isReplyAll() ? 2 : 1);
    }

    private void onSenderClick(boolean touchAttachHandlingDone) {
        loadSenderMails();
    }

    /**
     * onClick reaches this for taps on the root view outside every child that has its own branch,
     * so tapping the empty area closes the dialog.
     */
    private void onCloseClick(boolean touchAttachHandlingDone) {
        dismiss();
    }

    /**
     * Sets the two flags that DialogFragment.show would set and adds the fragment with
     * commitAllowingStateLoss, so showing the dialog after the host has saved its state does not
     * throw. If the reflective writes fail, the plain super.show runs instead.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!AndroidInstantRuntime.support($ipChange, "-1364575812")) {

            try {
                // Marks the dialog as shown through reflection and commits allowing state loss
                setSuperField("mDismissed", false);
                setSuperField("mShownByMe", true);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                super.show(manager, tag);
            }
        } else {
            $ipChange.ipc$dispatch("-1364575812", new Object[] {
                this, manager, tag });
        }
    }

    /**
     * Any throwable from the superclass dismiss is logged as a warning and does not reach the
     * caller.
     */
    @Override
    public void dismiss() {
        if (!AndroidInstantRuntime.support($ipChange, "-423185654")) {
            try {
                super.dismiss();
            } catch (Throwable throwable) {
                LogUtils.logWarn(TAG, throwable);
            }
        } else {
            $ipChange.ipc$dispatch("-423185654", new Object[] {
                this });
        }
    }

    @Override
    public void onErrorOccur(String message) {
        if (AndroidInstantRuntime.support($ipChange, "362300061")) {
            $ipChange.ipc$dispatch("362300061", new Object[] {
                this, message });
        }
    }

    /**
     * The presenter calls this with the recipient text for the current mode.
     */
    @Override
    public void onLoadRecipient(String recipient) {
        if (!AndroidInstantRuntime.support($ipChange, "-13480982")) {
            recipientsView.setText(recipient);
        } else {
            $ipChange.ipc$dispatch("-13480982", new Object[] {
                this, recipient });
        }
    }

    /**
     * Loads the draft text from the presenter and then restores its inline attachments into
     * attachments. Non-empty text enables the button at once as well as through the posted update,
     * so it is usable before the post runs.
     */
    @Override
    public void onLoadMessage(String message) {
        if (!AndroidInstantRuntime.support($ipChange, "-214980676")) {

            messageView.setContent(message);
            AttachmentHelper.restoreInlineAttachments(getContext(), messageView, attachments);
            scheduleSendEnabled(message);

            if (!TextUtils.isEmpty(message)) {
                sendButton.setEnabled(true);
            }
        } else {
            $ipChange.ipc$dispatch("-214980676", new Object[] {
                this, message });
        }
    }

    /**
     * Ignored until setupViews has created the adapter.
     */
    @Override
    public void onUpdateCommonExpressions(List<String> expressions) {
        if (!AndroidInstantRuntime.support($ipChange, "-46014275")) {
            if (expressionsAdapter != null) {
                expressionsAdapter.setData(expressions);
            }
        } else {
            $ipChange.ipc$dispatch("-46014275", new Object[] {
                this, expressions });
        }
    }

    /**
     * Modes 1 and 2 relabel the views; other modes leave them as they are, as in
     * updateReplyLabels.
     */
    @Override
    public void onReplyModeChanged(int newReplyForwardMode) {
        if (!AndroidInstantRuntime.support($ipChange, "-481570477")) {
            updateReplyLabels(newReplyForwardMode);
        } else {
            $ipChange.ipc$dispatch("-481570477", new Object[] {
                this, newReplyForwardMode });
        }
    }

    /**
     * Order matters here: useBroadcast and openTime must be set before registerPickReceiver runs.
     * It checks the first, and its receiver compares against the second.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support($ipChange, "283669913")) {
            super.onCreate(savedInstanceState);
            useBroadcast = MailFeatureSwitch.isMailAtEnabled();
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.alm_dialog_fragment_style);
            openTime = System.currentTimeMillis();
            registerPickReceiver();
        } else {
            $ipChange.ipc$dispatch("283669913", new Object[] {
                this, savedInstanceState });
        }
    }

    // Tracks the soft keyboard height and sizes the expression panel to match it
    public final void updateKeyboardHeight(int height) {
        if (!AndroidInstantRuntime.support($ipChange, "-1097203638")) {
            // Heights above 200 count as an open keyboard and can only raise the stored height.
            // With 200 stored, a measured 800 becomes the new height and is saved under
            // quick_reply_keyboard_height. It sizes the list to 800 px and the wrapper to 800 px
            // plus the 462 dp conversion minus the 250 dp conversion. A later 600 is raised to 800
            // and changes nothing. Exactly 0 means the keyboard is closed; values from 1 to 200,
            // and negative ones, leave all state unchanged.
            if (height > 200) {
                keyboardVisible = true;
                editorToolBar.setKeyboardIcon(
                    ResourceUtils.getString(StringRes3.ding_icons_BarrageOn_L_outlined));
                if (height < keyboardHeight) {
                    height = keyboardHeight;
                }
                if (keyboardHeight != height) {
                    keyboardHeight = height;
                    PreferenceStore.putInt(getActivity(), "quick_reply_keyboard_height", keyboardHeight);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
                    expressionList.setLayoutParams(params);

                    int maxHeight = ToastUtils.dp2px(null, 462.0F)
                        + keyboardHeight
                        - ToastUtils.dp2px(null, 250.0F);
                    expressionWrapper.getLayoutParams().height = maxHeight;
                    expressionWrapper.requestLayout();
                }
            } else if (height == 0) {
                keyboardVisible = false;
                editorToolBar.setKeyboardIcon(
                    ResourceUtils.getString(StringRes3.ding_icons_Keyboard_L_outlined));
            }
        } else {
            $ipChange.ipc$dispatch("-1097203638", new Object[] {
                this, height });
        }
    }

    /**
     * Removes the dialog title and lets outside touches cancel the dialog. The root view gets this
     * class as its click listener, so taps on its empty area reach the closing branch of onClick.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support($ipChange, "-1321813941")) {

            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);

            View dialog = inflater.inflate(LayoutIds2.quick_reply_layout_v6, container);
            dialog.setOnClickListener(this);
            dialog.setFocusableInTouchMode(false);
            return dialog;
        } else {
            return (View)$ipChange.ipc$dispatch("-1321813941", new Object[] {
                this, inflater, container, savedInstanceState });
        }
    }

    /**
     * Every view is found before initArguments and setupViews, since both write to them. The
     * expression footer is inflated on its own because setupViews adds it to the list as a footer
     * view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support($ipChange, "-2138839630")) {
            super.onViewCreated(view, savedInstanceState);

            expressionWrapper = (LinearLayout)ViewFinder.findView(view,
                ViewIds2.expressionWrapView);
            expressionList = (ListView)ViewFinder.findView(view,
                ViewIds2.expressionListView);

            recipientsView = (TextView)ViewFinder.findView(view,
                ViewIds2.recipientsView);
            zoomOutIcon = (IconFontTextView)ViewFinder.findView(view,
                ViewIds2.zoomOutIcon);
            zoomOutLayout = ViewFinder.findView(view,
                ViewIds2.zoom_out_layout);
            senderLayout = ViewFinder.findView(view,
                ViewIds2.sender_layout);
            senderArrow = ViewFinder.findView(view,
                ViewIds2.sender_arrow);
            senderMailView = (TextView)ViewFinder.findView(view,
                ViewIds2.sender_mail);
            messageView = (RichEditor)ViewFinder.findView(view,
                ViewIds2.messageView);
            editorToolBar = (EditorToolBar)ViewFinder.findView(view,
                ViewIds2.editor_tool_bar);
            handWritingLayout = (HWHandWritingLayout)ViewFinder.findView(view,
                ViewIds2.hw_handwriting_layout);
            sendButton = (TextView)ViewFinder.findView(view,
                ViewIds2.sendBtn);
            closeButton = ViewFinder.findView(view,
                ViewIds2.close);
            replyLabel = (TextView)ViewFinder.findView(view,
                ViewIds2.replyIcon);
            replyIconBtn = (IconFontTextView)ViewFinder.findView(view,
                ViewIds2.reply_icon_btn);
            footerLayout = (LinearLayout)View.inflate(getActivity(), LayoutIds2.common_expression_footer_layout, null);
            addExpressionIcon = (IconFontTextView)ViewFinder.findView(footerLayout, ViewIds2.addExpressionIcon);
            initArguments();
            setupViews();
            view.startAnimation(createEnterAnimation());
        } else {
            $ipChange.ipc$dispatch("-2138839630", new Object[] {
                this, view, savedInstanceState });
        }
    }

    /**
     * Wires every clickable view to onClick and the toolbar to toolBarListener. A saved keyboard
     * height above 100 px sizes the list and the wrapper right away with the same formula as
     * updateKeyboardHeight. The keyboardHeight field itself keeps its default until a measurement
     * arrives.
     */
    public void setupViews() {
        if (!AndroidInstantRuntime.support($ipChange, "-213694649")) {
            quickReplyImpl.setQuickReplyUI(this);
            expressionList.addFooterView(footerLayout);
            expressionList.setAdapter(expressionsAdapter = new ReplyExpressionsAdapter(getActivity()));
            expressionList.setLongClickable(true);

            expressionList.setOnItemClickListener(this);
            expressionList.setOnItemLongClickListener(this);

            footerLayout.setOnClickListener(this);

            sendButton.setOnClickListener(this);
            replyLabel.setOnClickListener(this);
            replyIconBtn.setOnClickListener(this);
            zoomOutIcon.setOnClickListener(this);
            senderLayout.setOnClickListener(this);
            zoomOutLayout.setOnClickListener(this);
            expressionWrapper.setOnClickListener(this);
            messageView.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            editorToolBar.setOnEditorToolBarItemClickListener(toolBarListener);
            editorToolBar.setRichEditor(messageView);
            editorToolBar.setTopIconVisible(false);
            editorToolBar.setKeyboardSwitchVisible(true);

            int height = PreferenceStore.getInt(getActivity(), "quick_reply_keyboard_height");
            if (height > 100) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
                expressionList.setLayoutParams(params);

                int maxHeight = ToastUtils.dp2px(null, 462.0F)
                    + height
                    - ToastUtils.dp2px(null, 250.0F);
                expressionWrapper.getLayoutParams().height = maxHeight;
                expressionWrapper.requestLayout();
            }

            bindEditor();
            initHandWriting();

            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    if (!AndroidInstantRuntime.support($ipChange, "-941160070")) {

                        // Keyboard height is the part of the decor view below the visible frame, minus the bottom inset
                        Rect r = new Rect();
                        // For example, a decor view 2400 px high whose visible frame ends at 1500,
                        // with a 100 px stable bottom inset, gives 800. With no keyboard the frame
                        // ends at 2300, which gives 0 and marks the keyboard as closed.
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = decorView.getHeight();

                        int navigationBarHeight = 0;

                        // Before API 23 getRootWindowInsets is not available, so the inset stays 0
                        // and the navigation bar counts toward the measured height.
                        if (Build.VERSION.SDK_INT >= 23) {
                            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                            if (rootWindowInsets != null) {
                                navigationBarHeight = rootWindowInsets.getStableInsetBottom();
                            }
                        }

                        int keyboardHeight = screenHeight - r.bottom - navigationBarHeight;

                        updateKeyboardHeight(keyboardHeight);
                    } else {
                        $ipChange.ipc$dispatch("-941160070", new Object[] {
                            this });

                    }
                }
            };
            updateSenderText();
            // The activity's decor view is observed, not the dialog's. The listener is kept so
            // onDestroyView can remove it.
            decorView = getActivity().getWindow().getDecorView();
            decorLayoutListener = listener;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } else {
            $ipChange.ipc$dispatch("-213694649", new Object[] {
                this });

        }
    }

    @Override
    public void onDestroyView() {
        // Removes the decor listener before the views go away, because the activity's decor view
        // would otherwise keep calling into this fragment's released views.
        if (decorView != null && decorLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(decorLayoutListener);
            decorLayoutListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Fetches the DraftManager for the account and shares it with the presenter and the adapter.
     * createDraft then starts the draft for this mail and account. onDismiss and the long-click
     * dialog rely on draftManager having been set here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!AndroidInstantRuntime.support($ipChange, "-186555718")) {
            super.onActivityCreated(savedInstanceState);

            draftManager = DraftManager.getInstance(accountName);
            draftManager.setExpressionsUI(this);
            draftManager.setActivity(getActivity());

            if (quickReplyImpl != null) {
                quickReplyImpl.setDraftManager(draftManager);
                quickReplyImpl.createDraft(mailServerId, detailModel, accountName);
            }
            if (expressionsAdapter != null) {
                expressionsAdapter.setDraftManager(draftManager);
            }
            messageView.showKeyboard();
            initSenderMail();
        } else {
            $ipChange.ipc$dispatch("-186555718", new Object[] {
                this, savedInstanceState });
        }
    }

    /**
     * Branches by view id. Actions that leave the current edit pass through checkHandWriting as
     * callbacks. The send branch sets isSending first, so a second tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (!AndroidInstantRuntime.support($ipChange, "-297710425")) {

            int id = view.getId();
            if (id == footerLayout.getId()) {
                AttachmentOpener.openAddExpression(getActivity(), accountName);
            } else if (id == sendButton.getId()) {
                if (!isSending) {
                    isSending = true;
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> onSendClick(touchAttachHandlingDone));
                }
            } else if (id == replyLabel.getId() || id == replyIconBtn.getId()) {
                attachmentHelper.checkHandWriting(touchAttachHandlingDone -> onReplyOptionsClick(touchAttachHandlingDone));
            } else if (id == zoomOutIcon.getId() || view == zoomOutLayout) {
                attachmentHelper.checkHandWriting(touchAttachHandlingDone -> onReplyClick(touchAttachHandlingDone));
            } else if (id == ViewIds2.sender_layout) {
                attachmentHelper.checkHandWriting(touchAttachHandlingDone -> onSenderClick(touchAttachHandlingDone));
            } else if (id == messageView.getId()) {
                messageView.setFocusable(true);
                messageView.setFocusableInTouchMode(true);
                messageView.reqFocus();
            } else if (id == closeButton.getId()) {
                dismiss();
            } else if (id == expressionWrapper.getId()) {
                // 什么都不需要做
            } else {
                attachmentHelper.checkHandWriting(touchAttachHandlingDone -> onCloseClick(touchAttachHandlingDone));
            }
        } else {
            $ipChange.ipc$dispatch("-297710425", new Object[] {
                this, view });

        }
    }

    /**
     * Records the toggle and shows or hides the handwriting panel through the helper; the panel's
     * visibility callback then moves focus.
     */
    public final void resetAttachmentHelper() {
        if (!AndroidInstantRuntime.support($ipChange, "-1314429579")) {
            ActionTracker.trackHandWritingToggle();
            attachmentHelper.toggleHandWriting();
        } else {
            $ipChange.ipc$dispatch("-1314429579", new Object[] {
                this });
        }
    }

    /**
     * Each toolbar action except handwriting, security and the top icon goes through
     * checkHandWriting. Apart from the keyboard switch, each of those then opens the full composer
     * in the current reply or reply-all mode with its own action code. The security and top icon
     * handlers do nothing in their own body.
     */
    public EditorToolBar.OnEditorToolBarItemClickListener toolBarListener =
        new EditorToolBar.OnEditorToolBarItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSecurityIconClick(View item) {
                if (AndroidInstantRuntime.support($ipChange, "-1341160735")) {
                    $ipChange.ipc$dispatch("-1341160735", new Object[] {
                        this, item });
                }
            }

            @Override
            public void onSettingIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "217581511")) {
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> settingAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("217581511", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onTopIconClick(View item) {
                if (AndroidInstantRuntime.support($ipChange, "960348578")) {
                    $ipChange.ipc$dispatch("960348578", new Object[] {
                        this, item });
                }
            }

            @Override
            public void onAtIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "800340814")) {
                    ActionTracker.trackAtIconClick();
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> atIconAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("800340814", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onAttachSpaceIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "-1570151242")) {
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> spaceAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("-1570151242", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onAttachCameraIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "-1268731753")) {
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> cameraAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("-1268731753", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onAttachImgIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "432532057")) {
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> imageAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("432532057", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onAttachFileIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "-275402912")) {
                    attachmentHelper.checkHandWriting(touchAttachHandlingDone -> fileAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("-275402912", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onCheckHandWritingIconClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "-1237900996")) {
                    ActionTracker.trackHandWritingClick();
                    resetAttachmentHelper();
                } else {
                    $ipChange.ipc$dispatch("-1237900996", new Object[] {
                        this, item });

                }
            }

            @Override
            public void onKeyboardSwitchClick(View item) {
                if (!AndroidInstantRuntime.support($ipChange, "946986559")) {
                    attachmentHelper.checkHandWriting(
                        touchAttachHandlingDone -> keyboardSwitchAction(touchAttachHandlingDone));
                } else {
                    $ipChange.ipc$dispatch("946986559", new Object[] {
                        this, item });

                }
            }

            // Lets the toolbar run the same handwriting check with a callback of its own.
            @Override
            public void checkHandWritingBeforeAction(HWHandWritingLayout.OnHandWritingAddToAttachmentsCallback callback) {

                if (!AndroidInstantRuntime.support($ipChange, "-2011234431")) {
                    attachmentHelper.checkHandWriting(callback);
                } else {
                    $ipChange.ipc$dispatch("-2011234431", new Object[] {
                        this, callback });

                }
            }

            private void settingAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 71);
            }

            private void atIconAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 70);
            }

            private void spaceAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 59);
            }

            private void cameraAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 28);
            }

            private void imageAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 27);
            }

            private void fileAction(boolean touchAttachHandlingDone) {
                openComposer(quickReplyImpl.isReplyAll() ? 2 : 1, 30);
            }

            private void keyboardSwitchAction(boolean touchAttachHandlingDone) {
                toggleInputFocus();
            }
        };

    /**
     * A row without an ExpressionViewHolder tag returns false, so the long press is not consumed.
     * Otherwise a dialog titled with the expression lists actions, and only index 0 removes the
     * expression through the draft manager.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AndroidInstantRuntime.support($ipChange, "1277642519")) {
            ReplyExpressionsAdapter.ExpressionViewHolder holder =
                (ReplyExpressionsAdapter.ExpressionViewHolder)view.getTag();
            if (holder == null) {
                return false;
            } else {
                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());
                builder.setTitle(holder.expression);
                builder.setItems(ArrayIds.alm_cmail_long_click0, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AndroidInstantRuntime.support($ipChange, "-587637872")) {
                            if (which == 0) {
                                ActionTracker.trackExpressionRemove();
                                draftManager.removeExpression(holder.expression);
                                if (builder != null) {
                                    builder.dismissDialog();
                                }
                            }
                        } else {
                            $ipChange.ipc$dispatch("-587637872", new Object[] {
                                this, dialog, which });

                        }
                    }
                });
                builder.show();
                return true;
            }
        } else {
            return (Boolean)$ipChange.ipc$dispatch("1277642519", new Object[] {
                this, parent, view, position, id });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AndroidInstantRuntime.support($ipChange, "683579823")) {

            // Tracks the one-based position, toggles the keyboard and lets the presenter add the
            // expression at the zero-based position.
            ActionTracker.trackExpressionClick(position + 1);
            toggleInputFocus();
            quickReplyImpl.addExpression(position);
        } else {
            $ipChange.ipc$dispatch("683579823", new Object[] {
                this, parent, view, position, id });

        }
    }

    /**
     * Flips keyboardVisible itself instead of waiting for the decor measurement, so a second
     * toggle acts in the other direction. A later layout pass may set the flag again from the
     * measured height.
     */
    public final void toggleInputFocus() {
        if (!AndroidInstantRuntime.support($ipChange, "-2088226053")) {
            if (toggleThrottle.isFrequent()) {
                return;
            }
            toggleThrottle.record();
            if (keyboardVisible) {
                messageView.hideKeyboard();
            } else {
                messageView.reqFocus();
                ToastUtils.showSoftInput(getActivity(), messageView);
            }
            keyboardVisible = !keyboardVisible;
        } else {
            $ipChange.ipc$dispatch("-2088226053", new Object[] {
                this });

        }
    }

    /**
     * Sends only non-empty content. The body is saved as the draft first, then passed as both body
     * arguments to the presenter with the sender and the attachments, and the dialog closes. With
     * an empty body nothing happens and the dialog stays open.
     */
    public final void sendMessage() {
        if (!AndroidInstantRuntime.support($ipChange, "-182113841")) {
            ActionTracker.trackQuickReplySend();

            if (quickReplyImpl != null) {
                if (!quickReplyImpl.checkUseExpression()) {
                    ActionTracker.trackSendWithoutExpression();
                }
            }
            String body = messageView.getContent();
            if (!TextUtils.isEmpty(body)) {
                saveDraft(body);
                quickReplyImpl.send(senderMail, body, body, attachments);
                dismiss();
            }
        } else {
            $ipChange.ipc$dispatch("-182113841", new Object[] {
                this });

        }
    }

    /**
     * Stores the content only while a send is in progress and the text has not moved to the full
     * composer. Every other case is logged and skipped, and onDismiss does the saving then.
     */
    public final void saveDraft(String content) {
        if (!AndroidInstantRuntime.support($ipChange, "-130204670")) {
            LogUtils.logInfo(TAG, com.alibaba.alimei.restfulapi.utils.StringUtils.getAppendString("isSending: ",
                String.valueOf(isSending), ", toggle2NormalEdit: ", String.valueOf(toNormalEdit)));
            if (!isSending || toNormalEdit) {
                LogUtils.logInfo(TAG, "not save body");
            } else {
                if (quickReplyImpl != null) {
                    quickReplyImpl.saveMessage(content);
                }
            }
        } else {
            $ipChange.ipc$dispatch("-130204670", new Object[] {
                this, content });

        }
    }

    /**
     * Saves the keyboard state, then settles the draft. If the text was neither sent nor moved to
     * the composer, the presenter is detached: empty text discards the draft and other text is
     * saved. The draft manager is saved and released from this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!AndroidInstantRuntime.support($ipChange, "128554237")) {
            PreferenceStore.putBoolean(getActivity(), "pref_key_quick_reply_keyboard_status", keyboardVisible);
            String bodyText = null;
            if (messageView != null) {
                bodyText = messageView.getContent();
            }
            if (!isSending && !toNormalEdit && quickReplyImpl != null) {
                quickReplyImpl.setQuickReplyUI(null);
                if (TextUtils.isEmpty(bodyText)) {
                    quickReplyImpl.discardDraft();
                } else {
                    quickReplyImpl.saveMessage(bodyText);
                }
            }
            draftManager.save();
            draftManager.setExpressionsUI(null);
            draftManager.setActivity(null);
            // Without a presenter the reply type falls back to 1. The handler receives the
            // leftover text, or null once the text was sent or passed on.
            int replyType = quickReplyImpl != null ? quickReplyImpl.getReplyMode() : 1;
            if (dismissHandler != null) {
                if (isSending || toNormalEdit) {
                    dismissHandler.onDismiss(null, replyType);
                } else {
                    dismissHandler.onDismiss(bodyText, replyType);
                }
            }
            // Matches the condition under which onCreate registered the receiver.
            if (useBroadcast) {
                LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
                    .unregisterReceiver(pickDataReceiver);
            }
            super.onDismiss(dialog);
        } else {
            $ipChange.ipc$dispatch("128554237", new Object[] {
                this, dialog });

        }
    }

    /**
     * Anchors the window at the bottom at full width with a transparent background.
     * SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing for the keyboard, which is why the
     * keyboard height is measured from the decor view and the expression panel is sized to fill
     * that space.
     */
    @Override
    public void onStart() {
        if (!AndroidInstantRuntime.support($ipChange, "-1279896271")) {

            super.onStart();
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (keyboardShowOnStart) {
                messageView.showKeyboard();
            }
        } else {
            $ipChange.ipc$dispatch("-1279896271", new Object[] {
                this });

        }
    }

    /**
     * Called while the arguments are parsed, when the presenter already exists; the labels follow
     * the same mode.
     */
    public final void initReplyMode(int replyForwardMode) {
        if (!AndroidInstantRuntime.support($ipChange, "-1518677704")) {
            if (null != quickReplyImpl) {
                quickReplyImpl.changeReplyForwardMode(replyForwardMode);
            }
            updateReplyLabels(replyForwardMode);
        } else {
            $ipChange.ipc$dispatch("-1518677704", new Object[] {
                this, replyForwardMode });

        }
    }

    /**
     * Mode 1 labels the views for reply and truncates the recipients at the end. Mode 2 labels
     * them for reply all and truncates in the middle, so both ends of a long list stay visible.
     * Other values change nothing.
     */
    public final void updateReplyLabels(int newReplyForwardMode) {
        if (!AndroidInstantRuntime.support($ipChange, "1347947800")) {
            if (newReplyForwardMode == 1) {
                recipientsView.setEllipsize(TextUtils.TruncateAt.END);
                replyLabel.setText(StringRes3.reply_action);
                sendButton.setText(StringRes3.reply_action);
            } else if (newReplyForwardMode == 2) {
                recipientsView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                replyLabel.setText(StringRes3.reply_all_action);
                sendButton.setText(StringRes3.reply_all_action);
            }
        } else {
            $ipChange.ipc$dispatch("1347947800", new Object[] {
                this, newReplyForwardMode });

        }
    }

    /**
     * A null or empty list does nothing. Otherwise a loading dialog is shown when the activity
     * supports one, and the recipients are converted to mail addresses asynchronously.
     */
    public final void handleAtRecipients(List<MessageRecipientDataObject> recipients, final int identify) {
        if (!AndroidInstantRuntime.support($ipChange, "-1625197771")) {
            if (recipients != null && recipients.size() != 0) {
                final Activity activity = getActivity();
                final DingtalkBaseActivity loadingActivity = activity instanceof DingtalkBaseActivity
                    ? (DingtalkBaseActivity)activity
                    : null;
                if (loadingActivity != null) {
                    loadingActivity.showLoadingDialog();
                }
                MailAtConversationHelper.ResultListenerV2 listener = new MailAtConversationHelper.ResultListenerV2() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataReceived(List<AddressModel> addressModels,
                        MailAtConversationHelper.ContactConvert2MailFailReason failReason, int errorCode) {
                        if (!AndroidInstantRuntime.support($ipChange, "2137897835")) {

                            if (ActivityStateUtils.isInvalid(activity)) {
                                return;
                            }
                            if (loadingActivity != null) {
                                loadingActivity.dismissLoadingDialog();
                            }
                            // Each result replaces any earlier one, so atList holds only the
                            // latest conversion.
                            atList.clear();
                            if (addressModels != null) {
                                atList.addAll(addressModels);
                            }
                            String messageBody = messageView.getContent();
                            // The '@' typed earlier is removed only if it is still at atPosition.
                            // All three branches delete that single character; for example, "ab@c"
                            // with atPosition 2 becomes "abc".
                            if (!TextUtils.isEmpty(messageBody) && atPosition >= 0 && atPosition < messageBody.length()
                                && messageBody.charAt(atPosition) == '@') {
                                String messageTemp;
                                if (atPosition <= 0) {
                                    messageTemp = messageBody.substring(1);
                                } else if (atPosition == messageBody.length() - 1) {
                                    messageTemp = messageBody.substring(0, messageBody.length() - 1);
                                } else {
                                    messageTemp = messageBody.substring(0, atPosition) + messageBody.substring(
                                        atPosition + 1);
                                }
                                messageView.setContent(messageTemp);

                                int newPos = atPosition;
                                // 如果 newPos 前面有换行符，则 newPos 要再前移1个字符
                                int maxCount = Math.min(atPosition, messageTemp.length());
                                for (int index = 0; index < maxCount; ++index) {
                                    char charAt = messageTemp.charAt(index);
                                    if (charAt == '\n') {
                                        --newPos;
                                        break;
                                    }
                                }
                                atPosition = newPos;
                            }

                            // If fewer addresses came back than recipients were picked, a failure
                            // dialog appears whose action clicks the zoom-out icon. Otherwise the
                            // icon is clicked directly. Either path leads through onClick to the
                            // full composer, which receives atList and atPosition.
                            int refCount = addressModels != null ? addressModels.size() : 0;
                            if (refCount < recipients.size()) {
                                MailDialogManager.showAtConvertFailDialog(activity, failReason,
                                    v -> onRetryClick(v));
                            } else {
                                zoomOutIcon.performClick();
                            }
                        } else {
                            $ipChange.ipc$dispatch("2137897835", new Object[] {
                                this, addressModels, failReason, errorCode });

                        }
                    }

                    private void onRetryClick(View view) {
                        zoomOutIcon.performClick();
                    }

                    // Closes the loading dialog and shows the error message, leaving the text and
                    // atList unchanged.
                    @Override
                    public void onException(String code, String msg) {
                        if (!AndroidInstantRuntime.support($ipChange, "135514594")) {

                            if (ActivityStateUtils.isInvalid(activity)) {
                                return;
                            }
                            if (loadingActivity != null) {
                                loadingActivity.dismissLoadingDialog();
                            }
                            MailDialogManager.showAtErrorDialog(activity, msg);
                        } else {
                            $ipChange.ipc$dispatch("135514594", new Object[] {
                                this, code, msg });

                        }
                    }
                };
                // loadingActivity is null here when the host activity is of another type.
                MailAtConversationHelper.getInstance().convertToAddresses(loadingActivity, recipients, identify, listener);
            }
        } else {
            $ipChange.ipc$dispatch("-1625197771", new Object[] {
                this, recipients, identify });

        }
    }

    /**
     * Skipped for accounts without alias support. Otherwise the sender list is queried and shown;
     * a failure is ignored in the local body.
     */
    public final void loadSenderMails() {
        if (!AndroidInstantRuntime.support($ipChange, "59603315")) {
            if (AddressUtils.isAliasUnsupported(accountName)) {
                return;
            }
            SDKListener<List<String>> sendMailListRequestListener = new SDKListener<List<String>>() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(List<String> strings) {
                    if (!AndroidInstantRuntime.support($ipChange, "-967029517")) {
                        if (ActivityStateUtils.isInvalid(getActivity())) {
                            return;
                        }
                        showSenderDialog(strings);
                    } else {
                        $ipChange.ipc$dispatch("-967029517", new Object[] {
                            this, strings });

                    }
                }

                @Override
                public void onException(AlimeiSdkException e) {
                    if (AndroidInstantRuntime.support($ipChange, "-450882345")) {
                        $ipChange.ipc$dispatch("-450882345", new Object[] {
                            this, e });

                    }
                }
            };
            AccountNameUtils.querySenderMails(accountName, true, sendMailListRequestListener);
        } else {
            $ipChange.ipc$dispatch("59603315", new Object[] {
                this });

        }
    }

    /**
     * Needs at least two senders to offer a choice. Each MenuAction takes its list index as its
     * id, and the row matching the current sender gets a check mark. A selection replaces
     * senderMail, updates its text and notifies the listener, even when the same sender is picked
     * again; that case is tracked as unchanged.
     */
    public final void showSenderDialog(List<String> senders) {
        if (!AndroidInstantRuntime.support($ipChange, "-497277646")) {
            if (CollectionUtils.isEmpty(senders)) {
                return;
            }
            int size = senders.size();
            if (size <= 1) {
                return;
            }
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());

            final ArrayList<MenuAction> items = new ArrayList<>(size);
            for (int index = 0; index < senders.size(); index++) {
                MenuAction filterWithUnread =
                    MenuAction.create(index, senders.get(index));
                items.add(filterWithUnread);
            }

            ItemListAdapter adapter = new ArrayItemAdapter<MenuAction>(getActivity(),
                LayoutIds2.cmail_filter_mail_item) {
                private static transient IpChange $ipChange;

                @Override
                public void bindItem(ItemHolder holder, MenuAction item) {
                    if (!AndroidInstantRuntime.support($ipChange, "-453129734")) {
                        holder.setText(ViewIds2.description, item.getTitle());
                        holder.getView(ViewIds2.select)
                            .setVisibility(TextUtils.equals(item.getTitle(), senderMail) ? View.VISIBLE : View.GONE);
                    } else {
                        $ipChange.ipc$dispatch("-453129734", new Object[] {
                            this, holder, item });

                    }
                }
            };

            adapter.setItems(items);

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!AndroidInstantRuntime.support($ipChange, "55856892")) {

                        if (which >= 0 && which < items.size()) {
                            MenuAction item = items.get(which);
                            ActionTracker.trackSenderChange(
                                TextUtils.equals(item.getTitle(), senderMail) ? "unchanged" : "changed");
                            senderMail = item.getTitle();
                            updateSenderText();
                            if (replyListener != null) {
                                replyListener.onSenderMailChanged(senderMail);
                            }
                        }
                    } else {
                        $ipChange.ipc$dispatch("55856892", new Object[] {
                            this, dialog, which });

                    }
                }
            });

            builder.show();
        } else {
            $ipChange.ipc$dispatch("-497277646", new Object[] {
                this, senders });

        }
    }

    /**
     * Builds up to three rows: reply all only when the presenter allows it, reply always, and a
     * title-only forward row when forwarding is allowed.
     */
    public final void showReplyOptions() {
        if (!AndroidInstantRuntime.support($ipChange, "1648584292")) {
            ActionTracker.trackReplyOptionsClick();

            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());
            ArrayList<ReplyOption> options = new ArrayList<>();
            if (quickReplyImpl.canReplyAll()) {
                options.add(new ReplyOption(getActivity()
                    .getString(StringRes3.reply_all_action),
                    quickReplyImpl.replyAllRecipientDesc(), false));
            }
            options.add(new ReplyOption(getActivity().getString(StringRes3.reply_action),
                quickReplyImpl.replyRecipientDesc(),
                false));
            if (canForward) {
                options.add(new ReplyOption(getActivity().getString(StringRes3.forward_action),
                    null, true));
            }
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            ArrayListAdapter adapter = new ArrayListAdapter<ReplyOption>(getActivity(), options) {
                private static transient IpChange $ipChange;

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (!AndroidInstantRuntime.support($ipChange, "1139256030")) {
                        // The row layout is chosen from the option only when no view is recycled.
                        // Title-only rows have no description view, so the description is set only
                        // where one exists.
                        final ReplyOption option = mList.get(position);
                        OptionViewHolder holder = null;
                        if (convertView == null) {
                            holder = new OptionViewHolder();
                            if (option.titleOnly) {
                                convertView = inflater.inflate(
                                    LayoutIds2.quick_reply_option2_layout, parent, false);
                                holder.titleView = (TextView)convertView.findViewById(ViewIds2.option_title);
                            } else {
                                convertView = inflater.inflate(
                                    LayoutIds2.quick_reply_option_layout, parent, false);
                                holder.titleView = (TextView)convertView.findViewById(ViewIds2.option_title);
                                holder.descView = (TextView)convertView.findViewById(ViewIds2.option_desc);
                            }
                            convertView.setTag(holder);
                        } else {
                            holder = (OptionViewHolder)convertView.getTag();
                        }
                        if (holder.titleView != null) {
                            holder.titleView.setText(option.title);
                        }
                        if (holder.descView != null) {
                            holder.descView.setText(option.desc);
                        }
                        return convertView;
                    } else {
                        return (View)$ipChange.ipc$dispatch("1139256030", new Object[] {
                            this, position, convertView, parent });

                    }
                }
            };

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!AndroidInstantRuntime.support($ipChange, "1736389967")) {
                        // The reply-all row may be missing, so indexes depend on canReplyAll. With
                        // it, 0 is reply all, 1 is reply and 2 is forward; without it, 0 is reply
                        // and 1 is forward. Reply and reply all stay in this dialog, while
                        // forward, mode 3, opens the full composer.
                        if (which == 0) {
                            if (quickReplyImpl.canReplyAll()) {
                                recipientsView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                quickReplyImpl.changeReplyForwardMode(2);
                                replyLabel.setText(StringRes3.reply_all_action);
                                sendButton.setText(StringRes3.reply_all_action);
                            } else {
                                recipientsView.setEllipsize(TextUtils.TruncateAt.END);
                                quickReplyImpl.changeReplyForwardMode(1);
                                replyLabel.setText(StringRes3.reply_action);
                                sendButton.setText(StringRes3.reply_action);
                            }
                        } else if (which == 1) {
                            if (quickReplyImpl.canReplyAll()) {
                                recipientsView.setEllipsize(TextUtils.TruncateAt.END);
                                quickReplyImpl.changeReplyForwardMode(1);
                                replyLabel.setText(StringRes3.reply_action);
                                sendButton.setText(StringRes3.reply_action);
                            } else {
                                applyReplyMode(3);
                            }
                        } else {
                            applyReplyMode(3);
                        }
                    } else {
                        $ipChange.ipc$dispatch("1736389967", new Object[] {
                            this, dialog, which });

                    }
                }
            });

            builder.show();
        } else {
            $ipChange.ipc$dispatch("1648584292", new Object[] {
                this });

        }
    }

    /**
     * Non-empty initial text fills the editor and restores its inline attachments; otherwise
     * sending starts disabled.
     */
    public final void initContent(String initData) {
        if (!AndroidInstantRuntime.support($ipChange, "376486815")) {
            if (!TextUtils.isEmpty(initData)) {
                messageView.setContent(initData);
                AttachmentHelper.restoreInlineAttachments(getContext(), messageView, attachments);
                keyboardShowOnStart = true;
            } else {
                sendButton.setEnabled(false);
            }
        } else {
            $ipChange.ipc$dispatch("376486815", new Object[] {
                this, initData });

        }
    }

    /**
     * Opens the full composer in the given mode with action code -1, the code used when no toolbar
     * action started the switch.
     */
    public final void applyReplyMode(final int replyMode) {
        if (!AndroidInstantRuntime.support($ipChange, "1782708154")) {
            openComposer(replyMode, -1);
        } else {
            $ipChange.ipc$dispatch("1782708154", new Object[] {
                this, replyMode });

        }
    }

    /**
     * toNormalEdit is set first, so the onDismiss triggered by the final dismiss neither saves nor
     * discards again and reports no leftover text. The quick draft is discarded, and its text
     * travels in the bundle with the action code. When an '@' conversion produced addresses,
     * atList and atPosition travel with it.
     */
    public final void openComposer(int replyMode, int type) {
        if (!AndroidInstantRuntime.support($ipChange, "-570592631")) {
            ActionTracker.trackSwitchToFullEdit();
            toNormalEdit = true;
            quickReplyImpl.discardDraft();
            String body = messageView.getContent();

            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(body)) {
                bundle.putString("draft_message", body);
            }
            bundle.putInt("action", type);
            if (atList != null && !atList.isEmpty()) {
                bundle.putParcelableArrayList("mail_at_list", (ArrayList)atList);
                bundle.putInt("mail_position", atPosition);
            }
            AttachmentOpener.openCompose(getActivity(), accountName, mailServerId, replyMode, conversation,
                bundle, null);
            dismiss();
        } else {
            $ipChange.ipc$dispatch("-570592631", new Object[] {
                this, replyMode, type });

        }
    }

    /**
     * The listener is told of sender changes made in showSenderDialog.
     */
    public void setOnQuickReplyListener(OnQuickReplyListener listener) {
        if (!AndroidInstantRuntime.support($ipChange, "-1717352223")) {
            this.replyListener = listener;
        } else {
            $ipChange.ipc$dispatch("-1717352223", new Object[] {
                this, listener });

        }
    }

    /**
     * onDismiss calls this handler with the leftover text and the reply mode.
     */
    public void setOnDismissHandler(OnDismissHandler handler) {
        if (!AndroidInstantRuntime.support($ipChange, "1093378636")) {
            this.dismissHandler = handler;
        } else {
            $ipChange.ipc$dispatch("1093378636", new Object[] {
                this, handler });

        }
    }

    /**
     * Passed unchanged to the full composer, and null unless the caller sets it.
     */
    public void setConversation(Conversation conversation) {
        if (!AndroidInstantRuntime.support($ipChange, "-1306911101")) {
            this.conversation = conversation;
        } else {
            $ipChange.ipc$dispatch("-1306911101", new Object[] {
                this, conversation });

        }
    }

    /**
     * One row of the reply options dialog; titleOnly picks the layout without a description.
     */
    public class ReplyOption {

        public String title;

        public String desc;

        public boolean titleOnly;

        public ReplyOption(String title, String desc, boolean titleOnly) {
            this.title = title;
            this.desc = desc;
            this.titleOnly = titleOnly;
        }
    }

    /**
     * Cached row views; descView stays null for title-only rows.
     */
    public class OptionViewHolder {

        public TextView titleView;

        public TextView descView;
    }

    /**
     * Receives the sender address picked in the sender dialog.
     */
    public interface OnQuickReplyListener {

        void onSenderMailChanged(String senderMail);
    }

    /**
     * draft is the leftover text, or null after sending or moving to the composer. replyType is
     * the presenter's reply mode.
     */
    public interface OnDismissHandler {

        void onDismiss(String draft, int replyType);
    }
}

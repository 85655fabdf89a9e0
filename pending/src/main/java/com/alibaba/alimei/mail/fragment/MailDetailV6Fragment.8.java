package com.alibaba.alimei.mail.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.ArrayMap;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.AttachmentPanel;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserBaseHelper;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.WaterDrawable;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.dialog.DtInputDialogFragment;
import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.HtmlRenderHelper;
import unnamed.ErrorLogger;
import unnamed.MailFeatureSwitch;
import unnamed.DateFormatUtils;
import unnamed.ResourceUtils;
import unnamed.FileSizeFormatter;
import unnamed.ViewIds2;
import unnamed.ToastUtils;
import unnamed.CollectionUtils4;
import unnamed.AppContextHolder2;
import unnamed.ContactTypeManager;
import unnamed.LinkRouter;
import unnamed.StringRes3;
import unnamed.LayoutIds2;
import unnamed.WebViewHelper;
import unnamed.ColorRes6;
import unnamed.MailApiProvider;
import unnamed.ContactUtils;
import unnamed.WatermarkBitmapUtils;
import unnamed.Logger10;

/**
 * Shows a single mail: header, addresses, attachments, body WebView, optional event card,
 * translation and watermark. Host callbacks go through OnMailDetailFragmentListener and lifecycle
 * events go through MailDetailEventListener.
 */
public class MailDetailV6Fragment extends MailBaseFragment
        implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {

    private static final String TAG = "MailDetailV6Fragment";

    public OnMailDetailFragmentListener fragmentListener;
    public View headerView;

    /**
     * 邮件体
     **/
    public TitleBarWebView webView;

    public WebViewHelper mailStateHolder;
    public HtmlRenderHelper extraHelper;
    public EventCardView eventCardView;
    public TranslateToolView translateToolView;

    public AccountNameUtils.DetailViewHelper chatInfo;

    public CMailNameTextView senderView;
    public TextView senderAddressText;
    public TextView bccTextView = null;
    public TextView dateTextView;
    public TextView ccView;
    public TextView subjectView;
    public TextView contentView;
    public TextView attachCountView;
    public TextView ccLabelText;
    public View dividerView;
    public TitleBarWebViewFooterView footerView2;
    public AttachmentPanel attachmentPanel;

    public Button actionButton;

    public TextView attachCountView2;

    public ViewGroup attachmentContainer2;

    public ViewGroup attachmentContainer3;

    public ViewGroup attachmentContainer4;

    public ViewGroup attachmentsGroup;

    public View attachmentBar;
    public View atListView;

    public View loadingView;

    public View bccLayout;

    public View deleteBar;
    public View bccContainer;
    public View attachmentContainer;
    public View actionBar;
    public boolean renderPending = false;
    public ViewStub eventPanelStub;

    public ITranslate translator;

    public MailDetailModel mailDetailModel;
    public String accountName;
    public Activity activity;
    /**
     * Inline images keyed by attachment id. Regular attachments go to attachmentList instead.
     */
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();
    public final List<AttachmentModel> attachmentList = new ArrayList<>();
    public final List<AttachmentModel> bigAttachments = new ArrayList<>();

    public MailDetailEventListener eventListener;

    public boolean attachmentsLoaded = false;

    public Map<String, String> extraParams = new HashMap<>();

    public long loadStartTime;

    public boolean isActivityCreated = false;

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

        // The WebView is detached from its parent before destroy(), because Android expects a
        // WebView to be out of the view hierarchy when it is destroyed. The field is nulled
        // afterwards so later calls see no WebView.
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
        clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment is, and resumed after it is.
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

    public final void initAttachments() {

        MailDetailModel item = mailDetailModel;
        if (null == item) {
            return;
        }

        List<AttachmentModel> attachments = item.attachments;

        attachmentMap.clear();
        attachmentList.clear();
        long totalSize = 0;

        if (null != attachments && attachments.size() > 0) {
            Logger10.info(TAG, "initAttachment count = " + attachments.size());
            // The map is replaced with one sized to the attachment count, not just cleared. Any
            // code holding the old map instance will not see the new entries.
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

        // Big attachments are listed only when the feature is on for this account, the mail has
        // some, and it is in an outgoing folder. Otherwise they are ignored and only regular
        // attachments are shown.
        if (MailFeatureSwitch.isBigAttachmentEnabled(accountName)
                && !CollectionUtils4.isEmpty(item.bigAttacments)
                && FolderModel.isOutgoingFolder(item.folderType)) {
            // This local list shadows the attachmentList field, which is why the field is written
            // as this.attachmentList in this branch. It merges regular and big attachments for the
            // panel only.
            List<AttachmentModel> attachmentList = new ArrayList<>();

            if (!CollectionUtils4.isEmpty(this.attachmentList)) {
                attachmentList.addAll(this.attachmentList);
                // The count and the total size cover regular attachments only; big attachments are
                // left out. For example, two regular files of 1000 and 2000 bytes plus one big
                // file show "2" and the formatted size of 3000 bytes. These labels are set only
                // when at least one regular attachment exists.
                attachCountView.setText(String.valueOf(this.attachmentList.size()));
                attachCountView2.setText(
                        String.format(
                                this.getString(StringRes3.dt_cmail_attach_total_desc),
                                String.valueOf(this.attachmentList.size()),
                                FileSizeFormatter.format(totalSize)));
            }
            bigAttachments.addAll(item.bigAttacments);

            actionBar.setOnClickListener(this);

            footerView2.setVisibility(View.VISIBLE);
            attachmentList.addAll(item.bigAttacments);
            attachmentPanel.bindAttachments(accountName, item.serverId, attachmentList, item.headerModel);
            attachmentPanel.setVisibility(View.VISIBLE);
        } else if (this.attachmentList.size() > 0) {

            if (actionBar.getVisibility() != View.VISIBLE) {
                actionBar.setVisibility(View.VISIBLE);
            }
            actionBar.setOnClickListener(this);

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

    public final void showPasswordInputDialog(
            final IDtDialogResult<String> result,
            final DialogInterface.OnClickListener l) {
        // The dialog cannot be dismissed by back or outside touch, so it closes only through its
        // buttons. The cancel listener is also handed to the result handler. Input is masked as a
        // password.
        new DtInputDialogFragment.Builder(getContext(), getFragmentManager())
                .setTitle(StringRes3.dt_cmail_input_password_tips)
                .setPositiveButton(StringRes3.dt_common_confirm)
                .setNegativeButton(StringRes3.dt_common_cancel, l)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setOnResultListener(text -> onPasswordEntered(result, l, text))
                .setCancelable(false)
                .show();
    }

    public final void inflateEventPanel() {
        // A ViewStub can be inflated only once. The eventCardView null check keeps later calls
        // from inflating again.
        if (eventCardView == null && eventPanelStub != null) {
            eventPanelStub.setInflatedId(ViewIds2.alm_event_panel);

            eventPanelStub.setLayoutResource(
                    LayoutIds2.cmail_message_detail_head_eventpanel);
            eventCardView = (EventCardView) eventPanelStub.inflate();
        }
    }

    public final void showMailNotExist() {
        setViewVisible(loadingView, false);
        setViewVisible(actionButton, true);
        // A single-space body replaces any previous content. The button's click listener is
        // removed, so it only shows the not-exist text.
        renderMailBody(" ", " ");
        actionButton.setOnClickListener(null);
        actionButton.setText(StringRes3.alm_cmail_mail_not_exist);
    }

    public final void bindHeader() {
        // Header binding waits until the activity is created and a model is present. Before that,
        // it silently does nothing.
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
        // The feature switch picks which lookup decides whether the sender is internal. For an
        // external sender whose contact type is 1 or 2, the name turns orange. A null type keeps
        // the default color.
        if (MailFeatureSwitch.isNewContactCheckEnabled()
                ? !LinkRouter.isInternalContact(accountName, addressStr)
                : !ContactTypeManager.getInstance().isInternalContact(addressStr, accountName)) {
            Integer contactType;
            if (MailFeatureSwitch.isNewContactCheckEnabled()) {
                contactType = LinkRouter.getContactType(accountName);
            } else {
                contactType = ContactTypeManager.getInstance().getContactType(addressStr, accountName);
            }
            if (contactType != null
                    && (contactType == 1 || contactType == 2)) {
                defaultColorId = ColorRes6.ui_common_orange1_color;
            }
        }

        this.senderView.setTextColor(ResourceUtils.getColor(defaultColorId));

        // With no sender, these helpers are not recreated and keep whatever values they already
        // hold.
        if (from != null) {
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
        ccView.setText(String.format(getString(StringRes3.dt_cmail_sent_to),
                AccountNameUtils.formatReceivers(mailDetailModel)));
        bindAddresses();
        attachmentBar.setVisibility(View.VISIBLE);
        setMailTags(mailDetailModel);

        //设置红色感叹号
        this.setImportantVisible(ContactUtils.isImportant(accountName, model));

        //设置任务或者已完成的标志位
        if (ContactUtils.hasFlag(accountName, model, "1")) {
            this.setFlagStatus("1", StringRes3.ding_icons_Task_filled, true);
        } else if (ContactUtils.hasFlag(accountName, model, "2")) {
            this.setFlagStatus("2", StringRes3.ding_icons_CheckCircle_L_outlined, true);
        } else {
            this.setFlagStatus(null, StringRes3.ding_icons_CloseCircled_L_outlined, false);
        }
        // Exceptions from the listener or the SDK calls are printed and swallowed, so the subject,
        // date and calendar card below are still bound.
        try {
            // When the account owner sent the mail, read status is loaded. Otherwise the unread
            // event listener is unregistered so no read-status updates arrive for this mail.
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
            // The folder lookup is asynchronous. The callback can arrive after the fragment is
            // gone, so it returns early once isDestroyed() is true. outGoing is only ever reported
            // as true here, for outgoing or draft folders.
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
        subjectView.setText(TextUtils.isEmpty(model.subject) ? AppContextHolder2.getInstance().getContext().getString(StringRes3.message_no_subject) : model.subject);
        // The divider is shown only when priority equals 1.
        dividerView.setVisibility(model.priority == 1 ? View.VISIBLE : View.GONE);
        String formattedTime = DateFormatUtils.formatTime(model.timeStamp);
        dateTextView.setText(formattedTime);
        updateCalendarCard();

        // The at-list row is shown, and the conversation loaded, only when chat info can be parsed
        // from the mail tags.
        this.chatInfo = AccountNameUtils.parseChatInfo(model.tags);
        if (this.chatInfo == null) {
            this.atListView.setVisibility(View.GONE);
        } else {
            this.atListView.setVisibility(View.VISIBLE);
            this.ccLabelText.setOnClickListener(this);
            loadConversation(this.chatInfo.conversationId);
        }
    }

    public final void showSpamCheckDialog() {
        // Dialog failures are logged rather than thrown. Nothing is shown when the host activity
        // is no longer valid.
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
                                // Confirming moves the mail through the listener. Without a
                                // listener, the button does nothing.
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
        // The sender row is hidden when there is no sender or no view could be built for it. Each
        // recipient row is shown only when its list is non-empty.
        if (this.mailDetailModel.from != null) {
            this.attachmentContainer.setVisibility(View.VISIBLE);
            final View addressItemView = this.createAddressItem(this.mailDetailModel.from);
            if (addressItemView != null) {
                // Views are appended, never removed here, so the containers must be empty before
                // this runs.
                this.attachmentContainer2.addView(addressItemView);
            } else {
                this.attachmentContainer.setVisibility(View.GONE);
            }
        } else {
            this.attachmentContainer.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.to)) {
            this.deleteBar.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.to) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.attachmentContainer3.addView(addressItemView2);
                }
            }
        } else {
            this.deleteBar.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.cc)) {
            bccContainer.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.cc) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.attachmentContainer4.addView(addressItemView2);
                }
            }
        } else {
            bccContainer.setVisibility(View.GONE);
        }
        if (!CollectionUtils4.isEmpty(this.mailDetailModel.bcc)) {
            this.bccLayout.setVisibility(View.VISIBLE);
            for (final AddressModel address : this.mailDetailModel.bcc) {
                final View addressItemView2 = this.createAddressItem(address);
                if (addressItemView2 != null) {
                    this.attachmentsGroup.addView(addressItemView2);
                }
            }
        } else {
            this.bccLayout.setVisibility(View.GONE);
        }
        final String formattedTime = DateFormatUtils.formatTime(this.mailDetailModel.timeStamp);
        this.contentView.setText(formattedTime);
    }

    public void showTranslate() {
        if (translator != null) {
            translator.showTranslateDialog(getActivity());
        }
    }

    public final void initTranslateTool(ViewGroup root) {
        // The translate tool exists only when translation is enabled for this account. It starts
        // hidden and uses the current translator, which may be null.
        if (!MailFeatureSwitch.isTranslateEnabled(accountName)) {
            return;
        }

        translateToolView = new TranslateToolView(root.getContext());
        translateToolView.setVisibility(View.GONE);
        translateToolView.setTranslateImpl(translator);
        translateToolView.setAccountName(accountName);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showWatermark() {
        if (getActivity() == null
                || getActivity().getWindow() == null
                || getActivity().getWindow().getDecorView() == null) {
            return;
        }

        final ImageView imageView = new ImageView(getActivity());
        // The listener returns false, so it never consumes a touch. Touches on the overlay reach
        // the views beneath it.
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
        // With no current profile, the watermark title is an empty name.
        String name = "";
        if (profile != null) {
            name = profile.nick;
        }
        final String label = UserBaseHelper.getInstance().getWatermarkText();

        Resources resources = getActivity().getResources();
        // Below SDK 16, the watermark is a repeated bitmap tile. From 16 on, it is a WaterDrawable
        // with the same title, subtitle and text color.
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
        // Half transparency keeps the content under the overlay readable.
        imageView.setAlpha(0.5f);
    }

    /**
     * Callbacks to the host screen for actions taken in the mail detail.
     */
    public interface OnMailDetailFragmentListener {
        void mailSender(boolean isSender);

        /**
         * 加载完邮件详情后的
         *
         * @param mail 邮件模型
         */
        void loadMailModelComplete(MailDetailModel mail);

        /**
         * 标记里面改变
         *
         * @param isFlag 是否选中
         */
        void onImportChanged(boolean isFlag);

        /**
         * 举报垃圾
         */
        void onReportSpam(MailDetailModel model);

        /**
         * 查看参与者
         */
        void viewRecipient(MailDetailModel model);

        void viewRecipient(String strListType);

        /**
         * 移动到垃圾箱
         */
        void moveToTrashFolder(MailDetailModel mailModel);

        /**
         * attachment item long click
         */
        void attachLongClick(String serverId, String id, boolean showDelete);

        void outGoing(boolean outgoing);

        void updateEmlView();
    }

    /**
     * Lifecycle, render and data-load notifications for the mail detail.
     */
    public interface MailDetailEventListener {

        void onCreate();

        void onDestroy();

        void onRenderStart();

        void onRenderEnd();

        void onUiLoadStart();

        void onUiLoadEnd();

        void onLoadDataStart(boolean isInitialized);

        void onLoadDataEnd(boolean isSuccess, long startTime);

        void onLoadError(String message);
    }
}

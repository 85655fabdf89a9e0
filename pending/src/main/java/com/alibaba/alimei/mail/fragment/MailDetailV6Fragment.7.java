package com.alibaba.alimei.mail.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.AttachmentPanel;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.RigidWebViewTopView;
import com.alibaba.alimei.cmail.widget.mail.OnLayoutChangedListener;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.perf.MonitorPriority;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.widget.CMailAvatarImageView;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ImageAttachmentHelper;
import unnamed.HtmlRenderHelper;
import unnamed.AppLogger;
import unnamed.MailFeatureSwitch;
import unnamed.ViewFinder;
import unnamed.TimeFormatter;
import unnamed.ResourceUtils;
import unnamed.ViewIds2;
import unnamed.TextCopyListener;
import unnamed.FileCacheDirs;
import unnamed.CollectionUtils4;
import unnamed.ContentStyleConfig;
import unnamed.StringRes3;
import unnamed.LayoutIds2;
import unnamed.TitleBarCallback;
import unnamed.MonitorLogger;
import unnamed.WebViewHelper;
import unnamed.ActionTracker;
import unnamed.UrlHasher;
import unnamed.ColorRes6;

/**
 * Mail detail screen whose content view is one TitleBarWebView. The header is embedded as the web
 * view's title bar and the attachment footer as its footer bar, so both scroll with the message
 * body.
 */
public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {
    public WebViewHelper mailStateHolder;
    public MailDetailEventListener eventListener;

    @Nullable
    public CMailAvatarImageView avatarView;
    public TagView tagView;
    public CMailNameTextView senderView;
    public TextView fromView;
    public TextView contentView;
    public TextView ccText;
    public TextView ccView;
    public TextView dateTextView2;
    public TextView bccTextView;
    public TextView senderAddressText;
    public TextView attachCountView;
    public TextView attachCountView2;
    public TextView flagView;
    public View avatarContainer;
    public View headerView;
    public View bccContainer;
    public View bccLayout;
    public View footerView;
    public View deleteBar;
    public View actionBar;
    public View dividerView;
    public View attachmentBar;
    public View atListView;
    public View forwardBar;
    public View diffOrgTipContainer;
    public View attachmentContainer5;
    public View attachmentContainer;
    public View bottomDivider;
    public View footerBarView;
    @Nullable
    public TextView subjectView;
    public TextView diffOrgTipText;
    public TextView recipientArrowView;
    public TextView ccLabelText;
    public TextView attachIconView;
    public TextView dateTextView = null;
    public TitleBarWebView webView;
    public TitleBarWebViewFooterView footerView2;
    public RigidWebViewTopView rigidTopView;
    public HtmlRenderHelper extraHelper;
    public Activity activity;
    public ITranslate translator;
    public AttachmentPanel attachmentPanel;
    public ViewStub eventPanelStub;
    public ViewGroup recipientFroms;
    public ViewGroup attachmentContainer3;
    public ViewGroup attachmentContainer4;
    public ViewGroup attachmentsGroup;
    public TranslateToolView translateToolView;
    public View loadingView;
    public Button actionButton;
    public Uri mailUri;
    public String mailId;
    public ContentStyleConfig presenter;
    public MailDetailModel mailDetailModel;
    public TextView ccTextView;
    /**
     * Set only by the image placeholder click. While true, a later successful page load also
     * refreshes the content.
     */
    public boolean renderPending = false;
    public Map<String, String> extraParams  = new HashMap<>();


    /**
     * Lifecycle callbacks for whoever hosts this fragment. onCreateView fires onUiLoadStart before
     * it builds anything and onUiLoadEnd after the views are wired and the body load has been
     * started.
     */
    public static interface MailDetailEventListener {
        void onCreate();

        void onUiLoadStart();

        void onUiLoadEnd();

        void onLoadDataStart(boolean fromCache);

        void onLoadDataEnd(boolean success, long costTime);

        void onLoadError(String errorCode);

        void onRenderStart();

        void onRenderEnd();

        void onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // eventListener is optional, so every callback is guarded against null.
        if (eventListener != null) {
            eventListener.onUiLoadStart();
        }
        MonitorLogger.record(MonitorPriority.High, "CMail","mail.maildetail.appear");
        // Drop any previous web view before creating a new one, so a recreated view does not leave
        // the old instance alive.
        destroyWebView();
        // Runs before the web view is built because translateToolView decides at the end whether
        // the root gets wrapped.
        initTranslateTool(group);

        try {
            // Building a web view can throw if the platform WebView cannot load. Any Throwable
            // closes the host activity, unless the fragment is already destroyed, and returns a
            // null view.
            webView = new TitleBarWebView(group.getContext());
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch on the body is routed to onClick as if the action button were
                    // tapped. Returning false lets the web view still handle the touch itself.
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
        // Both bars are inflated without a parent because the web view hosts them through the two
        // setters below.
        rigidTopView = (RigidWebViewTopView) inflater.inflate(LayoutIds2.cmail_msg_view_fragment_title_v6, null, false);
        footerBarView = inflater.inflate(LayoutIds2.cmail_msg_view_fragment_footer, null, false);
        webView.setEmbeddedTitleBarCompat(rigidTopView);
        webView.setEmbeddedFooterBar(footerBarView);
        // Removes these named interfaces so script in the mail body cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setOnTitleBarWebView(new TitleBarCallback() {
            @Override
            public void onImageClick(String clickedUrl, List<String> imageList) {
                // Ignores clicks that carry no URL or come with no image list.
                if (!TextUtils.isEmpty(clickedUrl) && imageList != null && !imageList.isEmpty()) {
                    int index = imageList.indexOf(clickedUrl);
                    if (index >= 0 && index < imageList.size()) {
                        // Builds the gallery list in page order. Entries with an empty URL are
                        // skipped, and so are cid images when the attachment cache is empty.
                        ArrayList<AttachmentModel> attachmentModels = new ArrayList(imageList.size());
                        Map<String, AttachmentModel> cidMap = null;
                        Map<String, AttachmentModel> cacheUriMap = null;
                        // Indexes cached attachments two ways: by content id for "cid:" images,
                        // and by content URI for images that already point at a stored attachment.
                        if (getAttachmentCache(MailDetailV6Fragment.this) != null && !getAttachmentCache(MailDetailV6Fragment.this).isEmpty()) {
                            cidMap = new HashMap(getAttachmentCache(MailDetailV6Fragment.this).size());
                            cacheUriMap = new HashMap(getAttachmentCache(MailDetailV6Fragment.this).size());
                            Iterator iterator = getAttachmentCache(MailDetailV6Fragment.this).entrySet().iterator();

                            while(iterator.hasNext()) {
                                Map.Entry<String, AttachmentModel> entry = (Map.Entry)iterator.next();
                                AttachmentModel attachmentModel = (AttachmentModel)entry.getValue();
                                cidMap.put(attachmentModel.contentId, attachmentModel);
                                // Attachments without a content URI are only reachable by content
                                // id.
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
                                    // Strips the 4-character scheme, so "cid:abc" is looked up as
                                    // "abc".
                                    String extractedCid = imageUrl.substring(4);
                                    // With no attachment cache a cid image cannot be resolved and
                                    // is left out of the gallery.
                                    if (cidMap == null) {
                                        continue;
                                    }

                                    modelTemp = (AttachmentModel)cidMap.get(extractedCid);
                                } else if (cacheUriMap != null && cacheUriMap.containsKey(imageUrl)) {
                                    modelTemp = (AttachmentModel)cacheUriMap.get(imageUrl);
                                } else {
                                    // The image is neither an inline attachment nor a cached one,
                                    // so a bare model carries its URL.
                                    modelTemp = new AttachmentModel();
                                    modelTemp.contentUri = imageUrl;
                                    if (imageUrl.startsWith("file://")) {
                                        File file = new File(Uri.parse(imageUrl).getPath());
                                        // File.length() gives 0 when the file does not exist.
                                        modelTemp.size = file.length();
                                    } else if (imageUrl.startsWith("http")) {
                                        String lastPathSegment = Uri.parse(imageUrl).getLastPathSegment();
                                        String suffix;
                                        int lastIndex;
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

                        // Falls back to the fragment's mail id when no model is loaded. Otherwise
                        // the model's serverId is used, with its confidentiality identity and
                        // forward restriction.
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
                // Only these action names reach the translator, and nothing happens while no
                // translator is set.
                if ("ServerTranslate".equals(action) && getTranslator(MailDetailV6Fragment.this) != null) {
                    getTranslator(MailDetailV6Fragment.this).translate(message);
                }

            }

            @Override
            public void onJsCallbackNative(@Nullable String action, @Nullable String message) {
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
                // Quoted text starts expanded only when attachments have been loaded.
                return MailDetailV6Fragment.isAttachmentsLoaded(MailDetailV6Fragment.this);
            }

            @Override
            public void onLoadFinish(boolean success) {
                if (!MailDetailV6Fragment.this.isDestroyed()) {
                    if (success && getWebView(MailDetailV6Fragment.this) != null) {
                        // The page layout is updated only after a successful load.
                        getWebView(MailDetailV6Fragment.this).p();
                    }

                    // Sticky flag. Once any load succeeds it stays true, and a failed reload does
                    // not clear it.
                    setTranslationPending(MailDetailV6Fragment.this, isTranslationPending(MailDetailV6Fragment.this) || success);
                    if (getMailModel(MailDetailV6Fragment.this) != null) {
                        // 0 is View.VISIBLE, so the flag state is touched only while neither the
                        // error button nor the loading view is showing.
                        if (getActionButton(MailDetailV6Fragment.this).getVisibility() != 0 && getLoadingView(MailDetailV6Fragment.this).getVisibility() != 0) {
                            boolean canRender = canRenderCalendar(MailDetailV6Fragment.this);
                            // A successful load refreshes the content when calendar rendering is
                            // possible or a render was requested from the placeholder. Both paths
                            // clear the flag.
                            if (canRender && success) {
                                refreshContent(MailDetailV6Fragment.this);
                                setFlagState(MailDetailV6Fragment.this, false);
                            } else if (isRenderPending(MailDetailV6Fragment.this) && success) {
                                refreshContent(MailDetailV6Fragment.this);
                                setFlagState(MailDetailV6Fragment.this, false);
                            } else {
                                // Otherwise the flag is set when nothing has loaded yet or the
                                // calendar cannot render.
                                setFlagState(MailDetailV6Fragment.this, !isTranslationPending(MailDetailV6Fragment.this) || !canRender);
                            }
                        }
                    }
                }

            }

            @Override
            public void onGlobalScale(float scale) {
                if (!MailDetailV6Fragment.this.isDestroyed()) {
                    // Reports an empty time string when no mail model is loaded.
                    ActionTracker.reportGlobalScale(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) != null ? TimeFormatter.format(MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).timeStamp) : "", scale);
                }

            }
        });
        dividerView = findView(root, ViewIds2.urgent_icon);
        subjectView = (TextView) findView(root, ViewIds2.subject);
        diffOrgTipContainer = findView(root, ViewIds2.tips_layout);
        diffOrgTipText = (TextView) findView(root, ViewIds2.tips_title);
        ccLabelText = (TextView) findView(root, ViewIds2.sender_exception_desc);
        avatarView = (CMailAvatarImageView) findView(root, ViewIds2.avatar_view);
        avatarView.setOnClickListener(this);
        headerView = findView(root, ViewIds2.rl_recipient);
        ccView = (TextView) findView(root, ViewIds2.tv_recipient);
        recipientArrowView = (TextView) findView(root, ViewIds2.tv_recipient_arrow);
        footerView = findView(root, ViewIds2.recipient_detail_layout);
        attachmentContainer = findView(root, ViewIds2.recipient_from_layout);
        recipientFroms = (ViewGroup) findView(root, ViewIds2.recipient_froms);
        deleteBar = findView(root, ViewIds2.recipient_to_layout);
        attachmentContainer3 = (ViewGroup) findView(root, ViewIds2.recipient_tos);
        bccContainer = findView(root, ViewIds2.recipient_cc_layout);
        attachmentContainer4 = (ViewGroup) findView(root, ViewIds2.recipient_ccs);
        bccLayout = findView(root, ViewIds2.recipient_bcc_layout);
        attachmentsGroup = (ViewGroup) findView(root, ViewIds2.recipient_bccs);
        fromView = (TextView) findView(root, ViewIds2.view_participant_status);
        contentView = (TextView) findView(root, ViewIds2.tv_time_detail);
        avatarContainer = findView(root, ViewIds2.unread_view);
        senderView = (CMailNameTextView) findView(root, ViewIds2.tv_sender);
        senderAddressText = (TextView) findView(root, ViewIds2.tv_time);
        ccText = (TextView) findView(root, ViewIds2.tv_important);
        flagView = (TextView) findView(root, ViewIds2.tv_flag);
        tagView = (TagView) findView(root, ViewIds2.tv_tag);
        actionBar = findView(root, ViewIds2.has_attach_layout);
        attachCountView = (TextView) findView(root, ViewIds2.img_has_attach);
        attachmentContainer5 = findView(root, ViewIds2.mail_security_container);
        ccTextView = (TextView) findView(root, ViewIds2.security_reminder_desc);
        bottomDivider = findView(root, ViewIds2.close_security_warning_view);
        attachmentBar = root.findViewById(ViewIds2.top_line_2);
        forwardBar = root.findViewById(ViewIds2.top_line_3);
        eventPanelStub = (ViewStub) findView(root, ViewIds2.alm_event_panel);
        atListView = findView(root, ViewIds2.mail_from_chat);
        dateTextView2 = (TextView) findView(root, ViewIds2.tv_from_chat_title);
        bccTextView = (TextView) findView(root, ViewIds2.tv_from_chat_desc);
        if (rigidTopView != null) {
            // dateTextView stays null when the title layout has no image holder, and then no
            // placeholder click is wired.
            dateTextView = (TextView) rigidTopView.findViewById(ViewIds2.alm_mail_image_holder);
            if (dateTextView != null) {
                dateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the render as requested before refreshing, so a load that finishes
                        // afterwards refreshes again.
                        setRenderPending(MailDetailV6Fragment.this, true);
                        setFlagState(MailDetailV6Fragment.this, false);
                        refreshContent(MailDetailV6Fragment.this);
                    }
                });
            }
        }

        headerView.setOnClickListener(this);
        fromView.setOnClickListener(this);
        bottomDivider.setOnClickListener(this);
        footerView2 = (TitleBarWebViewFooterView) findView(root, ViewIds2.attachments_scroll_container);
        attachmentPanel = (AttachmentPanel) findView(root, ViewIds2.attachment_panel);
        attachIconView = (TextView) findView(root, ViewIds2.attach_icon_view);
        attachCountView2 = (TextView) findView(root, ViewIds2.attach_cnt_view);
        // Attachment icon and count share one color, chosen by the style switch.
        if (MailFeatureSwitch.isNewStyleEnabled()) {
            attachIconView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_black2_color));
            attachCountView2.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_black2_color));
        } else {
            attachIconView.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_level2_base_color));
            attachCountView2.setTextColor(ResourceUtils.getColor(ColorRes6.ui_common_level2_base_color));
        }

        OnLayoutChangedListener onLayoutChangedListener = new OnLayoutChangedListener() {
            @Override
            public void onLayoutChanged(View v, boolean changed, int left, int top, int right, int bottom) {
                // One listener serves both embedded bars, and it tells them apart by the view that
                // changed.
                if (getFooterView(MailDetailV6Fragment.this) == v) {
                    // The footer stays visible while either regular or inline attachments exist.
                    // With neither, it is hidden and the web view gets 0 as its footer offset.
                    if (!CollectionUtils4.isEmpty(MailDetailV6Fragment.getAttachmentList(MailDetailV6Fragment.this)) || !CollectionUtils4.isEmpty(getInlineAttachmentList(MailDetailV6Fragment.this))) {
                        getFooterView(MailDetailV6Fragment.this).setVisibility(View.VISIBLE);
                        getWebView(MailDetailV6Fragment.this).p();
                    } else {
                        getFooterView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                        getWebView(MailDetailV6Fragment.this).q(0.0F);
                    }
                } else if (getTopView(MailDetailV6Fragment.this) == v) {
                    // A change in header size requires the web view to lay out its embedded title
                    // again.
                    getWebView(MailDetailV6Fragment.this).requestLayout();
                }

            }
        };
        footerView2.setOnLayoutChangedListener(onLayoutChangedListener);
        rigidTopView.setOnLayoutChangedListener(onLayoutChangedListener);
        loadingView = findView(root, ViewIds2.loading_progress_container);
        actionButton = (Button) findView(root, ViewIds2.loading_error_container);
        actionButton.setOnClickListener(this);
        attachmentPanel.setOnAttachClickListener(this);
        // The body load is started before web view setup. onUiLoadEnd fires only after both calls
        // return.
        maybeLoadBody();
        setupWebView();
        if (eventListener != null) {
            eventListener.onUiLoadEnd();
        }

        subjectView.setOnLongClickListener(new TextCopyListener() {
            @Override
            @Nullable
            public CharSequence getCopyText() {
                CharSequence text;
                // Copies an empty string when the subject view is absent.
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
            // -1 makes the web view fill the frame, and -2 sizes the tool to its content. The
            // margins are converted from dp so the offset matches on every screen density.
            viewGroup.addView(root, new FrameLayout.LayoutParams(-1, -1));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 8388693;
            layoutParams.bottomMargin = ViewFinder.dpToPx(group.getContext(), 20);
            layoutParams.rightMargin = ViewFinder.dpToPx(group.getContext(), 24);
            viewGroup.addView(translateToolView, layoutParams);
            return viewGroup;
        } else {
            return root;
        }
    }
}

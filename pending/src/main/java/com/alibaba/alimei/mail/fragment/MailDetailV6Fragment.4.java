package com.alibaba.alimei.mail.fragment;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.collection.ArrayMap;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.activity.MailBaseActivity;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.threadpool.ThreadPriority;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.example.yourapp.MailAddressDetailItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.LogUtils;
import unnamed.AtIdParser;
import unnamed.ToastUtils;
import unnamed.ActivityStateUtils;
import unnamed.ContentStyleConfig;
import unnamed.PdfUtils;
import unnamed.StringRes3;
import unnamed.SpamCheckResult;
import unnamed.ColorRes6;
import unnamed.MailApiProvider;
import unnamed.ContactUtils;
import unnamed.TaskExecutor;

/**
 * Mail detail screen; it also takes view clicks, attachment clicks and event card actions.
 * Callbacks that finish after teardown check isDestroyed or the activity state before they touch
 * any view.
 */
public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener,
        EventCardView.OnActionListener {

    public TextView dateTextView = null;
    public View avatarContainer;
    public View forwardBar;
    public View footerBarView;
    public TitleBarWebView webView;
    public TitleBarWebViewFooterView footerView2;
    public CMailNameTextView senderView;
    public View spamTipView;
    public TextView ccTextView;
    public MailDetailModel mailDetailModel;
    public boolean renderPending = false;
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();
    public ContentStyleConfig presenter;


    public ViewGroup attachmentContainer2;
    public TextView attachCountView2;
    public TextView attachIconView;
    public View attachmentBar;

    public TextView spamTipTextView;
    public Map<String, String> extraParams = new HashMap<>();


    public View dividerView;

    public String accountName;

    public ITranslate translator;
    public TranslateToolView translateToolView;
    public TextView flagView;
    public TextView ccText;
    public TagView tagView;

    public Activity activity;

    public View actionBar;

    public ViewStub eventPanelStub;
    public EventCardView eventCardView;

    public View atListView;

    /**
     * The inline image is found by its content id and pointed at the attachment's local URI.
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


    public final void checkSecondSpam(final MailDetailModel mailModel) {
        if (mailModel == null) {
            return;
        }
        if (!mailModel.canCheckSecondSpam()) {
            return;
        }
        // Any Throwable from the spam check is only logged. The check never fails the caller and
        // never shows an error.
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
                    if (result == null) {
                        return;
                    }
                    if (result.isShowTip() && !TextUtils.isEmpty(result.getTip())) {
                        spamTipTextView.setText(result.getTip());
                        spamTipView.setVisibility(View.VISIBLE);
                    }
                    // Only a spam verdict calls onBodyRendered. A tip can be shown whether or not
                    // the mail is spam.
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
     * A true result only means a send was requested for this mail. It does not wait for the
     * outcome.
     */
    public boolean sendCurrentMail() {
        if (mailDetailModel != null) {
            MailApiProvider.getMailApi(accountName)
                    .sendMailById(mailDetailModel.getId());

            return true;
        }

        return false;
    }

    public final void destroyWebView() {
        if (webView != null) {
            try {
                // The WebView is removed from its parent before it is stopped and destroyed,
                // because WebView.destroy expects a view that is no longer attached.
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
        // This runs even if teardown threw, so later calls see no WebView and skip it.
        webView = null;
    }

    public final void generatePdfFile(
            final MailBaseActivity activity, final Bitmap bitmap, final ApiEventListener<String> listener) {
        // Building the file and the PDF runs on a background executor. The result goes back to the
        // listener on the UI thread.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                File parentDir = activity.getFilesDir();
                // With no mail model, the file is named "webview.pdf".
                String mailSubject = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this) == null ? "webview"
                        : MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).subject;
                String fileName = StringUtils.concat(toFileName(mailSubject), ".pdf");
                File pdfFile = new File(parentDir, fileName);
                // The same subject always maps to the same file name, so an earlier export is
                // deleted first and then overwritten.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                final File pdfFile2 = PdfUtils.createPdf(activity, bitmap, pdfFile.getAbsolutePath());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was destroyed while the PDF was built, the listener gets
                        // no callback at all.
                        if (isDestroyed()) {
                            return;
                        }

                        // A null from createPdf is reported as error code "1000".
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
     * Slashes, backslashes and NUL become '_', so a subject cannot name a subdirectory. For
     * example, "a/b\c" becomes "a_b_c". A null name is returned as null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    public void setFlagStatus(String flagStatus, int textRes, boolean visible) {
        if (flagView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "flag view is null");
            return;
        }
        // Status "1" uses the alert colour and "2" uses green. Any other status keeps the current
        // colour, but the text and visibility are still applied.
        if (TextUtils.equals("1", flagStatus)) {
            flagView.setTextColor(flagView.getResources().getColor(ColorRes6.ui_common_alert_bg_color));
        } else if (TextUtils.equals("2", flagStatus)) {
            // 绿色
            flagView.setTextColor(flagView.getResources().getColor(ColorRes6.ui_common_green_icon_bg_color));
        }

        flagView.setText(textRes);
        flagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final View createAddressItem(AddressModel addressModel) {
        if (addressModel == null) {
            return null;
        }

        MailAddressDetailItem item = new MailAddressDetailItem(activity);
        item.bindAddress(accountName, addressModel.getName(),
                addressModel.address, false);


        return item;
    }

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
                    // Script is turned off and a blank page is loaded before destroy, so the old
                    // page stops running. Clearing the client and listeners drops their references
                    // to this fragment. If anything here throws, webView keeps its old value.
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

    public void exportMailPdf(final ApiEventListener<String> listener) {
        if (isDestroyed()) {
            return;
        }

        // The activity field must be a MailBaseActivity, or this cast throws.
        final MailBaseActivity activity = (MailBaseActivity) MailDetailV6Fragment.this.activity;
        if (activity == null) {
            return;
        }
        // The WebView is captured as a bitmap first, and that bitmap is then handed on for the PDF
        // export.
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
        if (ccText == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "important view is null");
            return;
        }
        ccText.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public final long getMailByteSize() {
        if (mailDetailModel != null) {
            // HTML content is preferred and plain text is the fallback. If both are empty, the
            // size is 0. getBytes uses the platform charset, which is UTF-8 on Android, so the two
            // characters "邮件" count as 6 bytes.
            String content = TextUtils.isEmpty(mailDetailModel.htmlContent) ? mailDetailModel.textContent : mailDetailModel.htmlContent;
            content = TextUtils.isEmpty(content) ? "" : content;

            return content.getBytes().length;
        }

        return 0L;
    }

    public final void loadConversation(String cid) {
        // The callback is wrapped through EventButler together with the activity. A failure
        // forwards null, so forwardConversation must accept a null conversation.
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
        MailDetailModel mailModel = this.mailDetailModel;
        if (mailModel == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailReadStatus fail for mail is empty");
            return;
        }
        if (senderView == null || avatarContainer == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailReadStatus fail for view is empty");
            return;
        }
        Paint paint = senderView.getPaint();
        // A read mail hides the avatar container and shows the sender in normal weight. An unread
        // mail shows the container and uses fake bold.
        if (mailModel.isRead) {
            avatarContainer.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else {
            avatarContainer.setVisibility(View.VISIBLE);
            paint.setFakeBoldText(true);
        }
    }

    /**
     * 设置邮件TAG
     */
    public void setMailTags(MailSnippetModel mailSnippetModel) {

        if (tagView == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "tag view is null");
            return;
        }

        if (mailSnippetModel == null) {
            LogUtils.logMessage("MailDetailV6Fragment", "setMailTags mail model is null");
            return;
        }

        // A mail that has tags but resolves to no colours is shown the same as one with no tags.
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
        // hides atListView, which must therefore be set before this is called.
        if (atList == null || atList.size() != 2) {
            atListView.setVisibility(View.GONE);
            return;
        }
        final ContactInterface contactInterface = ContactInterface.getInstance();
        contactInterface.fetchUserProfiles(atList,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<List<UserProfileObject>>() {
                    @Override
                    public void onProgress(Object o, int i) {

                    }

                    @Override
                    public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                        if (ActivityStateUtils.isInvalid(MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this))) {
                            return;
                        }
                        // The profile list must also hold exactly two entries, since entries 0 and
                        // 1 fill the title.
                        if (userProfileObjects == null || userProfileObjects.size() != 2) {
                            MailDetailV6Fragment.getHeaderView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                            return;
                        }
                        final String title = MailDetailV6Fragment.getActivity2(MailDetailV6Fragment.this).getString(StringRes3.dt_mail_detail_backtoconv_at_at, contactInterface.getDisplayName(userProfileObjects.get(0)), contactInterface.getDisplayName(userProfileObjects.get(1)));
                        // The title is built inside the callback but set through runOnUiThread.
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
                        MailDetailV6Fragment.getHeaderView(MailDetailV6Fragment.this).setVisibility(View.GONE);
                    }
                }, ApiEventListener.class, activity));
    }

    /**
     * attachment must not be null. orgId is resolved through SpaceInterface and stored as a
     * decimal string.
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
}

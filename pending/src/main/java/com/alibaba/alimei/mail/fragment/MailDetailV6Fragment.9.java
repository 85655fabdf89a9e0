package com.alibaba.alimei.mail.fragment;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.collection.ArrayMap;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.RigidWebViewTopView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.cmail.widget.webview.APWebSettings;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.eventcenter.EventListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.widget.CMailAvatarImageView;
import com.alibaba.alimei.mail.widget.CMailNameTextView;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.utils.EmailDataFormat;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.HtmlRenderHelper;
import unnamed.MailLog;
import unnamed.MailFeatureSwitch;
import unnamed.ToastUtils;
import unnamed.MailSdkHelper;
import unnamed.ContentStyleConfig;
import unnamed.StringRes3;
import unnamed.DeviceUtils;
import unnamed.DebugUtils;
import unnamed.WebViewHelper;
import unnamed.MailApiProvider;

public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {
    private static final String TAG = "MailDetailV6Fragment";

    public TextView attachCountView;
    public View headerView;
    public TextView diffOrgTipText;
    public TextView senderAddressText;
    public String watermarkText;
    public View forwardBar;
    public View footerView;
    public long loadStartTime;
    public ViewGroup attachmentsGroup;
    public boolean loadFinished;
    public MailDetailModel mailDetailModel;
    public View attachmentBar;
    public Uri emlUri;
    public ViewGroup attachmentListGroup;
    public String mailId;
    public View dividerView;
    public Activity activity;
    public ViewGroup headerGroup;
    public ContentStyleConfig presenter;
    public View attachmentContainer;
    public RigidWebViewTopView webViewTopView;
    public ViewGroup bottomGroup;
    public View webViewContainer;
    public TextView ccView;
    public TitleBarWebView webView;
    public TextView recipientArrowView;
    public TextView subjectView;
    public TextView bccTextView;
    public View deleteBar;
    public View actionBar;
    public CMailAvatarImageView avatarView;
    public TextView ccText;
    public View avatarContainer;
    public View diffOrgTipContainer;
    public CMailNameTextView senderView;
    public TextView ccLabelText;
    public TextView dateTextView;
    public View bccContainer;
    public TextView attachIconView;
    public View bccLayout;
    public EventCardView eventCardView;
    public TagView tagView;
    public TranslateToolView translateToolView;
    public View loadingView;
    public TitleBarWebViewFooterView footerView2;
    public TextView attachCountView2;
    public TextView fromView;
    public View errorView;
    public TextView contentView;
    public Button actionButton;
    public OnMailDetailFragmentListener fragmentListener;
    public MailDetailEventListener eventListener;
    public String accountName;
    public TextView summaryView;
    public WebViewHelper webViewHelper;
    public HtmlRenderHelper htmlRenderHelper;
    public View recipientContainer;
    public boolean readOnly;
    public boolean translated;
    public String displayTitle;
    public ITranslate translator;
    public TextView hintTextView = null;
    public boolean headerExpanded = false;
    public ArrayMap<Long, AttachmentModel> attachmentMap = new ArrayMap<>();
    public final List<AttachmentModel> attachments = new ArrayList<>();
    public final List<AttachmentModel> inlineAttachments = new ArrayList<>();
    public boolean attachmentsLoaded = false;
    public Map<String, String> contentIdMap = new HashMap<>();
    public boolean newStyleEnabled = MailFeatureSwitch.isNewStyleEnabled();
    public boolean translateShown = false;
    public boolean renderFinished = false;
    public EventListener sdkEventListener = null;

    public final void setupWebView() {
        if (webView == null) {
            return;
        }

        APWebSettings webSettings = webView.getSettings();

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
            webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Throwable throwable) {
            MailLog.info(TAG, "webview not support text_autosizing");
            webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.NORMAL);
        }

        if (DebugUtils.isDebug()) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setUseWideViewPort(true);
        //不对用户名、密码等敏感数据进行缓存、明文存储
        webSettings.setSavePassword(false);

        //开启加载图片的功能
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setLayoutAlgorithm(APWebSettings.LayoutAlgorithm.NORMAL);

        if (DeviceUtils.getSdkVersion() > 9) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.smoothToTop();
        }
    }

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
                mailDetailModel.isRead = true;
                MailApiProvider.getMailApi(accountName).changeMailReadStatus(true, null, mailDetailModel.serverId);
            }
        }
        bindHeader();
        initAttachments();
        checkOrgDifference();
    }

    public final void renderMailBody(String textContent, String htmlContent) {
        monitorMailBodyLoad();
        if (eventListener != null) {
            eventListener.onRenderStart();
        }
        if (mailDetailModel != null && mailDetailModel.isForbidden()) {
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
        String msg = StringUtils.concat(MultiMailManager.getInstance().getCurrentAccountName(), getString(toastMsg));
        mailApi.changeCalendarStatus(mailDetailModel.serverId, mailDetailModel.calendarServerId, mailDetailModel.calendar.eventStatus,
                status, eventAction, msg, null);
        ToastUtils.showToast(toastMsg);
        // update bottom button status
        if (eventCardView != null) {
            eventCardView.setAttendeeStatus(status);
        }
    }

    public static void setViewBackground(View view, Drawable drawable) {
        if (view != null) {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(view, drawable);
        }
    }

    public interface OnMailDetailFragmentListener {

        void attachLongClick(String attachId, String fileName, boolean downloaded);

        void viewRecipient(String emailAddress);

        void viewRecipient(MailDetailModel mailModel);

        void mailSender(boolean forward);
        //切换邮件重要性后
        void onImportChanged(boolean import_);
        // 加载邮件详情结束后
        void loadMailModelComplete(MailDetailModel mailModel);

        void updateEmlView();

        void onReportSpam(MailDetailModel model);

        void moveToTrashFolder(MailDetailModel model);

        void outGoing(boolean outGoing);
    }

    public interface MailDetailEventListener {
        void onCreate();

        void onLoadDataStart(boolean oneTime);

        void onLoadDataEnd(boolean success, long byetSize);

        void onRenderStart();

        void onRenderEnd();

        void onUiLoadStart();

        void onUiLoadEnd();

        void onLoadError(String msg);

        void onDestroy();
    }

}

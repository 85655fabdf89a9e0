package com.alibaba.alimei.mail.fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.AttachmentPanel;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.webview.APWebView;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.translate.ITranslateCallback;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.translate.TranslateToolView;
import com.alibaba.alimei.restfulapi.response.data.ApproveActionResult;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailCalendarModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionTracker;
import unnamed.AttachmentOpener;
import unnamed.Base64Util;
import unnamed.BaseWebViewClient;
import unnamed.ImageAttachmentHelper;
import unnamed.LanguageDetectResult;
import unnamed.LinkRouter;
import unnamed.MailApiProvider;
import unnamed.MailDetailController;
import unnamed.MailLog;
import unnamed.MainHandler;
import unnamed.StringRes3;
import unnamed.ToastUtils;
import unnamed.UriParamUtil;

public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener, OnAttachClickListener, EventCardView.OnActionListener {

    //is bad mail
    public boolean isForbidden() {
        MailSnippetModel model = mailDetailModel;
        return model != null && model.isForbidden();
    }

    public final boolean isSpecialRpcError(AlimeiSdkException exception) {
        return exception != null && exception.isRpcBusinessError() && exception.getRpcResultCode() == 2000;
    }

    public boolean isForbidden2;


    public class MailDetailWebViewClient extends BaseWebViewClient {

        public MailDetailWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
            if (!MailDetailV6Fragment.this.isDestroyed() && !TextUtils.isEmpty(url)) {
                if ("samsungapps://ProductDetail/com.cainiao.wireless".equals(url)) {
                    return true;
                } else if (this.handleMailApprove(webView, url)) {
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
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

    public class MailDetailTranslateCallback implements ITranslateCallback {

        public MailDetailTranslateCallback() {}

        private void evaluateJs(String js) {
            if (MailDetailV6Fragment.this.isDestroyed()) {
                return;
            }
            MailDetailV6Fragment.getWebView(MailDetailV6Fragment.this).evaluateJavascript(js, null);
        }

        // Prefers the html body over the plain text body.
        public final void translateContent(String textContent, String htmlContent, String destLanguageType) {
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

    public interface MailDetailEventListener {
        void onCreate();

        void onDestroy();

        void onLoadDataStart(boolean hasCache);

        void onLoadDataEnd(boolean success, long timeCost);

        void onLoadError(String hint);

        void onRenderStart();

        void onRenderEnd();

        void onUiLoadStart();

        void onUiLoadEnd();
    }

    @Override
    public void onAction(int action, MailCalendarModel MailCalendarModel) {
        int status = 0;
        switch (action) {
            case 8:
                status = 1;
                break;
            case 9:
                status = 4;
                break;
            case 10:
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

    @Override
    public void onImageAttachmentItemClick(@Nullable String accountName, @Nullable View view, int position, @Nullable String mailId,
            @Nullable AttachmentModel attachment, @Nullable List<AttachmentModel> attachments, @Nullable Object extra) {
        ImageAttachmentHelper.openImage(accountName, view, position, mailId, attachment, attachments, true, extra);
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    public interface OnMailDetailFragmentListener {

        void outGoing(boolean result);

        void moveToTrashFolder(MailDetailModel detail);

        void updateEmlView();

        void mailSender(boolean complete);

        void onReportSpam(MailDetailModel detail);

        void attachLongClick(String accountName, String attachmentId, boolean fileType);

        void onImportChanged(boolean important);

        void loadMailModelComplete(MailDetailModel detail);

        void viewRecipient(MailDetailModel model);

        void viewRecipient(String fromUrl);
    }

    public View headerView;
    public View bccLayout;


    public View footerView;

    public void setOutgoing(boolean state) {
        this.outgoing = state;
    }

    public void reloadMailDetail(boolean refresh) {
        loadMailDetail(refresh, "6");
    }

    public void setMailDetailEventListener(MailDetailEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnMailDetailFragmentListener(OnMailDetailFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public View footerBarView;

    public ViewGroup toViewLayout;
    public ViewGroup ccViewLayout;
    public ViewGroup bccViewLayout;
    public TextView to_title;

    public TextView subjectTextView;


    public boolean outgoing;

    public TitleBarWebView webView;

    public AttachmentPanel attachmentPanel;

    public MailDetailController detailController;

    public Map<String, String> extraParams = new HashMap<>();


    public MailDetailEventListener eventListener;

    public AccountNameUtils.DetailViewHelper chatInfo;

    public TextView senderAddressText;
    public View dividerView;
    //mailDetail
    public MailDetailModel mailDetailModel;
    public OnMailDetailFragmentListener fragmentListener;

    public boolean pendingTranslate = false;

    //翻译栏
    public TranslateToolView translateToolView;

    public MailDetailModel getMailDetail() {
        return mailDetailModel;
    }

    public TextView ccTextView;
    public TextView cc_title;

    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View CCLayout;

}

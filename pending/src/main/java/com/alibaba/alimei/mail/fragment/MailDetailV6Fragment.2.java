package com.alibaba.alimei.mail.fragment;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.cmail.widget.RigidWebViewTopView;
import com.alibaba.alimei.cmail.widget.mail.TitleBarWebViewFooterView;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.perf.MonitorPriority;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.TagView;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailReadStatusModel;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import unnamed.AppContextHolder2;
import unnamed.ActionTracker;
import unnamed.ContentStyleConfig;
import unnamed.FeatureSwitch2;
import unnamed.MailApiProvider;
import unnamed.MailFeatureSwitch;
import unnamed.MailLogger;
import unnamed.MonitorLogger;
import unnamed.StringRes3;
import unnamed.ToastUtils;

/**
 * Shows one mail's detail. The mail comes from a stored eml URI or a local query by mailId, and
 * its HTML body can be fetched from the server. Results arrive on SDK callbacks and are applied
 * only while the fragment is not destroyed.
 */
public class MailDetailV6Fragment extends MailBaseFragment implements View.OnClickListener,
                                                                 OnAttachClickListener, EventCardView.OnActionListener {

    /**
     * Every load outcome clears messages with this code before it updates the view.
     */
    private static final int RELOAD_MAIL_DETAIL = 102;

    private static final String TAG = "MailDetailV6Fragment";

    private static transient IpChange $ipChange;

    public String accountName;

    public ContentStyleConfig presenter;

    public MailDetailEventListener eventListener;

    public String mailId;

    public MailDetailModel mailDetailModel;

    public View atListView;

    public TextView fromView;

    public TextView contentView;

    public Uri mailUri;

    public RigidWebViewTopView rigidTopView;
    public EventCardView eventCardView;
    public TagView tagView;
    public String cachedMailId;
    public String cachedBodyText;
    public boolean renderPending = false;

    /**
     * Read once when the fragment is created. Later changes to the switch do not affect this
     * instance.
     */
    public boolean featureEnabled = MailFeatureSwitch.isEnabled();

    public long loadStartTime;

    public boolean autoLoadImages;

    public boolean isActivityCreated = false;

    public TitleBarWebViewFooterView footerView2;
    public TextView dateTextView2;

    public final void loadBodyFromServer(boolean forceReload) {
        IpChange ipChange = $ipChange;
        // When the runtime supports this id, the whole call goes to ipc$dispatch with the same
        // arguments and the body below never runs. Each id string belongs to exactly one method.
        if (AndroidInstantRuntime.support(ipChange, "-1441643808")) {
            ipChange.ipc$dispatch("-1441643808", new Object[]{this, Boolean.valueOf(forceReload)});
            return;
        }
        // With the switch on and cached body text present, the server is never asked. That path
        // skips the monitor stage and leaves autoLoadImages unchanged.
        if (featureEnabled && !TextUtils.isEmpty(cachedBodyText)) {
            loadSearchMailDetail(true);
            return;
        }
        // Only a real server fetch turns image auto-loading on.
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

                        // This ends the stage started before the request. The failure path commits
                        // without ending it. Both commits run before the destroyed check, so the
                        // metric is recorded even when the fragment is gone.
                        MonitorLogger.endStage(MonitorPriority.High, "CMail", "mail.maildetail.appear", "loadBodyFromServer");
                        MonitorLogger.commitSuccess(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                        ActionTracker.markBodyLoadSucceeded();

                        if (isDestroyed()) {
                            return;
                        }
                        // Without an attached activity or a current model the result is dropped.
                        // Nothing updates the UI and any pending reload stays queued.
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

                                // Any queued reload is dropped once a result is in hand, so a late
                                // RELOAD_MAIL_DETAIL cannot start a second load over the body just
                                // shown.
                                if (messageHandler != null) {
                                    messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                                }

                                // The model gets the HTML before hasMailHtmlBodyLoaded is set. The
                                // render below reads both text and HTML back from the model, not
                                // from the callback argument.
                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).htmlContent = html;
                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).hasMailHtmlBodyLoaded = true;

                                MailLogger.logInfo(TAG,
                                        StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                                ", loadBodyFromServer success~!, data: ",
                                                MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this).getContentInfo()));
                                // The second flag is false on every success path and true on every
                                // non-retryable failure.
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

                        MonitorLogger.commitFailure(MonitorPriority.High, "CMail", "mail.maildetail.appear");
                        ActionTracker.trackException("MailDetailV6Fragment.loadBodyFromServer", error);
                        MailLogger.logError(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadBodyFromServer exception~!"), "", error);
                        ActionTracker.reportError("mail.detailLoad", error);
                        if (isDestroyed()) {
                            return;
                        }

                        // With no activity, a failure changes no UI and cancels no pending reload.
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

                                    // Retryable errors hand off to onRetryRequested and leave the
                                    // loading state alone. Only other errors end loading with the
                                    // error flag set.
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
        mailApi.loadMailHtmlBodyFromServer(mailId, forceReload, listener);
    }

    public final void loadFromEmlFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "643058929")) {
            ipChange.ipc$dispatch("643058929", new Object[]{this});
            return;
        }

        // Without a mail URI this method does nothing, and no monitor stage is opened.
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

                            // A null result only shows a toast. The loading state and any pending
                            // reload are left untouched.
                            if (mailDetailModel == null) {
                                ToastUtils.showToast(getString(StringRes3.alm_load_failed));
                                return;
                            }

                            // The model is stored before onMailModelLoaded and loadMailDetail, so
                            // both read the new model.
                            MailDetailV6Fragment.setMailModel(MailDetailV6Fragment.this, mailDetailModel);
                            MailDetailV6Fragment.onMailModelLoaded(MailDetailV6Fragment.this);
                            Runnable runnable = () -> renderHtmlBody();
                            MailDetailV6Fragment fragment = MailDetailV6Fragment.this;
                            MailDetailV6Fragment.loadMailDetail(fragment, MailDetailV6Fragment.getMailModel(fragment), runnable);
                        }

                        private void renderHtmlBody() {
                            if (MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this) != null) {
                                MailDetailV6Fragment.getFragmentListener(MailDetailV6Fragment.this).updateEmlView();
                            }
                            if (null != messageHandler) {
                                MailDetailV6Fragment.this.messageHandler.removeMessages(RELOAD_MAIL_DETAIL);
                            }
                            MailDetailModel mailDetailModel = MailDetailV6Fragment.getMailModel(MailDetailV6Fragment.this);
                            // The body is rendered only when the parsed model already carries
                            // HTML. Otherwise loading is not ended here.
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
                            MailDetailV6Fragment.setLoadingState(MailDetailV6Fragment.this, false, true);
                        }
                    }, SDKListener.class, getActivity());

            MailApi mailApi = MailApiProvider.getMailApi(accountName);
            if (mailApi != null) {
                // The query gets the application context, not the activity's.
                mailApi.queryMailDetail(AppContextHolder2.getInstance().getContext(), mailUri, listener);
            } else {
                MailLogger.logInfo(TAG, "loadFromEmlFile fail for mailApi is null");
            }
        }
    }

    public final void loadMailDetailFromLocal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-7703666")) {
            ipChange.ipc$dispatch("-7703666", new Object[]{this});
            return;
        }

        // Timing starts here, before either the eml path or the local query, and covers the whole
        // local load.
        loadStartTime = System.currentTimeMillis();
        if (eventListener != null) {
            eventListener.onLoadDataStart(true);
        }
        // A mail URI takes precedence. When it is set, mailId is not used for the query and no
        // preloaded model is bound.
        if (mailUri != null) {
            loadFromEmlFile();
        } else {
            // A model already held by the fragment is bound before the local query starts. The
            // query result then replaces it.
            if (mailDetailModel != null) {
                bindPreloadedModel();
            }

            SDKListener<MailDetailModel> listener = new SDKListener<MailDetailModel>() {

                private static transient IpChange $ipChange;

                private void applyLocalModel(final MailDetailModel mailDetailModel) {
                    MailDetailV6Fragment.bindMailModel(MailDetailV6Fragment.this, mailDetailModel);

                    // Confidential mail never renders from the local copy, even when its HTML body
                    // is stored. A non-confidential mail without a loaded body keeps the refresh
                    // indicator on. A confidential one turns it off.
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

                    // onLoadDataEnd fires before the null check, so listeners see an end event
                    // even when no local data came back.
                    if (MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this) != null) {
                        MailDetailV6Fragment.getEventListener(MailDetailV6Fragment.this)
                                .onLoadDataEnd(true, MailDetailV6Fragment.getLoadDuration(MailDetailV6Fragment.this));
                    }

                    // With no local row, image auto-loading is switched off and nothing else
                    // happens. The loading state is left as it was.
                    if (mailDetailModel == null) {
                        MailLogger.logInfo(TAG,
                                StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                        ", loadMailDetailFromLocal finish, but data null~!"));
                        MailDetailV6Fragment.setAutoLoadImages(MailDetailV6Fragment.this, false);
                        return;
                    }

                    MailDetailV6Fragment.setMailModel(MailDetailV6Fragment.this, mailDetailModel);
                    // The id is replaced by the model's serverId only when the switch is on and
                    // serverId is non-empty. The log line below already uses the replaced id.
                    if (FeatureSwitch2.isEnabled()) {
                        if (!TextUtils.isEmpty(mailDetailModel.serverId)) {
                            MailDetailV6Fragment.setMailId(MailDetailV6Fragment.this, mailDetailModel.serverId);
                        }
                    }
                    MailLogger.logInfo(TAG,
                            StringUtils.concat("serverId: ", MailDetailV6Fragment.getMailId(MailDetailV6Fragment.this),
                                    ", loadMailDetailFromLocal successed~!"));
                    MailDetailV6Fragment.onMailModelLoaded(MailDetailV6Fragment.this);

                    // The local model is applied only through loadMailDetail's follow-up runnable,
                    // after the model is stored and onMailModelLoaded has run.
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

                    // The error reaches the listener before the destroyed check, so it is reported
                    // even after the fragment is gone.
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
     * Reads the mail's read status when the account supports it. Every outcome except a destroyed
     * fragment ends in message 101 on the handler.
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
                            // A successful query puts the read-status model into message 101.
                            // Failure and unsupported accounts send 101 with a null obj, so the
                            // handler has to cope with an empty obj.
                            Message message = messageHandler.obtainMessage();
                            message.what = 101;
                            message.obj = mailReadStatusModel;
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
                            messageHandler.sendEmptyMessage(101);
                        }
                    }, SDKListener.class, getActivity()));
        } else {
            // Accounts without read-status support still post 101, so the handler runs on the same
            // path as for a failed query.
            messageHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Lifecycle and load events for this screen. Within this class, fromLocal is always passed as
     * true.
     */
    public interface MailDetailEventListener {
        void onCreate();

        void onLoadDataStart(boolean fromLocal);

        void onLoadDataEnd(boolean fromLocal, long loadDuration);

        void onUiLoadStart();

        void onUiLoadEnd();

        void onRenderStart();

        void onRenderEnd();

        void onDestroy();

        void onLoadError(String errorMsg);
    }

}

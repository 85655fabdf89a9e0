/*
 * Implements the feed module's entry points by handing each call to the module's own singletons
 * and utilities. These cover a bottom bar and fragment factory, a deep-link handler, enable and
 * initialisation hooks, and service, listener and conversation registration. On the deep-link
 * path, openUrl checks authorisation, reads a feedId from the URL and fetches its detail
 * asynchronously behind a loading dialog. On success, launchSubFeedActivity stores a one-item view
 * model in a shared map and starts the sub-feed screen with the matching key. Every method first
 * checks the static $ipChange hook, and all paths log through logMessage under one tag.
 */
package com.alibaba.odyssey.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar;
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener;
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.odyssey.activity.SubFeedActivity;
import com.alibaba.odyssey.bean.BaseFeedItemModel;
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil;
import com.alibaba.odyssey.bean.ItemType;
import com.alibaba.odyssey.datacenter.FeedDataCenter;
import com.alibaba.odyssey.enums.EnumFeedScene;
import com.alibaba.odyssey.fragment.OdysseyFragment;
import com.alibaba.odyssey.imfeed.MsgListFeedActivity;
import com.alibaba.odyssey.rpc.OdysseyRPCService;
import com.alibaba.odyssey.rpc.models.RecFeedDetail;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest;
import com.alibaba.odyssey.service.OdysseyServiceRegistry;
import com.alibaba.odyssey.view.OdysseyBottomBar;
import com.alibaba.odyssey.viewmodel.StaticFeedViewModel;
import com.alibaba.odyssey.viewmodel.SubFeedViewModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResourceUtils;
import unnamed.ConfigUtils;
import unnamed.OdysseyGrayConfig;
import unnamed.ToastUtils;
import unnamed.OdysseyManager;
import unnamed.FeedItemListUtils;
import unnamed.OdysseyLog;
import unnamed.FeedPreloader;
import unnamed.StatUtils;
import unnamed.LoadingDialog;
import unnamed.TenantProvider;

public class OdysseyInterfaceImpl extends OdysseyInterface {
    /**
     * Checked at the top of every method here. When AndroidInstantRuntime.support returns true for
     * the method's key, ipc$dispatch runs instead of the body, and its result, if any, is
     * returned.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns a new bar on each call, with its parent page id set to "home_odyssey" before it is
     * handed back.
     */
    @Override
    public BaseOdysseyBottomBar createBottomBar(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-151365865")) {
            return (BaseOdysseyBottomBar) ipChange.ipc$dispatch("-151365865", new Object[]{this, context});
        }
        logMessage("createOdysseyBottomBar");
        OdysseyBottomBar odysseyBottomBar = new OdysseyBottomBar(context);
        odysseyBottomBar.setParentPageId("home_odyssey");
        return odysseyBottomBar;
    }

    /**
     * Creates a new fragment on each call and commits an "odyssey_fragment_create" stat event each
     * time, so two calls give two fragments and two events.
     */
    @Override
    public BaseOdysseyFragment getFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "891233841")) {
            return (BaseOdysseyFragment) ipChange.ipc$dispatch("891233841", new Object[]{this});
        }
        logMessage("createOdysseyFragment");
        StatUtils.commitEvent("odyssey_fragment_create", null);
        return new OdysseyFragment();
    }

    /**
     * Handles a feed deep link; the bundle argument is not read. Only the synchronous steps run
     * inside the outer try, so failures inside the RPC callbacks are handled by the callbacks' own
     * code, not by the final catch.
     */
    @Override
    public void openUrl(@NonNull String str, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "943483869")) {
            ipChange.ipc$dispatch("943483869", new Object[]{this, str, bundle});
            return;
        }
        try {
            logMessage("handleDingOneFeedAppLink, url:", str);
            // When the authorisation check fails, the user is sent to a web page instead, and this
            // link is dropped rather than resumed afterwards.
            if (!OdysseyGrayConfig.isDingOneAuthedCheck()) {
                openDingOneAuthPage();
                return;
            }
            Uri parse = Uri.parse(str);
            // A link ending in ?feedId=123 yields "123". A missing parameter gives null and
            // ?feedId= gives an empty string, and both end the call before any request is made.
            String feedId = parse.getQueryParameter("feedId");
            if (feedId == null || feedId.isEmpty()) {
                logMessage("feedId is null or empty");
                return;
            }
            logMessage("extracted feedId: " + feedId);
            
            // Get context for launching activity
            Context context = ResourceUtils.getContext();
            // The context is captured here, before the request, and is used later by the success
            // callback to start the activity.
            if (context == null) {
                logMessage("context is null");
                return;
            }
            
            // Create request to query RecFeedDetail
            RecFetchFeedDetailRequest fetchRequest = new RecFetchFeedDetailRequest();
            // The request carries the current tenant and uses the link's feedId as the item id.
            fetchRequest.tenantId = TenantProvider.getTenantId();
            fetchRequest.itemId = feedId;
            
            // The dialog is shown before the async call. It is dismissed in both the success and
            // the error callback, while onProgress leaves it open.
            LoadingDialog loadingDialog = new LoadingDialog(Doraemon.getContext(), 500L);
            loadingDialog.show();
            
            // Use OdysseyRPCService to query RecFeedDetail
            OdysseyRPCService rpcService = new OdysseyRPCService();
            rpcService.queryRecFeedDetailAsync(fetchRequest, new ApiEventListener<RecFeedDetail>() {
                private static transient IpChange $ipChange;
                
                @Override
                public void onDataReceived(RecFeedDetail result) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "864193606")) {
                        ipChange.ipc$dispatch("864193606", new Object[]{this, result});
                        return;
                    }
                    try {
                        // Dismissed first so the dialog closes even if reading the result or
                        // launching throws; any such exception is only logged here.
                        loadingDialog.dismiss();
                        logMessage("queryRecFeedDetail success: " + result.itemId);
                        OdysseyInterfaceImpl.this.launchSubFeedActivity(context, result);
                    } catch (Exception e) {
                        logMessage("launchSubFeedActivity error: " + e.getMessage());
                    }
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1033108687")) {
                        ipChange.ipc$dispatch("-1033108687", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    // The server's error message is shown to the user as a toast, then the dialog
                    // is closed.
                    ToastUtils.showToast(errorMsg);
                    loadingDialog.dismiss();
                    logMessage("queryRecFeedDetail error: code=" + errorCode + ", message=" + errorMsg);
                }
                
                @Override
                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "773254038")) {
                        ipChange.ipc$dispatch("773254038", new Object[]{this, data, progress});
                    }
                }
            });
            
        } catch (Exception e) {
            // Catches failures in the synchronous steps, such as request or dialog setup, and logs
            // the stack text; the user sees no message for these.
            logMessage("handleDingOneFeedAppLink error: ", CommonUtils.getStackMsg(e));
        }
    }
    /**
     * Returns the flag from ConfigUtils and logs it as text, for example "true".
     */
    @Override
    public boolean isActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "89396147")) {
            return ((Boolean) ipChange.ipc$dispatch("89396147", new Object[]{this})).booleanValue();
        }
        boolean y = ConfigUtils.isOdysseyEnabled();
        logMessage("isOdysseyEnable: ", String.valueOf(y));
        return y;
    }

    /**
     * Starts the message-list feed screen from the given activity; nothing about the activity is
     * kept.
     */
    @Override
    public void bindActivity(@NonNull Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "635491755")) {
            ipChange.ipc$dispatch("635491755", new Object[]{this, activity});
            return;
        }
        logMessage("nav2IMFeed");
        activity.startActivity(new Intent(activity, MsgListFeedActivity.class));
    }

    /**
     * Preloads the first page of the LEARN scene only when the feature is enabled in config.
     * Otherwise it only logs, and nothing is fetched.
     */
    @Override
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1577119500")) {
            ipChange.ipc$dispatch("-1577119500", new Object[]{this});
            return;
        }
        logMessage("preloadFirstPage");
        if (!ConfigUtils.isOdysseyEnabled()) {
            logMessage("preloadFirstPage, odyssey not enable");
        } else {
            FeedPreloader.INSTANCE.preloadFirstPage(EnumFeedScene.LEARN);
        }
    }

    /**
     * Writes the flag through OdysseyGrayConfig.setLearnTabEnable and logs it.
     */
    @Override
    public void setEnabled(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1603169046")) {
            ipChange.ipc$dispatch("-1603169046", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        logMessage("setLearnTabEnable:", String.valueOf(z));
        OdysseyGrayConfig.setLearnTabEnable(z);
    }

    /**
     * Forwards the class and implementation pair unchanged to the shared OdysseyServiceRegistry
     * singleton.
     */
    @Override
    public <T extends IOdysseyService> void registerService(@NonNull Class<T> cls, @NonNull T t) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-329687153")) {
            ipChange.ipc$dispatch("-329687153", new Object[]{this, cls, t});
        } else {
            OdysseyServiceRegistry.INSTANCE.registerService(cls, t);
        }
    }

    /**
     * A listener added while the feature is disabled is dropped, not kept for later.
     */
    @Override
    public void addListener(@NonNull IOdysseyListener iOdysseyListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "985657737")) {
            ipChange.ipc$dispatch("985657737", new Object[]{this, iOdysseyListener});
        } else if (!ConfigUtils.isOdysseyEnabled()) {
            logMessage("setOdysseyListener, odyssey not enable");
        } else {
            OdysseyManager.setListener(iOdysseyListener);
        }
    }

    /**
     * Runs OdysseyManager.tryInit, the same call that onApplicationCreate makes.
     */
    @Override
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "984216565")) {
            ipChange.ipc$dispatch("984216565", new Object[]{this});
            return;
        }
        logMessage("tryInit");
        OdysseyManager.tryInit();
    }

    @Override
    public void onApplicationCreate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "591788883")) {
            ipChange.ipc$dispatch("591788883", new Object[]{this});
            return;
        }
        // The base implementation runs before the manager's tryInit.
        super.onApplicationCreate();
        OdysseyManager.tryInit();
    }

    /**
     * Builds a one-item feed from the fetched detail and opens it. Any exception during
     * conversion, registration or launch is caught and logged.
     */
    public final void launchSubFeedActivity(Context context, RecFeedDetail result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1456959211")) {
            ipChange.ipc$dispatch("-1456959211", new Object[]{this, context, result});
            return;
        }
        try {
            // Convert RecFeedDetail to BaseFeedItemModel using BaseFeedItemModelUtil
            BaseFeedItemModel baseFeedItemModel = BaseFeedItemModelUtil.fromFeedDetail(result, "");
            
            // Create StaticFeedViewModel with the converted item model
            StaticFeedViewModel staticFeedViewModel = new StaticFeedViewModel(FeedItemListUtils.wrap(baseFeedItemModel));
            
            // Register the StaticFeedViewModel under the applink source type
            String sourceTypeKey = "sub_feed_source_type_applink";
            // The view model is passed to the activity through this shared map rather than through
            // the intent. Each call writes to the same fixed key, so a later link replaces the
            // entry of an earlier one.
            SubFeedViewModel.Companion.getSubFeeds().put(sourceTypeKey, staticFeedViewModel);
            
            // Create Intent to launch SubFeedActivity
            Intent intent = new Intent(context, SubFeedActivity.class);
            // The same key goes into the intent, so the activity can find the model stored above.
            intent.putExtra("key_source_type", sourceTypeKey);
            // An item of type VIDEO or CAROUSEL starts in the LEARN scene; any other item type
            // starts in WORK.
            String initScene = (baseFeedItemModel.getItemType() == ItemType.VIDEO || 
                               baseFeedItemModel.getItemType() == ItemType.CAROUSEL) 
                               ? EnumFeedScene.LEARN.name() 
                               : EnumFeedScene.WORK.name();
            intent.putExtra("key_init_scene", initScene);
            // Opens at index 0, the only item, in normal order and without the browse-time
            // display.
            intent.putExtra("key_init_index", 0);
            intent.putExtra("key_need_reverse", false);
            intent.putExtra("key_show_browse_time", false);
            // Needed because the context may not be an Activity, and Android requires this flag to
            // start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            // Launch SubFeedActivity
            context.startActivity(intent);
            logMessage("SubFeedActivity started successfully");
            
        } catch (Exception e) {
            logMessage("launchSubFeedActivity error: ", CommonUtils.getStackMsg(e));
        }
    }

    /**
     * Opens a fixed invitation page in the common web view. The address is passed under the "url"
     * key of an options bundle, together with the context from ResourceUtils.
     */
    public final void openDingOneAuthPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1740091573")) {
            ipChange.ipc$dispatch("-1740091573", new Object[]{this});
            return;
        }
        logMessage("openDingOneAuthPage");
        String url = "https://n.app.example/native-clips/invitation.html";
        Bundle options = new Bundle();
        options.putString("url", url);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(ResourceUtils.getContext(), options);
    }

    /**
     * Static, so it is also callable from the anonymous RPC callback. Every message is written
     * under the tag "OdysseyInterface", with the varargs passed through as given.
     */
    public static void logMessage(String... strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1559324508")) {
            ipChange.ipc$dispatch("-1559324508", new Object[]{strArr});
        } else {
            OdysseyLog.log("OdysseyInterface", strArr);
        }
    }

    /**
     * Registers the callback with FeedDataCenter for the given conversation id; the third argument
     * is always true here.
     */
    @Override
    public void bindCallback(@NonNull String str, @NonNull IOdysseyCallback iOdysseyCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1865722258")) {
            ipChange.ipc$dispatch("-1865722258", new Object[]{this, str, iOdysseyCallback});
        } else {
            FeedDataCenter.INSTANCE.addConversation(str, iOdysseyCallback, true);
        }
    }

    /**
     * Removes the conversation with this id from FeedDataCenter; nothing is stored on this object.
     */
    @Override
    public void setCid(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1880527362")) {
            ipChange.ipc$dispatch("-1880527362", new Object[]{this, str});
        } else {
            FeedDataCenter.INSTANCE.removeConversation(str);
        }
    }
}

/*
 * Drives a trial entry flow on one shared instance. checkTrailEnabled answers FALSE when
 * RealmConfig.isRealmTrailV8Enabled is off. Otherwise it loads config 43002, then loadBrandConfig
 * fetches the brand configuration over RPC, applies its model, and records in brandTrialEnabled
 * and a preference whether an organization is in the brand trial. fetchTrailState then runs
 * TrailStateChecker, and either of its outcomes leads to switchToImTab, which opens the IM tab,
 * sets the current organization, reports TRUE and sends a local broadcast. The listener given to
 * checkTrailEnabled is passed along this chain and receives the final TRUE, an early FALSE or a
 * config-load error.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.theme.model.BrandTrialInfoModel;
import com.alibaba.android.rimet.realm.theme.model.BrandTrialOrgInfoModel;
import com.alibaba.android.rimet.realm.theme.model.EntRealmBrandModelResult;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

//试用入口v8版本的控制类
public class RealmTrailManager {
    /**
     * Static hook; a method whose key it accepts forwards the call and skips its own body.
     */
    private static transient IpChange $ipChange;
    public final String TAG = "EntExperienceManager";
    /**
     * Written only by a successful loadBrandConfig result; it starts false and keeps its old value
     * when the result is null or the RPC fails.
     */
    public boolean brandTrialEnabled = false;//品牌试用是否开启

    /**
     * The "RealmTrailV8" intent goes through LocalBroadcastManager, so only receivers registered
     * with it in this process get it.
     */
    public static void sendTrailBroadcast() {
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(new Intent("RealmTrailV8"));
    }

    public static RealmTrailManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-921064104")) {
            return (RealmTrailManager) change.ipc$dispatch("-921064104", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * JVM class initialization creates INSTANCE once, on first use of this holder, and makes it
     * visible to all threads.
     */
    public static class InstanceHolder {
        public static final RealmTrailManager INSTANCE = new RealmTrailManager();

        private InstanceHolder() {
        }

        public static RealmTrailManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so that InstanceHolder.INSTANCE is the only instance.
     */
    private RealmTrailManager() {
    }

    /**
     * 判断组织是否在品牌试用名单内
     */
    public final boolean checkBrandTrial(BrandTrialInfoModel brandTrialInfoModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1045270789")) {
            return (Boolean) change.ipc$dispatch("1045270789", new Object[]{this, brandTrialInfoModel});
        }
        // Scans organizations in list order and stops at the first whose inBrandTrail and
        // staffInBrandTrailConfig both pass NumberUtils2.isTrue. For example, if the first
        // organization passes only inBrandTrail and the second passes both, the result is true.
        // Every path writes the result to pref_key_is_realm_trail, so a null model or an empty
        // list also stores false.
        if (brandTrialInfoModel != null && !ListUtils.isEmpty(brandTrialInfoModel.brandTrialOrgInfoModels)) {
            for (BrandTrialOrgInfoModel brandTrialOrgInfoModel : brandTrialInfoModel.brandTrialOrgInfoModels) {
                if (NumberUtils2.isTrue(brandTrialOrgInfoModel.inBrandTrail) && NumberUtils2.isTrue(brandTrialOrgInfoModel.staffInBrandTrailConfig)) {
                    PrefUtils2.putBoolean("pref_key_is_realm_trail", true);
                    return true;
                }
            }
            PrefUtils2.putBoolean("pref_key_is_realm_trail", false);
            return false;
        }
        PrefUtils2.putBoolean("pref_key_is_realm_trail", false);
        return false;
    }

    public void loadBrandConfig(final ApiEventListener<Boolean> apiEventListener, final boolean shouldNotify) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1772252857")) {
            change.ipc$dispatch("-1772252857", new Object[]{this, apiEventListener, shouldNotify});
            return;
        }
        // The RPC is called with 0L; if it fails, onException only logs, so the listener is never
        // called on that path.
        ServiceLocator.get(EnterpriseRealmIService.class).getRealmBrandConfig(0L, new BaseRpcCallback<EntRealmBrandModelResult>() {
            private static transient IpChange $ipChange;

            @Override
            public void onException(String errorCode, String errorMessage, Throwable throwable) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1230001047")) {
                    change.ipc$dispatch("1230001047", new Object[]{this, errorCode, errorMessage, throwable});
                    return;
                }
                AppLogger.info(RealmTrailManager.this.TAG, "getRealmBrandConfig failed, error code is " + errorCode + " error msg is " + errorMessage);
            }

            @Override
            public void onLoadSuccess(EntRealmBrandModelResult entRealmBrandModelResult) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1516859345")) {
                    change.ipc$dispatch("1516859345", new Object[]{this, entRealmBrandModelResult});
                    return;
                }
                // A null result skips the model handling and leaves brandTrialEnabled as it was,
                // but the follow-up below still runs.
                if (entRealmBrandModelResult != null) {
                    new BrandModelHandler().handle(entRealmBrandModelResult.model);
                    RealmTrailManager.this.brandTrialEnabled = RealmTrailManager.this.checkBrandTrial(entRealmBrandModelResult.brandTrialInfoModel);
                    AppLogger.info(RealmTrailManager.this.TAG, "load brand model success");
                } else {
                    AppLogger.info(RealmTrailManager.this.TAG, "entRealmBrandModelResult is null");
                }
                // checkTrailEnabled passes true here, so after any successful callback the flow
                // continues to fetchTrailState, which answers the listener.
                if (shouldNotify) {
                    RealmTrailManager.this.fetchTrailState(apiEventListener);
                }
            }
        });
    }

    //检查V8试用入口是否开启
    public void checkTrailEnabled(final ApiEventListener<Boolean> apiEventListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2059977049")) {
            change.ipc$dispatch("2059977049", new Object[]{this, apiEventListener});
            return;
        }
        // With the flag off, the listener, if any, gets FALSE at once and no config load or RPC is
        // made.
        if (!RealmConfig.isRealmTrailV8Enabled()) {
            AppLogger.info("EntExperienceManager", "enableRealmTrailV8 is false");
            if (apiEventListener != null) {
                apiEventListener.onDataReceived(Boolean.FALSE);
                return;
            }
            return;
        }
        ConfigLoader.getInstance().load(43002, new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onProgress(Object o, int i) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-104523518")) {
                    change.ipc$dispatch("-104523518", new Object[]{this, o, i});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-173396579")) {
                    change.ipc$dispatch("-173396579", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                // Config-load errors go to the caller's listener, and the brand load is not
                // attempted.
                if (apiEventListener != null) {
                    apiEventListener.onException(errorCode, errorMsg);
                }
            }

            @Override
            public void onDataReceived(Boolean aBoolean) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1096142630")) {
                    change.ipc$dispatch("1096142630", new Object[]{this, aBoolean});
                    return;
                }
                // The received Boolean is not examined; any data leads to the brand load with
                // notification on.
                RealmTrailManager.this.loadBrandConfig(apiEventListener, true);
            }
        });
    }

    public final void fetchTrailState(final ApiEventListener<Boolean> apiEventListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-991232726")) {
            change.ipc$dispatch("-991232726", new Object[]{this, apiEventListener});
            return;
        }
        // Both the error and the data callbacks go to switchToImTab, so the check's outcome does
        // not change what happens next, and its Boolean and error details are dropped.
        TrailStateChecker.getInstance().check(new ApiEventListener<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onProgress(Object o, int i) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-948529020")) {
                    change.ipc$dispatch("-948529020", new Object[]{this, o, i});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "270504095")) {
                    change.ipc$dispatch("270504095", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                RealmTrailManager.this.switchToImTab(apiEventListener);
            }

            @Override
            public void onDataReceived(Boolean aBoolean) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-749224536")) {
                    change.ipc$dispatch("-749224536", new Object[]{this, aBoolean});
                    return;
                }
                RealmTrailManager.this.switchToImTab(apiEventListener);
            }
        });
    }

    /**
     * 跳转企业IM页面
     */
    public final void switchToImTab(ApiEventListener<Boolean> apiEventListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17116823")) {
            change.ipc$dispatch("17116823", new Object[]{this, apiEventListener});
            return;
        }
        // Opens the IM tab URI with the lifecycle monitor's foreground top activity as context,
        // then copies RealmInterface's current org id into ContactInterface.
        MainModuleInterface.getInstance().openUri(((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity(), Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=im_im"), null);
        ContactInterface.getInstance().setCurrentOrgId(RealmInterface.getInstance().getCurrentOrgId());
        // The listener gets TRUE after the tab switch and the org update have been issued.
        if (apiEventListener != null) {
            apiEventListener.onDataReceived(Boolean.TRUE);
        }
        // The broadcast is posted to MainHandler3's handler, so it is sent on a later turn of that
        // handler's thread rather than inside this call.
        MainHandler3.getHandler().post(() -> sendTrailBroadcast());
    }
}

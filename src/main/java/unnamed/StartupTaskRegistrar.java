/*
 * Registers the application's startup tasks with BaseStartupTask under the project id
 * "AttachProject", each as a name and task class passed to addTask. Most tasks are added
 * unconditionally. A few depend on a feature switch or remote config read at the moment
 * registerTasks runs, and one name is bound to one of two classes. isOptimizedTask returns true
 * and isDetectTaskCircle returns false.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StartupTaskRegistrar extends BaseStartupTask {
    private static transient IpChange $ipChange;

    @Override
    public String getProjectId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1743020781")) {
            return (String) change.ipc$dispatch("1743020781", new Object[]{this});
        }
        // A constant id, unless the dispatch handler answers instead.
        return "AttachProject";
    }

    @Override
    public boolean isOptimizedTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1143493846")) {
            return (Boolean) change.ipc$dispatch("-1143493846", new Object[]{this});
        }
        return true;
    }

    @Override
    public boolean isDetectTaskCircle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1803925834")) {
            return (Boolean) change.ipc$dispatch("1803925834", new Object[]{this});
        }
        return false;
    }

    @Override
    public void registerTasks() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-933141141")) {
            change.ipc$dispatch("-933141141", new Object[]{this});
            return;
        }
        // Names are plain strings that need not match the class name exactly (this one differs in
        // case), so any lookup by name must use the string given here.
        addTask("SPloadTask", SpLoadTask.class);
        addTask("ConfigTask", ConfigTask.class);
        addTask("DingTalkBaseTask", DingTalkBaseTask.class);
        addTask("HealthTask", HealthTask.class);
        addTask("UserTrackTask", UserTrackTask.class);
        addTask("DoraemonTask", DoraemonTask.class);
        addTask("DoraemonDecoderInitTask", DoraemonDecoderInitTask.class);
        addTask("PreLoginGaeaInitTask", PreLoginGaeaInitTask.class);
        addTask("DingTalkFrameworkTask", DingTalkFrameworkTask.class);
        addTask("BundleFrameworkTask", BundleFrameworkTask.class);
        addTask("MobanTask", MobanTask.class);
        addTask("DutterCustomizeInitTask", DutterCustomizeInitTask.class);
        // Both implementations are registered under the same task name.
        if (FeatureSwitch.isSecAopInitEnabled()) {
            // Exactly one class is bound to the name, so it is registered whichever way the switch
            // reads.
            addTask("SecAopInitTask", SecAopInitTask.class);
        } else {
            addTask("SecAopInitTask", SecAopInitLegacyTask.class);
        }
        if (HolmesFeatureFlags.isHolmesEnabled()) {
            // Conditional tasks are decided once, during this call; if the flag is off, the name
            // is simply never registered.
            addTask("HolmesTask", HolmesTask.class);
        }
        if (HomeSwitchConfig.isVendorRelayEnabled()) {
            addTask("VendorRelayTask", VendorRelayTask.class);
        }
        addTask("DBBLeakFixTask", DBBLeakFixTask.class);
        addTask("ANRCanaryInitTaskV2", ANRCanaryInitTaskV2.class);
        addTask("SecurityGuardTask", SecurityGuardTask.class);
        addTask("SecurityGuardPluginPreloadTask", SecurityGuardPluginPreloadTask.class);
        addTask("LocationInitTask", LocationInitTask.class);
        addTask("DBTask", DBTask.class);
        addTask("WKTask", WKTask.class);
        addTask("AliveTask", AliveTask.class);
        addTask("ServerInfoTask", ServerInfoTask.class);
        addTask("SyncTask", SyncTask.class);
        // Both sync task versions are registered unconditionally, side by side.
        addTask("SyncTaskV2", SyncTaskV2.class);
        if (FeatureSwitch.isNetworkInitTaskEnabled()) {
            // Added only when the network-init switch is on.
            addTask("NetworkInitTask", NetworkInitTask.class);
        }
        addTask("AuthInitTask", AuthInitTask.class);
        addTask("PushAuthInitTask", PushAuthInitTask.class);
        addTask("IMEngineTask", IMEngineTask.class);
        addTask("GaeaInterfaceInitTask", GaeaInterfaceInitTask.class);
        addTask("DynamicSoInitTask", DynamicSoInitTask.class);
        addTask("RokidPreloadTask", RokidPreloadTask.class);
        addTask("NestEngineInitTask", NestEngineInitTask.class);
        addTask("NestManagerInitTask", NestManagerInitTask.class);
        addTask("NestModulePreloadTask", NestModulePreloadTask.class);
        addTask("MessageMultiDBTask", MessageMultiDBTask.class);
        addTask("LaunchStatisticTask", LaunchStatisticTask.class);
        addTask("MediaCoreTask", MediaCoreTask.class);
        addTask("MonitorInitTask", MonitorInitTask.class);
        addTask("AbortCrashFixTask", AbortCrashFixTask.class);
        addTask("LoadLibraryTask", LoadLibraryTask.class);
        addTask("EmojInitTask", EmojInitTask.class);
        addTask("DingtalkUITask", DingtalkUiTask.class);
        addTask("TaoBaoNetworkInitTask", TaoBaoNetworkInitTask.class);
        addTask("TelephonyApiInitTask", TelephonyApiInitTask.class);
        addTask("McsRemoteInitTask", McsRemoteInitTask.class);
        if (FeatureSwitch.isOpenHealthEnabled()) {
            addTask("OpenHealthTask", OpenHealthTask.class);
        }
        addTask("VivoGmsCrashFixTask", VivoGmsCrashFixTask.class);
        addTask("StatisticParamInitTask", StatisticParamInitTask.class);
        addTask("AuthInfoInjectTask", AuthInfoInjectTask.class);
        // Unlike the other conditions, this one reads a remote config key through
        // RemoteConfigManager instead of a FeatureSwitch method.
        if (RemoteConfigManager.getInstance().isEnabled("print_provider_list_android")) {
            addTask("PrintProviderListTask", PrintProviderListTask.class);
        }
        if (FeatureSwitch.isCurrentUserPreloadEnabled()) {
            addTask("CurrentUserPreloadTask", CurrentUserPreloadTask.class);
        }
        // Registered last and unconditionally, after every switch-dependent task.
        addTask("GWPAsanInitTask", GWPAsanInitTask.class);
    }
}

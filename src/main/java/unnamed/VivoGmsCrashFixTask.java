/*
 * Startup task that decides whether to suppress the Firebase init content provider. It runs only
 * in the main process, after CrashReportTask, DoraemonTask and DingTalkFrameworkTask. It combines
 * XpnUtils.checkDisableFirebase with the remote switch force_disable_firebase_android and logs
 * both. When either calls for it, the task registers a ProviderDisableFilter that matches
 * providers by class name.
 */
package unnamed;

import android.content.pm.ProviderInfo;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.crash_bandage.providers.ProviderDisableFilter;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;
import com.alibaba.laiwang.xpn.XpnUtils;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

public class VivoGmsCrashFixTask extends LaunchTask {

    @Override
    public void execute(LaunchContext context) {
        int result = XpnUtils.checkDisableFirebase(context.getContext(), CrashFixContext.getParams());
        boolean forceDisableFirebase = RemoteConfigManager.getInstance().getBoolean("force_disable_firebase_android", false);
        Logger4.log("general", "VivoGmsCrashFixTask", StringUtils.concat("shouldDisableFirebase: result=", result, " forceDisable=", forceDisableFirebase));

        // Only the remote switch records the decision in XpnUtils; a check result of 0 on its own
        // registers the filter without doing so.
        if (forceDisableFirebase) {
            XpnUtils.setShouldDisableFirebase(true);
        }

        if (result == 0 || forceDisableFirebase) {
            ProviderFilterRegistry.register(new ProviderDisableFilter() {
                @Override
                public boolean shouldDisable(ProviderInfo providerInfo) {
                    boolean disable = false;
                    // Matches the simple class name as a substring of the provider's name, so any
                    // provider whose name contains FirebaseInitProvider is disabled. A null info
                    // or name never is.
                    if (providerInfo != null && providerInfo.name != null) {
                        disable = providerInfo.name.contains(FirebaseInitProvider.class.getSimpleName());
                    }
                    if (disable) {
                        Logger4.log("general", "VivoGmsCrashFixTask", "find FirebaseInitProvider");
                    }
                    return disable;
                }
            });
        }
    }

    @Override
    public List<Process> getProcesses() {
        return ListUtils5.asList(Process.MAIN);
    }

    @Nullable
    @Override
    public List<String> dependencyOn() {
        return ListUtils5.asList("CrashReportTask", "DoraemonTask", "DingTalkFrameworkTask");
    }

    @Override
    public String getName() {
        return "VivoGmsCrashFixTask";
    }

}

/*
 * Launch task that runs in the main process only. It initialises the dynamic native-library
 * preloader with the user engine's context and then calls the loader's idle preload. init runs
 * before preloadInIdle.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.rimet.dynamicso.DynamicSoLoader;
import com.alibaba.android.rimet.dynamicso.DynamicSoPreloader;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.List;

public class DynamicSoPreloadInIdleTask extends BaseLaunchTask {
    @Override
    public String getName() {
        return "DynamicSoPreloadInIdellTask";
    }

    @Override
    public void run(LaunchContext launchContext) {
        AppLog.log("DynamicSoPreloadInIdellTask run");
        DynamicSoPreloader.init(UserEngineInterface.getInstance().getContext());
        DynamicSoLoader.preloadInIdle();
    }

    @Override
    public List<Process> getProcesses() {
        return ListUtils5.asList(new Process[]{Process.MAIN});
    }
}

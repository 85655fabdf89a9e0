/*
 * Launch task that runs only in the main process and calls DynamicSoPreloader.preload() after
 * logging.
 */
package unnamed;

import com.alibaba.android.rimet.dynamicso.DynamicSoPreloader;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.List;

public class DynamicSoPreloadTask extends BaseLaunchTask {

    @Override
    public String getName() {
        // This name is also the text written to the debug log in run.
        return "DynamicSoPreloadInCreateTask";
    }

    @Override
    public List<Process> getProcesses() {
        return ListUtils5.asList(new Process[]{Process.MAIN});
    }

    @Override
    public void run(LaunchContext launchContext) {
        Logger.debug("DynamicSoPreloadInCreateTask run");
        DynamicSoPreloader.preload();
    }
}

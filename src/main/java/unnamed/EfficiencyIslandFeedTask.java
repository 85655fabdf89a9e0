package unnamed;

import com.alibaba.android.calendar.manager.island.CalendarEfficiencyIslandManager;
import com.alibaba.android.dingtalk.smartwork.island.PunchEventEfficiencyIslandManager;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.Collections;
import java.util.List;

/**
 * Start-up task that starts the efficiency island's attendance and calendar feeders in the main
 * process, so that punch and schedule reminders reach the home header's island.
 */
public class EfficiencyIslandFeedTask extends BaseLaunchTask {
    @Override
    public String getName() {
        return "EfficiencyIslandFeedTask";
    }

    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(Process.MAIN);
    }

    @Override
    public void run(LaunchContext context) {
        PunchEventEfficiencyIslandManager.getInstance();
        CalendarEfficiencyIslandManager.getInstance().init();
    }
}

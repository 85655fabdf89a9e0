package unnamed;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.Arrays;
import java.util.List;

/**
 * A start-up task whose work is in {@link #run(LaunchContext)} (or in an overridden execute).
 */
public abstract class BaseLaunchTask extends LaunchTask {

    @Override
    public void execute(LaunchContext context) {
        run(context);
    }

    public void run(LaunchContext context) {
    }

    protected List<Process> toProcessList(Process[] processes) {
        return Arrays.asList(processes);
    }
}

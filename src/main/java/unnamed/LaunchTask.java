package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.List;

/**
 * A start-up task: run once by the Application when it starts, in the processes it names, after
 * the tasks it depends on (named by their {@link #getName()}).
 */
public abstract class LaunchTask {
    public abstract String getName();

    public abstract List<Process> getProcesses();

    /** The names of the tasks that must run first; null for none. */
    @Nullable
    public List<String> dependencyOn() {
        return null;
    }

    public abstract void execute(LaunchContext context);
}

/*
 * Launch task that calls IconFontInitUtils.init when executed. It declares Process.ANY_PROCESS as
 * its only process and reports the fixed name IconFontInitTask. Each method first forwards to the
 * shared $ipChange handler when AndroidInstantRuntime supports that method's id.
 */
package unnamed;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class IconFontInitTask extends BaseLaunchTask {
    private static transient IpChange $ipChange;

    @Override
    public List<Process> getProcesses() {
        IpChange change = $ipChange;
        // toProcessList builds the list from a one-element array.
        return AndroidInstantRuntime.support(change, "-624076392") ? (List) change.ipc$dispatch("-624076392", new Object[]{this}) : toProcessList(new Process[]{Process.ANY_PROCESS});
    }

    @Override
    public void execute(LaunchContext context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-464287594")) {
            change.ipc$dispatch("-464287594", new Object[]{this, context});
        } else {
            IconFontInitUtils.init();
        }
    }

    @Override
    public String getName() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-2093462279") ? (String) change.ipc$dispatch("-2093462279", new Object[]{this}) : "IconFontInitTask";
    }
}

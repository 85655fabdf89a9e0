package com.alibaba.android.dingtalkbase.widgets.efficiencyisland;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import java.util.List;

/**
 * Told when the header's task capsule changes: a task added, tasks deleted, the shown task list
 * updated.
 */
public interface EfficiencyIslandTaskChangeListener {
    void onTaskAdded(EfficiencyIslandTask task);

    void onTaskDeleted(List<EfficiencyIslandTask> tasks);

    void onTaskListUpdated(EfficiencyIslandForegroundTask foregroundTask);
}

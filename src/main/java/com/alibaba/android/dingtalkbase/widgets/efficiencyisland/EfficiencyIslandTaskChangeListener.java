package com.alibaba.android.dingtalkbase.widgets.efficiencyisland;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import java.util.List;

/**
 * Told by the island's task store when tasks come and go, and when the task shown in front changes.
 */
public interface EfficiencyIslandTaskChangeListener {
    void onTaskAdded(EfficiencyIslandTask task);

    void onTaskDeleted(List<EfficiencyIslandTask> tasks);

    void onTaskListUpdated(EfficiencyIslandForegroundTask foregroundTask);
}

package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

/**
 * The kind of the island's foreground task. No task is given a kind yet, so a foreground task's
 * kind stays null.
 */
public enum EfficiencyIslandTaskType {
}

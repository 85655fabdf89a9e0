package com.alibaba.android.dingtalkbase.multitask;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Keeps the pages the user set aside as tasks, in memory, in the order they were added. */
public class DTMultiTaskManager {
    private static final DTMultiTaskManager INSTANCE = new DTMultiTaskManager();

    private final List<MultiTaskDataProtocol> tasks = new ArrayList<>();

    public static DTMultiTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the page as a task. Returns false when there is no host activity, the page has no URL,
     * or a task of the same category and id is already kept.
     */
    public synchronized boolean addTask(Activity activity, MultiTaskDataProtocol data) {
        if (activity == null || data == null || TextUtils.isEmpty(data.url)) {
            return false;
        }
        for (MultiTaskDataProtocol task : tasks) {
            if (TextUtils.equals(task.categoryId, data.categoryId) && TextUtils.equals(task.activityId, data.activityId)) {
                return false;
            }
        }
        tasks.add(data);
        return true;
    }
}

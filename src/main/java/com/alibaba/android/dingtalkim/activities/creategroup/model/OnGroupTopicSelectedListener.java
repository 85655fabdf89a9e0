/*
 * Callback that GroupTopicModelAdapter calls with the tapped mode, which is declared non-null.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.model;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.models.GroupModeObject;

/**
 * 选中了一种群模式
 */
public interface OnGroupTopicSelectedListener {
    void onGroupTopicSelected(@NonNull GroupModeObject groupMode);
}

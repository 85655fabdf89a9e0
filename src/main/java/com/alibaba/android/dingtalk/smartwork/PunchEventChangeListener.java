package com.alibaba.android.dingtalk.smartwork;

import java.util.Map;
import java.util.Set;

import unnamed.PunchEventCheckResult;

/**
 * Told of the attendance punch events: those newly added for one business code, or the whole
 * set, by business code.
 */
public interface PunchEventChangeListener {
    void onIncrementChange(int bizCode, Set<PunchEventCheckResult> added);

    void onTotalChange(Map<Integer, Set<PunchEventCheckResult>> total);
}

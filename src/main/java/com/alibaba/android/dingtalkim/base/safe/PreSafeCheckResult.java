package com.alibaba.android.dingtalkim.base.safe;

/**
 * The outcome of the security check before joining a group: stop, or go on with the join.
 */
public interface PreSafeCheckResult {
    void onStop();

    void onContinue();
}

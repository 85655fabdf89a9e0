package com.alibaba.android.mozisdk.conf.virtualbg;

/** Hears the result of the security review of a custom virtual background. */
public interface IVBReviewListener {
    void onVBReviewResult(String path, boolean passed);
}

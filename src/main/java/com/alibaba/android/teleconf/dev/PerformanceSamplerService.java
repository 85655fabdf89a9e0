package com.alibaba.android.teleconf.dev;

/** A session's sampler of the device's performance for the developers' performance panel. */
public interface PerformanceSamplerService {
}

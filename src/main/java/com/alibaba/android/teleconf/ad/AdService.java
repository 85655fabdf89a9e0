package com.alibaba.android.teleconf.ad;

/** A session's ads. */
public interface AdService {
}

package com.alibaba.android.mozisdk.conf.service;

/** The camera capture of a session, with its beautify filter. */
public interface CaptureService {
    boolean isBeatifyEnabled();

    void setBeautifyEnabled(boolean enabled);
}

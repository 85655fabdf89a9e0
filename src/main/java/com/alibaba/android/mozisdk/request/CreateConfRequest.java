package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;

/** What a new conference is created with: the media preset the creator chose before starting. */
public class CreateConfRequest {
    private ConfPreset preset = new ConfPreset();

    public ConfPreset getPreset() {
        return preset;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }
}

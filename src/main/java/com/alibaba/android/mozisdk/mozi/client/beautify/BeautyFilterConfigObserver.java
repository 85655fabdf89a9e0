package com.alibaba.android.mozisdk.mozi.client.beautify;

import owt.conference.videoeffect.beautify.BeautyFilterOption;

/** Told when a setting of the beauty filter changes, with its new value. */
public interface BeautyFilterConfigObserver {
    void onRaceConfigChange(BeautyFilterOption filterOption, Object value);
}
